/*
 * Produces CreationExtras from extrasProducer when it is given and returns non-null. Otherwise it
 * uses the owner's default extras if the owner has a default factory, or else
 * CreationExtras.Empty.
 */
package com.player.chen.widget.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RechargeDialogSpecialInlinedViewModelsDefaultClosure9(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory) defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
