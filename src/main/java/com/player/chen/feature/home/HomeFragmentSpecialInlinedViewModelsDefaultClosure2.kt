/*
 * Forwards each call to the wrapped owner producer and returns its ViewModelStoreOwner, caching
 * nothing.
 */
package com.player.chen.feature.home

import androidx.lifecycle.ViewModelStoreOwner

internal class HomeFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
