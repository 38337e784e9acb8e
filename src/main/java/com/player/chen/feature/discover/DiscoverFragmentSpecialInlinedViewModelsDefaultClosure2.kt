/*
 * Calls the wrapped producer and casts the result to ViewModelStoreOwner, so a null or non-owner
 * result makes the cast throw.
 */
package com.player.chen.feature.discover

import androidx.lifecycle.ViewModelStoreOwner

class DiscoverFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
