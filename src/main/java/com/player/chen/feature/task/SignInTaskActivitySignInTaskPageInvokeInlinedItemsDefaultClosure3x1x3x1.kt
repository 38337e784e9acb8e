/*
 * A single shared function object that ignores its argument and always returns null.
 */
package com.player.chen.feature.task

object SignInTaskActivitySignInTaskPageInvokeInlinedItemsDefaultClosure3x1x3x1 : Function1<Any?, Any?> {
    override fun invoke(ignore: Any?) =  null
}
