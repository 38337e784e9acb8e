/*
 * Turns a chosen first-recharge offer into a purchase request for the Google Pay view model.
 */
package com.player.chen.feature.recharge

import com.player.chen.model.FirstRechargeBean
import com.player.chen.viewmodel.GooglePayIntent
import com.player.chen.viewmodel.GooglePayViewModel

internal class RechargeScreenRechargeScreenClosure1x1(
    private val gpViewModel: GooglePayViewModel
) : (FirstRechargeBean?) -> Unit {
    override fun invoke(bean: FirstRechargeBean?) {
        // A null offer is ignored, so no order is sent.
        if (bean != null) {
            gpViewModel.sendIntent(GooglePayIntent.RechargeOrder(bean.product_id, bean.price))
        }
    }
}
