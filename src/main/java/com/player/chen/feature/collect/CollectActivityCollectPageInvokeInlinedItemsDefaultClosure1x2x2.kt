package com.player.chen.feature.collect

/**
 * Maps a grid index to the key of the list item at that index.
 */
class CollectActivityCollectPageInvokeInlinedItemsDefaultClosure1x2x2(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException; items is read at call time.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
