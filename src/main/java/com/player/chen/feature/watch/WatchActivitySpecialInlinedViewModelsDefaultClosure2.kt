/*
 * Supplies the activity's ViewModelStore, looked up each time the function is invoked.
 */
package com.player.chen.feature.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WatchActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
