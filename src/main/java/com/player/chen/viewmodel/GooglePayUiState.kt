/*
 * Payment screen state: server order number and chosen product, both empty until set.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState

data class GooglePayUiState(
    val orderId: String = "",
    val productId: String = ""
) : UiState
