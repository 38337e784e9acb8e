/*
 * Supplies the CreationExtras for creating a ViewModel.
 */
package com.player.chen.feature.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class WatchActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * A given producer takes precedence; only when it is null are the activity's default creation
     * extras returned.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
