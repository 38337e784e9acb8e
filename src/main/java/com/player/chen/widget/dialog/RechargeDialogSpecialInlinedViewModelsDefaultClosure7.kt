/*
 * Calls ownerProducer again on each invocation, without caching the owner it returns.
 */
package com.player.chen.widget.dialog

import androidx.lifecycle.ViewModelStoreOwner

class RechargeDialogSpecialInlinedViewModelsDefaultClosure7(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
