/*
 * Wraps a single order number, which defaults to an empty string.
 */
package com.player.chen.model

data class RechargeOrderBean(
    val order_num:String = ""
)
