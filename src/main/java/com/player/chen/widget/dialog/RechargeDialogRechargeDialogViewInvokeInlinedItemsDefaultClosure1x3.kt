/*
 * Maps a grid index to a span by passing the scope and the item at that index to span; an index
 * outside items throws.
 */
package com.player.chen.widget.dialog

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class RechargeDialogRechargeDialogViewInvokeInlinedItemsDefaultClosure1x3(private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan, private val items: List<Any?>): (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }

}
