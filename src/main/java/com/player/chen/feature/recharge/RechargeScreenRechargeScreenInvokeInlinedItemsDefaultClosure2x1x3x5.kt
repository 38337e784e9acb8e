package com.player.chen.feature.recharge

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.player.chen.model.RechargeListBean
import com.player.chen.viewmodel.GooglePayIntent
import com.player.chen.viewmodel.GooglePayViewModel

class RechargeScreenRechargeScreenInvokeInlinedItemsDefaultClosure2x1x3x5(
    private val items: List<Any?>,
    private val gpViewModel: GooglePayViewModel
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, i: Int) {
        val it = items[i]
        val bean = it as RechargeListBean
        RechargeItem(bean) {
            gpViewModel.sendIntent(GooglePayIntent.RechargeOrder(bean.product_id, bean.price))
        }
    }
}
