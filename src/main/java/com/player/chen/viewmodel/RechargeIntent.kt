/*
 * Recharge intents: query the list for a product type, or query the first-recharge data.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class RechargeIntent : UiIntent {
    data class QueryRechargeList(val productType: Int) : RechargeIntent()
    data object QueryFirstRecharge : RechargeIntent()
}
