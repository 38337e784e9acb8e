/*
 * Recharge option like RechargeItemBean, but its price is a String.
 */
package com.player.chen.model

data class RechargeListBean(
    val price:String = "",
    val coins:Int = 0,
    val presend:Int = 0,
    val product_id:String = "",
    val product_type:Int = 0

)
