/*
 * Resolves the CreationExtras for a lazily created view model. An explicitly supplied producer
 * wins. Otherwise the owner's default extras are used, and the empty set is the last fallback.
 */
package com.player.chen.feature.discover

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies creation extras: the explicit producer first, then the owner's defaults, else empty.
class DiscoverFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * A producer always yields a non-null result, so when one is given the lazy owner is never
     * read or resolved.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
