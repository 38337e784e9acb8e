package com.player.chen.feature.collect

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Maps a grid index to the span of the list item at that index.
 */
class CollectFragmentInitViewInvokeInlinedItemsDefaultClosure1x1x3(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    /**
     * The scope is passed through unchanged; an index outside 0 until items.size throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
