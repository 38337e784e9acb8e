/*
 * Reports purchase creation, failure and success as Adjust events. Each event has a fixed event
 * token and is tagged with the channel and app ids from ChannelConfig before it is tracked. Only
 * the success event carries revenue.
 */
package com.player.chen.common.utils

import android.annotation.SuppressLint

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.player.chen.common.network.req.ChannelConfig

object EventTrack {

    fun purchaseCreate(orderCode: String, rechargeConfigId: String){
        val adjustEvent = AdjustEvent("ij3jyd")
        adjustEvent.addPartnerParameter("channel", ChannelConfig.ChannelId)
        adjustEvent.addPartnerParameter("appId", ChannelConfig.APPID)
        Adjust.trackEvent(adjustEvent)
    }

    fun purchaseFailed(orderCode: String) {
        val adjustEvent = AdjustEvent("311fo4")
        adjustEvent.addPartnerParameter("channel", ChannelConfig.ChannelId)
        adjustEvent.addPartnerParameter("appId", ChannelConfig.APPID)
        Adjust.trackEvent(adjustEvent)
    }
    @SuppressLint("RestrictedApi")
    fun purchaseSuccess(purchase: String,skuDetails: String,priceCurrencyCode: String, isSubscription: Boolean,paymentPrice: Float){
        val adjustEvent = AdjustEvent("krtxbv")
        // Revenue is passed as a Double, so the Float price is widened and paired with the
        // currency code for Adjust's revenue reporting.
        adjustEvent.setRevenue(paymentPrice.toDouble(), priceCurrencyCode)
        adjustEvent.addPartnerParameter("channel", ChannelConfig.ChannelId)
        adjustEvent.addPartnerParameter("appId", ChannelConfig.APPID)
        Adjust.trackEvent(adjustEvent)
    }


}
