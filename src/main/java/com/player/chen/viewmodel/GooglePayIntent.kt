/*
 * Payment intents; RechargeOrder carries a product id and an amount as decimal text.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class GooglePayIntent : UiIntent {
    data class RechargeOrder(
        val productId: String,
        val amount: String
    ) :
        GooglePayIntent()
}
