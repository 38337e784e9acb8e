package com.player.chen.feature.collect

/**
 * Maps a grid index to the key of the list item at that index.
 */
class CollectFragmentInitViewInvokeInlinedItemsDefaultClosure1x1x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    /**
     * An index outside 0 until items.size throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
