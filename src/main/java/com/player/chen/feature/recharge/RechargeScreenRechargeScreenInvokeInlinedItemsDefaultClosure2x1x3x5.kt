/*
 * Builds the grid cell content for a recharge offer: the item at the index must be a
 * RechargeListBean, is shown as a RechargeItem, and a click requests an order for its product and
 * price.
 */
package com.player.chen.feature.recharge

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.player.chen.model.RechargeListBean
import com.player.chen.viewmodel.GooglePayIntent
import com.player.chen.viewmodel.GooglePayViewModel

fun RechargeScreenRechargeScreenInvokeInlinedItemsDefaultClosure2x1x3x5(
    items: List<Any?>,
    gpViewModel: GooglePayViewModel
): @Composable LazyGridItemScope.(Int) -> Unit = { i ->
    val bean = items[i] as RechargeListBean
    RechargeItem(bean) {
        gpViewModel.sendIntent(GooglePayIntent.RechargeOrder(bean.product_id, bean.price))
    }
}
