package com.player.chen.feature.home

/** Wraps the user [key] so it can be evaluated with item index as the single argument. */
class HomePageHomeVideoHorInvokeInlinedItemsDefaultClosure1x2(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * The index must be below items.size, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
