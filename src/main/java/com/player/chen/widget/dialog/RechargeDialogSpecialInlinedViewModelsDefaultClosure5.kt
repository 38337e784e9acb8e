/*
 * Chooses a ViewModelProvider.Factory. It uses the owner's own default factory when the owner
 * implements HasDefaultViewModelProviderFactory, and otherwise the given fragment's default
 * factory. Reading the owner initializes the Lazy.
 */
package com.player.chen.widget.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RechargeDialogSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory) defaultViewModelProviderFactory
            else fragment.defaultViewModelProviderFactory
        }
    }
}
