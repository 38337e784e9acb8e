/*
 * Maps a list index to key(items[index]); an index outside the list throws
 * IndexOutOfBoundsException.
 */
package com.player.chen.feature.task

class SignInTaskActivitySignInTaskPageInvokeInlinedItemsDefaultClosure3x1x3x2(private val key : ((Any?) -> Any), private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int) : Any {
        return key(items.get(index))
    }
}
