package com.player.chen.feature.home

/** Default [LazyListScope.items] content type when the caller does not supply one. */
object HomePageHomeVideoHorInvokeInlinedItemsDefaultClosure1x1 : Function1<Any?, Nothing?> {
    /**
     * Every item gets null, so all items report one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
