/*
 * Maps any item, including null, to null, whatever its value.
 */
package com.player.chen.feature.recharge

// Default key/content type: none
object RechargeScreenRechargeScreenInvokeInlinedItemsDefaultClosure2x1x3x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
