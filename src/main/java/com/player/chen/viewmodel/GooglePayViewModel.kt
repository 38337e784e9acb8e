/*
 * Runs a recharge purchase as two server calls around the Google Play billing flow. A
 * RechargeOrder intent creates a server order and stores its number in state. It then registers a
 * callback on the injected GooglePay helper, adds the order and product, and starts the helper's
 * connection. When the helper reports a purchase, the callback sends the receipt, signature and
 * token with the stored order number for verification. A verified purchase posts a RechargeSuccess
 * event.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.network.req.OrderReq
import com.player.chen.common.network.req.VerifyReq
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.utils.EventTrack
import com.player.chen.common.utils.pay.GooglePay
import com.player.chen.common.utils.toast
import com.player.chen.network.RetrofitNetwork

import dagger.hilt.android.lifecycle.HiltViewModel

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Google支付的ViewModel
 */
@HiltViewModel
class GooglePayViewModel @Inject constructor(
    private val googlePay: GooglePay
) : BaseViewModel<GooglePayUiState, GooglePayIntent>(GooglePayUiState()) {
    override fun handleEvent(event: GooglePayIntent) {
        when (event) {
            is GooglePayIntent.RechargeOrder -> rechargeOrder(event)
        }
    }

    private fun checkGooglePay(
        receipt: String,
        signature: String,
        purchaseToken: String
    ) {
        val req = VerifyReq(
            uiStates.orderId,
            receipt,
            signature,
            purchaseToken
        )
        request({
            RetrofitNetwork.api.verifyReceipt(req)
        }, onSuccess = {
            FlowEventBus.post(Event.RechargeSuccess())
            toast("Success")
        }, onError = {
            // 校验失败，上报Google购买失败
            EventTrack.purchaseFailed(uiStates.orderId)
        })
    }

    private fun googlePay(orderId: String, productId: String) {
        // Replaced on each new order; verification reads the order number from state when it runs,
        // not from this call's orderId.
        googlePay.payCallBack = { receipt, signature, purchaseToken ->
            checkGooglePay(
                receipt,
                signature,
                purchaseToken
            )
        }
        googlePay.addProductList(orderId, productId)
        googlePay.startConnection()
    }

    private fun rechargeOrder(event: GooglePayIntent.RechargeOrder) {
        sendUiState { copy(productId = event.productId) }
        // Turns the decimal amount into hundredths, e.g. "6.99" gives 699; toInt drops any further
        // fraction, and non-numeric text throws.
        val amountFen = BigDecimal(event.amount).multiply(BigDecimal("100")).toInt()
        request({
            RetrofitNetwork.api.rechargeOrder(
                OrderReq(
                    product_id = event.productId,
                    amount = amountFen
                )
            )
        }, onSuccess = {
            sendUiState { copy(orderId = it.order_num) }
            googlePay(it.order_num, event.productId)
            // 上报下单成功
            EventTrack.purchaseCreate(it.order_num, event.productId)
        })
    }
}
