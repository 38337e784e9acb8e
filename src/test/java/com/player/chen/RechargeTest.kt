/*
 * Covers the coin shop. A purchase is delivered as Play would deliver it, verified by the backend,
 * credited and listed in the records. The records must page correctly after a failed load-more.
 * The recharge list is ordered around the first-recharge offer, and a verify the backend refuses
 * must credit nothing. No Play Store is reachable here, so playDelivers uses reflection to get
 * into the page's GooglePay, swap its lazily created billing client for PlayConsumes, and call its
 * purchases listener directly. Balances are read from TestBackend.coins(), the backend's figure
 * rather than a screen's.
 */
package com.player.chen

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.android.billingclient.api.*
import com.google.android.material.tabs.TabLayout
import com.player.chen.common.network.req.PlayletListReq
import com.player.chen.common.network.req.VerifyReq
import com.player.chen.common.utils.pay.GooglePay
import com.player.chen.feature.recharge.RechargeActivity
import com.player.chen.feature.record.AccountRecordActivity
import com.player.chen.feature.record.CoinRecordItemFragment
import com.player.chen.feature.record.RecordItemFragment
import com.player.chen.network.RetrofitNetwork
import com.player.chen.viewmodel.GooglePayViewModel
import com.player.chen.viewmodel.RechargeIntent
import com.player.chen.viewmodel.RechargeViewModel
import com.player.chen.widget.dialog.FirstRechargeDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RechargeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One OK BillingResult serves both the delivered purchase and the consume answer.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /** Play's answer to the consume of a purchase it delivered; nothing else is asked of it here. */
    private inner class PlayConsumes : BillingClient() {
        // Answers each consume at once with OK and the token that was asked about.
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(ok, p.purchaseToken)
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isReady() = true
        override fun isFeatureSupported(f: String): BillingResult = TODO()
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult = TODO()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = TODO()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = TODO()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = TODO()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = TODO()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
        override fun endConnection() = TODO()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = TODO()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = TODO()
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = TODO()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
        override fun startConnection(l: BillingClientStateListener) = TODO()
    }

    /** Where Play would deliver a paid purchase: the listener GooglePay registered with its client,
     *  Play then answering the consume. Only this test's call makes a purchase succeed. */
    private fun playDelivers(owner: ViewModelStoreOwner, token: String) {
        // Reads the private googlePay field of the GooglePayViewModel that the owner's
        // ViewModelProvider holds, which is the same instance the page uses.
        val pay = GooglePayViewModel::class.java.getDeclaredField("googlePay").apply { isAccessible = true }
            .get(ViewModelProvider(owner)[GooglePayViewModel::class.java]) as GooglePay
        // billingClient is a Kotlin lazy property, stored in a field whose name ends in $delegate.
        // Setting that field to an already-computed lazy makes every later read return
        // PlayConsumes.
        GooglePay::class.java.getDeclaredField("billingClient\$delegate").apply { isAccessible = true }.set(pay, lazyOf(PlayConsumes()))
        // The listener GooglePay gave to its client is taken out and called the way Play would
        // call it.
        val listener = GooglePay::class.java.getDeclaredField("purchasesUpdatedListener").apply { isAccessible = true }.get(pay) as PurchasesUpdatedListener
        // The purchase is built from raw JSON: the given token becomes the purchase token, and the
        // order id is that token with a GPA. prefix (play-token-1 gives GPA.play-token-1).
        listener.onPurchasesUpdated(ok, listOf(Purchase("""{"orderId":"GPA.$token","purchaseState":0,"purchaseToken":"$token"}""", "signature")))
    }

    /**
     * The order id the page received after a price was tapped; an empty string means no order has
     * been created yet.
     */
    private fun orderOf(owner: ViewModelStoreOwner) = ViewModelProvider(owner)[GooglePayViewModel::class.java].uiStates.orderId

    /**
     * Waits until TestBackend.onScreen finds the text.
     */
    private fun shows(text: String) = TestBackend.waitFor { TestBackend.onScreen(text).takeIf { it } }

    @Test
    fun aPurchaseIsVerifiedCreditedAndListedInTheRecords() {
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use { main ->
            ActivityScenario.launch(AccountRecordActivity::class.java).use { shows("No data") }      // nothing paid yet
            compose.onNodeWithText("Mine").performClick()
            compose.onNodeWithText("Recharge").performClick()
            // MainActivity goes down to CREATED while the recharge page is in front and is resumed
            // after the page closes; Mine must then show the new balance.
            main.moveToState(Lifecycle.State.CREATED)
            // The Recharge click only recorded an intent, which is launched here as a plain
            // Activity scenario.
            ActivityScenario.launch<Activity>(TestBackend.nextStarted()!!).use { page ->
                compose.waitForText("\uFF040.99")
                compose.waitForText("First charge offer")
                // Compose is idled on each try. While no dialog has been shown, the cast gives
                // null and the wait goes on.
                val offer = TestBackend.waitFor { compose.waitForIdle(); ShadowDialog.getLatestDialog() as FirstRechargeDialog? }
                assertEquals("US \uFF041.99", offer.requireViewById<TextView>(R.id.tv_price).text)
                assertEquals("100%", offer.requireViewById<TextView>(R.id.tv_ratio).text)     // 300 coins, 300 bonus

                compose.onNodeWithText("\uFF0419.99").performClick()       // 2000 + 600 coins, ordered as 1999 cents
                // The purchase flow cannot reach Play, so the test waits for GooglePay's log line
                // saying its retry failed; by then the page has an order.
                TestBackend.waitFor { ShadowLog.getLogsForTag("GooglePay").find { it.msg.contains("retry failed") } }  // no Play Store
                // An order id exists and the page is still open, because nothing has been paid
                // yet.
                page.onActivity { assertFalse(orderOf(it as ViewModelStoreOwner).isEmpty() || it.isFinishing) }
                // The backend credits nothing before Play delivers.
                assertEquals(0, TestBackend.coins())

                lateinit var activity: Activity
                page.onActivity { activity = it; playDelivers(it as ViewModelStoreOwner, "play-token-1") }
                // The page finishes itself after a verified purchase, which marks the credit as
                // done.
                TestBackend.waitFor { activity.isFinishing.takeIf { it } }
                // 2000 + 600 = 2600, all from the one pack tapped; the first-recharge offer itself
                // was not bought.
                assertEquals(2600, TestBackend.coins())
                // The offer dialog is no longer showing once the first payment is done.
                assertFalse(offer.isShowing)
            }
            main.moveToState(Lifecycle.State.RESUMED)
            compose.waitForText("2600")

            // Spending goes straight through the API, which gives the coin tab a negative entry.
            runBlocking { RetrofitNetwork.api.play(PlayletListReq(101, 6)) }        // 30 coins spent on an episode
            ActivityScenario.launch(AccountRecordActivity::class.java).use { records ->
                shows("coins_2000")
                shows("+2600")
                // Tab 1 holds the coin records, where spending appears.
                records.onActivity { it.requireViewById<TabLayout>(R.id.tab_record).getTabAt(1)!!.select() }
                shows("-30")
            }
        }
    }

    @Test
    fun aFailedLoadMoreOfTheRecordsIsAskedAgain() {
        TestBackend.launch()
        // Eleven payments give 11 records. With pages of 10, the first page shows 10 and exactly
        // one more load brings the 11th.
        repeat(11) { TestBackend.payAtBackend("token-$it") }          // 11 records in each tab: pages of 10
        // Switching the state of the shadowed active network is what makes the load-more fail.
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        ActivityScenario.launch(AccountRecordActivity::class.java).use { records ->
            for ((tab, type) in listOf(0 to RecordItemFragment::class.java, 1 to CoinRecordItemFragment::class.java)) {
                lateinit var page: View
                records.onActivity { it.requireViewById<TabLayout>(R.id.tab_record).getTabAt(tab)!!.select() }
                // Each tab's page is found by the type of its fragment among the activity's
                // fragments.
                records.onActivity { activity -> page = activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView() }
                val refresh = page.requireViewById<SmartRefreshLayout>(R.id.srl_record)
                // Counts the items in the adapter's data list, not the rows laid out.
                fun shown() = (page.requireViewById<RecyclerView>(R.id.rv_record).adapter as BaseQuickAdapter<*, *>).data.size
                TestBackend.waitFor { (shown() == 10).takeIf { it } }
                val network = shadowOf(manager.activeNetworkInfo)
                network.setConnectionStatus(NetworkInfo.State.DISCONNECTED)   // the network drops during a load-more
                // autoLoadMore returns false when it does not start a load, so it is retried until
                // one actually starts.
                TestBackend.waitFor { refresh.autoLoadMore().takeIf { it } }
                TestBackend.waitFor { (refresh.state == RefreshState.Loading).takeIf { it } }
                // The load must be seen starting and then ending idle; the network is restored
                // only after that.
                TestBackend.waitFor { (refresh.state == RefreshState.None).takeIf { it } }
                network.setConnectionStatus(NetworkInfo.State.CONNECTED)
                // The failed load added nothing.
                assertEquals(10, shown())
                // If the failed page had been counted as loaded, this load would ask for page 3,
                // get nothing, and leave 10 rows.
                TestBackend.waitFor { refresh.autoLoadMore().takeIf { it } }
                TestBackend.waitFor { (shown() == 11).takeIf { it } }      // the page that failed, not the one after it
            }
        }
    }

    @Test
    fun aLockedEpisodesListOffersTheFirstRechargeUntilTheFirstPayment() {
        TestBackend.launch()
        // Builds a new RechargeViewModel and, if asked, requests the first-recharge config. It
        // waits until ready holds, then requests the list and returns its product ids once the
        // list is non-empty.
        fun list(first: Boolean, ready: (RechargeViewModel) -> Boolean = { true }): List<String> {
            val model = RechargeViewModel()
            if (first) model.sendIntent(RechargeIntent.QueryFirstRecharge)
            TestBackend.waitFor { ready(model).takeIf { it } }
            // The list is requested only after ready holds, so it is arranged with whatever the
            // model knows by then.
            model.sendIntent(RechargeIntent.QueryRechargeList(3))
            return TestBackend.waitFor { model.uiStates.rechargeList.map { it.product_id }.ifEmpty { null } }
        }
        assertEquals(listOf("coins_500", "coins_100", "coins_1000"), list(false))     // offer not known yet: as served
        assertEquals(listOf("first_199", "coins_100"), list(true) { it.uiStates.firstRechargeConfig != null })   // the offer, the cheapest
        // One payment at the backend; from now on the account has paid before.
        TestBackend.payAtBackend("token")
        assertEquals(listOf("coins_500", "coins_100", "coins_1000"), list(true) { it.uiStates.isRecharged })   // paid once: as served
    }

    @Test
    fun aRefusedVerifyCreditsNothingAndKeepsThePageOpen() {
        TestBackend.launch()
        // RechargeActivity is launched on its own, without MainActivity behind it.
        ActivityScenario.launch(RechargeActivity::class.java).use { page ->
            compose.waitForText("\uFF040.99")
            compose.onNodeWithText("\uFF040.99").performClick()
            lateinit var activity: Activity
            page.onActivity { activity = it }
            // Waits for the order the tap created.
            val order = TestBackend.waitFor { orderOf(activity as ViewModelStoreOwner).ifEmpty { null } }
            // Verifying the order from elsewhere first means the app's own verify of it is
            // refused.
            runBlocking { RetrofitNetwork.api.verifyReceipt(VerifyReq(order, "receipt", "signature", "elsewhere")) }  // already paid once
            playDelivers(activity as ViewModelStoreOwner, "play-token-2")
            // The block never yields a value, so the wait runs out, and whatever it throws then is
            // swallowed.
            runCatching { TestBackend.waitFor(3) { null } }                  // the app's consume and verify, refused
            // 100 coins, all from the first verify; the refused one adds nothing.
            assertEquals(100, TestBackend.coins())
            // A refused verify leaves the page open.
            assertFalse(activity.isFinishing)
        }
    }
}
