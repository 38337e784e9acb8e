/*
 * Maps a list index to contentType(items[index]); unlike the key mapper, the result may be null.
 */
package com.player.chen.feature.task

class SignInTaskActivitySignInTaskPageInvokeInlinedItemsDefaultClosure3x1x3x3(private val contentType : ((Any?) -> Any?), private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
