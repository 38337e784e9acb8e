/*
 * Supplies the activity's default ViewModelProvider.Factory, read when invoked rather than when
 * constructed.
 */
package com.player.chen.feature.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WatchActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
