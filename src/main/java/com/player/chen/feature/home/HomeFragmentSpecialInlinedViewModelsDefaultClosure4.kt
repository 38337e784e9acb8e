/*
 * Produces the CreationExtras for creating a view model. A non-null result from the optional
 * producer wins. Otherwise it uses the owner's default creation extras, or Empty when the owner
 * has no default factory.
 */
package com.player.chen.feature.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomeFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Try to use extrasProducer to get extras if it is specified
        extrasProducer?.invoke()?.let { return it }

        // The owner is only read when extrasProducer is null or returns null.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
