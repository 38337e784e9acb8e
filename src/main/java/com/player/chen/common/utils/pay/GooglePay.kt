/*
 * Runs one-time in-app purchases through the Play Billing client. startConnection connects,
 * queries the product stored by addProductList, passes the results to queryCallback and launches
 * the purchase flow for the first product. Purchase updates arrive at the listener, and each
 * purchased item is consumed on IO. The code then switches to the main thread, where payCallBack
 * gets the purchase's JSON, signature and token and purchase analytics are logged. productDetail,
 * paymentPrice and priceCurrencyCode are written when the flow launches and read at verification,
 * so they describe the last launched product, and addProductList must run before startConnection.
 */
package com.player.chen.common.utils.pay

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.consumePurchase
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.google.gson.Gson
import com.player.chen.common.base.BaseApp
import com.player.chen.common.utils.EventTrack

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Singleton
class GooglePay @Inject constructor(){
    private val TAG = "GooglePay"
    private val productList = mutableListOf<QueryProductDetailsParams.Product>()
    /**
     * Only an OK result with a non-null list reaches handlePurchase; every other response is
     * dropped here.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            billingResult.responseCode
        }
    }
    /**
     * Built lazily on first use from the application context; pending one-time purchases are
     * enabled, so a purchase can first arrive in a pending state.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(BaseApp.appContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()
    }
    /**
     * Receives the purchase's original JSON, signature and token, and is only called after
     * consumption succeeds.
     */
    var payCallBack: ((String, String, String) -> Unit)? = null
    private var productDetail: ProductDetails? = null
    private var paymentPrice = 0.0
    /**
     * Receives the whole product list from each successful, non-empty query, before the flow is
     * launched.
     */
    var queryCallback: ((productDetails: MutableList<ProductDetails>) -> Unit)? = null
    private var priceCurrencyCode: String = "USD"

    private fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases are not consumed; a later update in PURCHASED state is
        // needed to continue.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        BaseApp.appScope.launch {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // Consumption runs on IO; if its response is not OK, verifyGooglePay is not reached,
            // so no payCallBack or analytics happen for that purchase.
            val consumeResult = async(Dispatchers.IO) {
                billingClient.consumePurchase(
                    consumeParams
                )
            }
            val result = consumeResult.await()
            val responseCode = result.billingResult.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // Callbacks and loggers run on the main thread.
                launch(Dispatchers.Main) {
                    verifyGooglePay(purchase)
                }
            }
        }
    }

    private fun launchBillingFlow(productDetails: ProductDetails) {
        val activity = BaseApp.topAct
        productDetail = productDetails
        // Missing offer details fall back to USD.
        productDetail?.oneTimePurchaseOfferDetails?.priceCurrencyCode.also {
            priceCurrencyCode = it ?: "USD"
        }
        val priceStr = productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "0"
        // Keeps only digits and dots, e.g. "US$4.99" becomes "4.99" and parses to 4.99; the
        // fallback "0" gives 0.0, and a string that does not parse keeps the previous price.
        paymentPrice =
            priceStr.replace(Regex("[^\\d.]"), "").toDoubleOrNull() ?: paymentPrice
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // The flow opens on whatever activity is on top at this moment.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Makes up to three connection attempts; results come back asynchronously, and a successful
     * one re-queries the stored productList.
     */
    private fun retryBillingServiceConnection() {
        var isConnected = false
        var retryCount = 1

        while (retryCount <= 3 && !isConnected) {
            try {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            isConnected = true
                            Log.d(TAG, "Billing connection retry succeeded.")
                            queryProductDetailsAsync(productList)
                        } else {
                            Log.e(TAG, "Billing connection retry failed: ${billingResult.debugMessage}")
                        }
                    }

                    override fun onBillingServiceDisconnected() {}
                })
            } catch (e: Exception) {
                e.message?.let { Log.e(TAG, it) }
            }
            retryCount++
        }
    }

    @SuppressLint("RestrictedApi")
    private fun verifyGooglePay(purchase: Purchase){
        payCallBack?.invoke(purchase.originalJson, purchase.signature, purchase.purchaseToken)
        // Analytics are only logged when launchBillingFlow recorded product details; the callback
        // above fires either way.
        productDetail?.let { details ->
            AppEventsLogger.newLogger(BaseApp.topAct)
            val bundle = Bundle().apply {
                putString("code", "" + paymentPrice)
                putString("fb_currency", priceCurrencyCode)
                putString("fb_content_type", "product")
                putString("fb_content", purchase.originalJson)
            }
            // Mirrors the product's title, description and price, with micros 0 and USD when offer
            // details are absent; it is serialized with Gson for both purchase loggers.
            val skuDetail = SkuDetail().apply {
                title = details.title
                description = details.description
                price_amount_micros = details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
                price_currency_code = details.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD"
            }
            AutomaticAnalyticsLogger.logPurchase(purchase.originalJson, Gson().toJson(skuDetail), false)
            EventTrack.purchaseSuccess(purchase.originalJson, Gson().toJson(skuDetail), priceCurrencyCode, false, paymentPrice.toFloat())
        }
    }

    /**
     * Replaces rather than appends: afterwards productList holds just this product as an INAPP
     * item.
     */
    fun addProductList(orderId: String, productId: String) {
        this.productList.clear()
        val product =
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        productList.add(product)
    }

    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * On OK with a non-empty list, queryCallback runs and then the purchase flow starts for the
     * first product; errors and empty results end without any callback.
     */
    fun queryProductDetailsAsync(productList: List<QueryProductDetailsParams.Product>) {
        val params =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        billingClient.queryProductDetailsAsync(
            params,
            ProductDetailsResponseListener { billingResult, productDetailsList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    return@ProductDetailsResponseListener
                }
                if (!productDetailsList.isNullOrEmpty()) {
                    queryCallback?.invoke(productDetailsList)
                    if (productDetailsList.isNotEmpty())
                        launchBillingFlow(productDetailsList[0])
                }
            }
        )
    }

    /**
     * Success queries productList directly; a failed setup or a later disconnect falls back to the
     * retry loop.
     */
    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; query the product details.
                    Log.d(TAG, "Billing response OK")
                    queryProductDetailsAsync(productList)
                } else {
                    Log.e(TAG, debugMessage)
                    retryBillingServiceConnection()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Connection lost; try to connect again.
                retryBillingServiceConnection()
            }
        })
    }
}
