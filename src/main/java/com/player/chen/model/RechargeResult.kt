/*
 * One page of recharge records; paylist stays null when absent.
 */
package com.player.chen.model

data class RechargeResult(
    val paylist: List<RechargeRecordResult>? = null,
    val page_size:Int = 0,
    val total_count:Int = 0
)
