/*
 * Lets a per-item grid span rule be called by index: each index is first resolved to its item,
 * then passed with the scope to the span rule.
 */
package com.player.chen.feature.recharge

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class RechargeScreenRechargeScreenInvokeInlinedItemsDefaultClosure2x1x3x3(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
