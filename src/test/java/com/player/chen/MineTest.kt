/*
 * Drives the Mine tab of MainActivity under Robolectric: the user and login button it shows, the
 * screens its entries open, the agreement page, requests sent while an account is bound, and the
 * login dialog's Facebook and Google flows. Each UI test launches MainActivity from the intent
 * TestBackend.launch() returns. Started activities are read back as intents through
 * TestBackend.nextStarted(). TestBackend.waitFor waits until its block yields a non-null value,
 * which is why boolean conditions are wrapped in takeIf. The login test changes shared globals
 * (AppConstant, the current AccessToken, the login listeners), so its steps depend on the order
 * they are written in.
 */
package com.player.chen

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.player.chen.common.global.AppConstant
import com.player.chen.common.network.req.BindAccountReq
import com.player.chen.common.utils.login.FacebookLogin
import com.player.chen.common.utils.login.GoogleLogin
import com.player.chen.common.utils.login.ThirdLoginListener
import com.player.chen.feature.collect.CollectActivity
import com.player.chen.feature.history.WatchHistoryActivity
import com.player.chen.feature.recharge.RechargeActivity
import com.player.chen.feature.setting.SettingActivity
import com.player.chen.feature.web.WebActivity
import com.player.chen.widget.dialog.LoginDialog
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import com.player.chen.network.RetrofitNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")     // a phone's screen: the page's last rows are on it
class MineTest {
    /**
     * An empty compose rule launches nothing itself: it finds Compose nodes in whichever activity
     * the scenarios below launch, so one rule serves MainActivity and WebActivity alike.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clicks the node with the given text and returns the intent of the next started activity. The
     * activity is never launched, so Mine stays in front and callers can only inspect the intent's
     * component or extras.
     */
    private fun opens(text: String) = compose.onNodeWithText(text).performClick().let { TestBackend.waitFor { TestBackend.nextStarted() } }

    @Test
    fun mineShowsTheUserAndItsButtonsOpenTheirScreens() {
        // The scenario is closed by use at the end, so the next test does not find this
        // MainActivity still running.
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use {
            compose.onNodeWithText("Mine").performClick()
            // The expected name is asked of the backend directly rather than written as a literal.
            // Either non-null assertion fails the test if the response or its data is missing.
            val user = runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!      // the wallet Mine shows
            compose.waitForText(user.username)
            // The login button is present before any bind; the login test below expects it to
            // vanish once an account is bound.
            compose.waitForText("Log in")
            // Each entry is clicked in turn, and only the class of the intent's component is
            // compared.
            assertEquals(RechargeActivity::class.java.name, opens("Recharge").component?.className)
            assertEquals(CollectActivity::class.java.name, opens("My List").component?.className)
            assertEquals(WatchHistoryActivity::class.java.name, opens("History").component?.className)
            assertEquals(SettingActivity::class.java.name, opens("Settings").component?.className)
            // The agreement intent, unlike the others, is launched for real to check the page it
            // opens.
            val web = opens("User Agreement")
            ActivityScenario.launch<WebActivity>(web).use { page ->
                compose.waitForText("User Agreement")
                page.onActivity {
                    val webView = it.requireViewById<WebView>(R.id.webView)
                    // Robolectric's WebView shadow records the last URL asked for instead of
                    // loading it. The test checks that this URL is the one passed in the intent's
                    // url extra.
                    assertEquals(web.getStringExtra("url"), shadowOf(webView).lastLoadedUrl)
                    val bar = it.requireViewById<View>(R.id.composeView)   // the title bar on top, its own height; the page the rest
                    // The bar must start at the top and have a height from 1 up to a quarter of
                    // the parent, not included. For example, a parent 800 px high allows 1 to 199
                    // px.
                    assertTrue(bar.top == 0 && bar.height in 1 until (webView.parent as View).height / 4)
                    // The WebView takes exactly what is left: the parent's height minus the bar's.
                    // Any margin or extra view between them makes this fail.
                    assertEquals((webView.parent as View).height - bar.height, webView.measuredHeight)
                    assertTrue(webView.measuredWidth > 0)
                }
            }
        }
    }

    @Test
    fun requestsBesideABindingKeepTheirSession() {
        // Only the backend is started; no activity is needed, because the calls go straight
        // through RetrofitNetwork.api.
        TestBackend.launch()
        val refused = AtomicInteger()
        // Four threads each make 100 calls. Thread 0 binds an account over and over, while threads
        // 1 to 3 fetch the user info and count every reply whose code is not 0.
        val senders = (0 until 4).map { i ->
            thread {
                repeat(100) {
                    // runBlocking lets each call finish before the next repeat, so each thread has
                    // at most one request in flight.
                    runBlocking {
                        if (i == 0) RetrofitNetwork.api.bindAccount(BindAccountReq("fb-token", 2))    // sent without the session headers
                        else if (RetrofitNetwork.api.userInfo()!!.code != 0) refused.incrementAndGet()
                    }
                }
            }
        }
        // All four threads, 400 calls in total, finish before the refusal count is read.
        senders.forEach { it.join() }
        assertEquals(0, refused.get())
    }

    @Test
    fun loginNeedsTheBoxThenBindsTheHandedInAccount() {
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use { main ->
            compose.onNodeWithText("Mine").performClick()
            compose.waitForText("Log in")
            compose.onNodeWithText("Log in").performClick()
            // ShadowDialog returns the most recently shown dialog; the cast fails if that dialog
            // is not the LoginDialog the click opened.
            val dialog = ShadowDialog.getLatestDialog() as LoginDialog
            // The token expires one hour (3,600,000 ms) from now. While it is current, the
            // Facebook clicks below bind without starting an activity; once it is cleared, the
            // Facebook button starts one for a result.
            AccessToken.setCurrentAccessToken(AccessToken("fb-token", "000000000000000", "fb-user", null, null, null, null, Date(System.currentTimeMillis() + 3_600_000), null, null))

            dialog.requireViewById<android.view.View>(R.id.btn_facebook).performClick()   // box not ticked
            // With the agreement box unticked, the click only shows a toast and leaves the dialog
            // open.
            TestBackend.waitFor { TestBackend.toastShown("Please read and agree").takeIf { it } }
            assertTrue(dialog.isShowing)

            AppConstant.fb_name = "Ann Lee"                              // the profile an earlier Facebook sign-in stored
            // Ticking the box is the one thing the first click lacked; the same button now goes on
            // to bind.
            dialog.requireViewById<CheckBox>(R.id.cb_login).isChecked = true
            dialog.requireViewById<android.view.View>(R.id.btn_facebook).performClick()
            // The dialog closes only after the bind succeeds, so this wait also waits for the
            // bind.
            TestBackend.waitFor { (!dialog.isShowing).takeIf { it } }
            compose.waitForText("Log in", present = false)                   // Mine refreshed: bound, no login button
            // The app's cached AppConstant.userData is checked first, then the backend is asked
            // separately.
            assertEquals(1, AppConstant.userData!!.is_bind)
            val bound = runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!
            assertEquals(1, bound.is_bind)
            assertEquals("Ann Lee", bound.username)                      // the binding's userinfo arrives as an object

            // LoginDialog.show opens a new dialog on the activity, and each remaining step works
            // on its own instance.
            main.onActivity { LoginDialog.show(it) }
            val again = ShadowDialog.getLatestDialog() as LoginDialog
            again.requireViewById<CheckBox>(R.id.cb_login).isChecked = true
            TestBackend.down {                                // a refused bind keeps the dialog open
                again.requireViewById<android.view.View>(R.id.btn_facebook).performClick()
                repeat(10) { TestBackend.waitFor { Unit } }
                assertTrue(again.isShowing)
            }
            // With no current Facebook token, the last step sees the Facebook button start an
            // activity for a result.
            AccessToken.setCurrentAccessToken(null)

            main.onActivity { LoginDialog.show(it) }
            val third = ShadowDialog.getLatestDialog() as LoginDialog
            third.requireViewById<CheckBox>(R.id.cb_login).isChecked = true
            third.requireViewById<View>(R.id.btn_google).performClick()        // Google's sign-in activity, for a result
            lateinit var top: ShadowActivity
            main.onActivity { top = shadowOf(it) }
            // The dialog starts the sign-in from MainActivity, so that activity's shadow records
            // the request for a result.
            val google = top.nextStartedActivityForResult
            assertEquals(GoogleLogin.RC_SIGN_IN, google.requestCode)
            // Only the package prefix of the sign-in activity is checked, not its exact class.
            assertTrue(google.intent.component!!.className.startsWith("com.google.android.gms.auth.api.signin"))
            // A cancelled result carrying a failing Status under googleSignInStatus must end in
            // the failure toast, with the dialog still open.
            main.onActivity { top.receiveResult(google.intent, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(12501))) }
            TestBackend.waitFor { TestBackend.toastShown("Google sign in failed").takeIf { it } }
            assertTrue(third.isShowing)

            var googleDone: Boolean? = null                      // signed in, but no token to be had: the listener hears of it
            third.requireViewById<View>(R.id.btn_google).performClick()
            val googleListener = GoogleLogin.listener!!
            // Delegation keeps every other method of the installed listener and only records
            // done's argument. The original done is not called, so the dialog does not react to
            // this outcome.
            GoogleLogin.listener = object : ThirdLoginListener by googleListener { override fun done(isSuccess: Boolean) { googleDone = isSuccess } }
            val signedIn = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account("ann@example.com", "com.google")))
            main.onActivity { top.receiveResult(top.nextStartedActivityForResult.intent, Activity.RESULT_OK, signedIn.putExtra("googleSignInStatus", Status.RESULT_SUCCESS)) }
            // waitFor returns googleDone once it is set, so the assertion checks its value and not
            // merely that it arrived.
            assertEquals(false, TestBackend.waitFor { googleDone })

            var done: Boolean? = null                            // Facebook's answer reaches the dialog's listener
            val dialogListener = FacebookLogin.listener!!
            // Unlike the Google wrapper, this one passes done on to the dialog's own listener, so
            // the dialog still handles the outcome and can be checked afterwards.
            FacebookLogin.listener = object : ThirdLoginListener by dialogListener { override fun done(isSuccess: Boolean) { done = isSuccess; dialogListener.done(isSuccess) } }
            third.requireViewById<View>(R.id.btn_facebook).performClick()
            val facebook = top.nextStartedActivityForResult
            // A cancelled Facebook result with no data. done is asserted right after without
            // waiting, so the outcome must be delivered within receiveResult.
            main.onActivity { top.receiveResult(facebook.intent, Activity.RESULT_CANCELED, null) }
            assertEquals(false, done)
            assertTrue(third.isShowing)
        }
    }
}

