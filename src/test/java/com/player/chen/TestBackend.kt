package com.player.chen

import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import org.robolectric.shadows.ShadowToast
import androidx.test.core.app.ApplicationProvider
import com.player.chen.feature.welcome.WelcomeActivity
import com.player.chen.common.network.req.OrderReq
import com.player.chen.common.network.req.VerifyReq
import com.player.chen.network.RetrofitNetwork
import kotlinx.coroutines.runBlocking
import com.player.stub.PlayletServer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import androidx.test.core.app.ActivityScenario
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The backend stand-in, started once per test JVM; the app is pointed at it as a setting of the test. */
object TestBackend {
    /**
     * Port 0 picks a free port. The chosen port is kept so that restarts and down() bind the
     * address the app was pointed at.
     */
    var server: PlayletServer = PlayletServer.start(0)
    /**
     * The url ends in ":port", so the number after the last colon is the port.
     */
    private val port = server.url.substringAfterLast(':').toInt()
    /**
     * Robolectric gives each test a new Application. Comparing with the last one tells a new test
     * from a second launch in the same test.
     */
    private var lastApp: Application? = null

    /** What Android does before the first activity: start the manifest's providers and list the
     *  (idle) VPN network a device has, which Robolectric leaves out; then the setting. */
    fun use() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a new process per test on a device: TheRouter keeps the first Application it is given
        Class.forName("com.therouter.TheRouterTrojan__TheRouterTrojanKt").getDeclaredField("applicationContext")
            .apply { isAccessible = true }.set(null, null)
        // GET_PROVIDERS is needed to fill `providers`. The `!!` fails if the manifest declares
        // none.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // no Google Play services here: binding its advertising-id service fails, as on such a device
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED))
        if (app !== lastApp) {                           // each test starts with the stand-in's catalogue only
            server.stop()
            server = PlayletServer.start(port)
            lastApp = app
        }
        // Retrofit requires a base URL ending in '/'.
        RetrofitNetwork.baseUrl = server.url + "/"
    }

    /**
     * Searches the whole view tree. `contains` lets part of a text match.
     */
    private fun View.has(text: String): Boolean = (this is TextView && this.text.contains(text)) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).has(text) })

    /** Whether a toast with [text] was shown (ToastUtils shows it as a Toast or in the top window). */
    fun toastShown(text: String): Boolean = ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast().orEmpty().contains(text) ||
        ShadowToast.getLatestToast()?.view?.has(text) == true || onScreen(text)

    /** Whether a view in one of the windows shows [text]. */
    fun onScreen(text: String) = (WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()) as List<*>).any { (it as View).has(text) }

    /** Starts the app from its launcher activity and returns the intent it ends with (MainActivity's). */
    fun launch(intent: Intent? = null): Intent {
        // use() must come first so the app's first requests reach this server.
        use()
        val scenario = if (intent == null) ActivityScenario.launch(WelcomeActivity::class.java) else ActivityScenario.launch<WelcomeActivity>(intent)
        // The welcome scenario is closed once it has started the next activity. The caller must
        // launch the returned intent itself.
        return scenario.use { waitFor { nextStarted() } }
    }

    /** Runs [block] while the backend is down (every request answers 503); counts the requests. */
    fun down(block: (AtomicInteger) -> Unit) {
        // Stopping frees the port, so `dead` can bind it and the app's base URL still points
        // there.
        server.stop()
        val count = AtomicInteger()
        val dead = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        // A length of -1 sends no body. Every request is counted, whatever its path.
        dead.createContext("/") { ex -> count.incrementAndGet(); ex.sendResponseHeaders(503, -1); ex.close() }
        dead.start()
        try {
            block(count)
        } finally {
            dead.stop(0)
            // This runs even if the block throws. The new server starts with no users, so a token
            // issued before is refused with 403 afterwards.
            server = PlayletServer.start(port)
        }
    }

    /** Runs the main looper, its clock keeping pace with real time (frames, delays), until [done]
     *  answers non-null (network answers arrive on other threads). */
    fun <T> waitFor(seconds: Int = 20, done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock by 50 ms and runs what is due. The real sleep then lets
            // network threads answer, so both clocks move at about the same pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The first non-null result ends the wait. Boolean checks use takeIf { it }, so false
            // keeps waiting.
            done()?.let { return it }
            Thread.sleep(50)
        }
        // The latest toast usually carries the server's error message.
        error("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The user's coins at the backend. */
    fun coins() = runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!.amount

    /** Buys the 0.99 pack at the backend directly (no Play Store here); its answer. */
    fun payAtBackend(token: String) = runBlocking {
        // The amount is in cents (99 for 0.99). The server refuses it with code 41 unless it
        // equals the product's price times 100.
        val order = RetrofitNetwork.api.rechargeOrder(OrderReq(product_id = "coins_100", amount = 99))!!.data!!.order_num
        // The server only requires a non-empty purchase token from the same user who placed the
        // order. A second verify of the same order is refused.
        RetrofitNetwork.api.verifyReceipt(VerifyReq(order, "receipt", "signature", token))
    }

    /**
     * Each call takes the next recorded intent off the queue. It gives null when none is left.
     */
    fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
}

/** Waits, the compose clock running too, until [text] is on screen (or, with [present] false, gone). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, present: Boolean = true) = TestBackend.waitFor {
    // With present false, a match is an empty list. That is still non-null, so the wait ends.
    waitForIdle(); onAllNodesWithText(text, substring).fetchSemanticsNodes().takeIf { it.isNotEmpty() == present }
}

/** The Tencent player behind a page's view, once one has started. */
fun View.player(): TXVodPlayer? = when (this) {
    is TXCloudVideoView -> player
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).player() }
    else -> null
}
