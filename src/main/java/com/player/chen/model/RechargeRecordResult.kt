/*
 * One recharge record; amount and pay_date are strings, coins and presend integers.
 */
package com.player.chen.model

data class RechargeRecordResult(
    val orderid:String = "",
    val amount:String = "",
    val product:String = "",
    val coins:Int = 0,
    val presend:Int = 0,
    val pay_date:String = ""

)
