/*
 * Resolves an index to its item and returns the content type the given function assigns it.
 */
package com.player.chen.feature.recharge

class RechargeScreenRechargeScreenInvokeInlinedItemsDefaultClosure2x1x3x4(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
