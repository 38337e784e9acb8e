package com.player.chen.feature.home

/** Evaluates the user [contentType] with the element at [index]. */
class HomePageHomeVideoHorInvokeInlinedItemsDefaultClosure1x3(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * May return null. An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
