/*
 * Robolectric tests for start-up: the init retry limit, reuse of stored login data, deep links
 * arriving after init, and an ad attribution that triggers a re-init. TestBackend supplies the
 * server, down makes its calls fail, and waitFor polls until its block gives a non-null value. The
 * deep-link test holds back the Facebook SDK executor's tasks so that the link arrives after init.
 * handInAttribution plants a proxy handler in the Adjust SDK through reflection.
 */
package com.player.chen

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.IActivityHandler
import com.adjust.sdk.OnAttributionReadListener
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.global.AppConstant
import com.player.chen.constant.DeeplinkObj
import com.player.chen.feature.watch.WatchActivity
import com.player.chen.feature.welcome.WelcomeActivity
import com.player.chen.viewmodel.WelcomeViewModel
import com.facebook.FacebookSdk
import java.lang.reflect.Proxy
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun initFailureRetriesUpToTheLimitThenStops() {
        TestBackend.use()
        lateinit var timer: Timer
        TestBackend.down { requests ->
            ActivityScenario.launch(WelcomeActivity::class.java).use { scenario ->
                var vm: WelcomeViewModel? = null
                scenario.onActivity { vm = ViewModelProvider(it)[WelcomeViewModel::class.java] }
                // Reads the private timer by reflection so it can still be checked after the
                // scenario closes.
                scenario.onActivity { timer = WelcomeActivity::class.java.getDeclaredField("timer").apply { isAccessible = true }.get(it) as Timer }
                // Waits for more than three retries, then samples the request counter twice about
                // a second apart.
                TestBackend.waitFor { vm!!.uiStates.initRetryCount.takeIf { it > 3 } }
                repeat(20) { TestBackend.waitFor { Unit }; Thread.sleep(50) }
                val sent = requests.get()
                repeat(20) { TestBackend.waitFor { Unit }; Thread.sleep(50) }
                assertEquals("no request after the limit", sent, requests.get())
                // The range 2..5 allows the first request plus one to four retries.
                assertTrue("first try and at most 4 retries: $sent", sent in 2..5)
                assertNull(TestBackend.nextStarted())
                // A failed init must leave the first-install flag set and no init data stored.
                assertTrue(AppConstant.isFirstInstall)
                assertNull(AppConstant.appInitData)
                assertTrue(ShadowToast.shownToastCount() > 0)
            }
        }
        // the user left the screen: its retry timer is cancelled with it
        assertThrows(IllegalStateException::class.java) { timer.schedule(object : TimerTask() { override fun run() {} }, 0) }
    }

    @Test
    fun secondLaunchReusesStoredTokenAndDevice() {
        TestBackend.launch()
        val first = AppConstant.appInitData!!
        val user = AppConstant.userData!!
        assertFalse(AppConstant.isFirstInstall)
        // Runs init again over the state the first launch stored; values from both runs are
        // compared below.
        TestBackend.launch()
        val second = AppConstant.appInitData!!
        assertEquals(first.token, second.token)
        assertEquals(first.device_id, second.device_id)
        assertEquals(user, AppConstant.userData)
    }

    @Test
    fun deepLinkOpensTheSeriesAfterMainActivity() {
        TestBackend.use()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("biteplay://open?id=102"), ApplicationProvider.getApplicationContext(), WelcomeActivity::class.java)
        val sdkExecutor = FacebookSdk.getExecutor()
        val held = LinkedBlockingQueue<Runnable>()
        // Each task the SDK submits is queued instead of run, so the link stays unread until the
        // test releases it.
        FacebookSdk.setExecutor { held.add(it) }                  // the link is read off the main thread: not yet
        val main = try {
            ActivityScenario.launch<WelcomeActivity>(link).use { scenario ->
                var vm: WelcomeViewModel? = null
                scenario.onActivity { vm = ViewModelProvider(it)[WelcomeViewModel::class.java] }
                TestBackend.waitFor { vm!!.uiStates.isInit.takeIf { it } }
                repeat(5) { TestBackend.waitFor { Unit } }
                // Five more idle waits with no start show that MainActivity is held back while the
                // link is pending.
                assertNull("init came first: the main screen waits for the link", TestBackend.nextStarted())
                FacebookSdk.setExecutor(sdkExecutor)
                // Restores the executor, then runs the queued tasks on it so the link is finally
                // read.
                held.forEach(sdkExecutor::execute)
                TestBackend.waitFor { TestBackend.nextStarted() }
            }
        } finally {
            // Restored again in finally so that a failure does not leave the SDK queuing tasks for
            // later tests.
            FacebookSdk.setExecutor(sdkExecutor)
        }
        assertEquals(102L, main.getLongExtra("episodeId", 0))
        ActivityScenario.launch<MainActivity>(main).use {
            val watch = TestBackend.waitFor { TestBackend.nextStarted() }
            assertEquals(WatchActivity::class.java.name, watch.component?.className)
            assertEquals(102L, watch.getLongExtra("tvId", 0))
            // Recreation runs onCreate again with the same intent, so a start here would mean the
            // id was acted on twice.
            it.recreate()                                         // rotated: the series is not opened again
            TestBackend.waitFor { Unit }
            assertNull(TestBackend.nextStarted())
        }
        // Adjust's deferred link, kept in DeeplinkObj; a link without an id opens MainActivity only
        DeeplinkObj.deeplink = Uri.parse("biteplay://open?id=103")
        // With episodeId 0 the intent carries no series, so the id must come from DeeplinkObj.
        ActivityScenario.launch<MainActivity>(Intent(main).putExtra("episodeId", 0L)).use {
            assertEquals(103L, TestBackend.waitFor { TestBackend.nextStarted() }.getLongExtra("tvId", 0))
        }
        ActivityScenario.launch<MainActivity>(Intent(main).putExtra("episodeId", 0L)).use {   // used once
            TestBackend.waitFor { Unit }
            assertNull(TestBackend.nextStarted())
        }
        DeeplinkObj.deeplink = Uri.parse("biteplay://open")
        ActivityScenario.launch<MainActivity>(Intent(main).putExtra("episodeId", 0L)).use {
            TestBackend.waitFor { Unit }
            assertNull(TestBackend.nextStarted())
        }
        // Cleared so the deep link does not leak into later tests.
        DeeplinkObj.deeplink = null
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun adAttributionReInitsAndReloadsHome() {
        val main = TestBackend.launch()
        val relisted = CompletableDeferred<Event>()
        // Unconfined starts collecting at once on this thread, so the subscription exists before
        // the event is posted and the first AdjustReList is not missed.
        GlobalScope.launch(Dispatchers.Unconfined) { relisted.complete(FlowEventBus.getFlow(Event.AdjustReList::class.java.simpleName).first()) }
        ActivityScenario.launch<MainActivity>(main).use {
            handInAttribution("Facebook Installs")
            try {
                FlowEventBus.post(Event.AdjustUpdate())     // what the attribution-changed listener posts
                TestBackend.waitFor { relisted.takeIf { it.isCompleted } }
                assertFalse(AppConstant.isRefreshUserSource)
            } finally {
                // Putting back a null handler keeps the proxy out of later tests.
                handInAttribution(null)
            }
        }
    }

    /** Adjust's server is not here: hands in the attribution its SDK would deliver (null: none). */
    private fun handInAttribution(network: String?) {
        // A null network leaves handler null, which is the value set to remove the proxy.
        val attribution = AdjustAttribution().apply { this.network = network }
        val handler = network?.let {
            // The proxy answers getAttribution by calling the listener at once with the prepared
            // attribution; methods returning boolean get false and all others get null.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IActivityHandler::class.java)) { _, m, args ->
                if (m.name == "getAttribution") (args[0] as OnAttributionReadListener).onAttributionRead(attribution)
                if (m.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        }
        val instance = Adjust.getDefaultInstance()
        // activityHandler is private in the SDK, so it is replaced through reflection on the
        // default instance.
        instance.javaClass.getDeclaredField("activityHandler").apply { isAccessible = true }.set(instance, handler)
    }
}
