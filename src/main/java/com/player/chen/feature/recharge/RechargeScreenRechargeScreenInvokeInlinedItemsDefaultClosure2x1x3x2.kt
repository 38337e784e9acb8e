/*
 * Turns an item key function into an index one by looking up the item.
 */
package com.player.chen.feature.recharge

class RechargeScreenRechargeScreenInvokeInlinedItemsDefaultClosure2x1x3x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
