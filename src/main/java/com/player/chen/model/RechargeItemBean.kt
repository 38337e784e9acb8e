/*
 * Recharge option with an integer amount; every field has a default.
 */
package com.player.chen.model

data class RechargeItemBean(
    val amount: Int = 0,
    val coins:Int = 0,
    val presend:Int = 0,
    val product_id:String = "",
    val product_type:Int = 0

)
