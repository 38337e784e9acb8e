package com.player.chen

import android.webkit.WebView
import android.widget.CheckBox
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.facebook.AccessToken
import com.player.chen.common.global.AppConstant
import com.player.chen.feature.collect.CollectActivity
import com.player.chen.feature.history.WatchHistoryActivity
import com.player.chen.feature.recharge.RechargeActivity
import com.player.chen.feature.setting.SettingActivity
import com.player.chen.feature.web.WebActivity
import com.player.chen.widget.dialog.LoginDialog
import java.util.Date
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")     // a phone's screen: the page's last rows are on it
class MineTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun opens(text: String) = compose.onNodeWithText(text).performClick().let { TestBackend.waitFor { TestBackend.nextStarted() } }

    @Test
    fun mineShowsTheUserAndItsButtonsOpenTheirScreens() {
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use {
            compose.onNodeWithText("Mine").performClick()
            val user = AppConstant.userData!!
            compose.waitForText(user.username)
            compose.waitForText("Log in")
            assertEquals(RechargeActivity::class.java.name, opens("Recharge").component?.className)
            assertEquals(CollectActivity::class.java.name, opens("My List").component?.className)
            assertEquals(WatchHistoryActivity::class.java.name, opens("History").component?.className)
            assertEquals(SettingActivity::class.java.name, opens("Settings").component?.className)
            val web = opens("User Agreement")
            ActivityScenario.launch<WebActivity>(web).use { page ->
                compose.waitForText("User Agreement")
                page.onActivity { assertEquals(web.getStringExtra("url"), shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl) }
            }
        }
    }

    @Test
    fun loginNeedsTheBoxThenBindsTheHandedInAccount() {
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use { main ->
            compose.onNodeWithText("Mine").performClick()
            compose.waitForText("Log in")
            compose.onNodeWithText("Log in").performClick()
            val dialog = ShadowDialog.getLatestDialog() as LoginDialog
            AccessToken.setCurrentAccessToken(AccessToken("fb-token", "000000000000000", "fb-user", null, null, null, null, Date(System.currentTimeMillis() + 3_600_000), null, null))

            dialog.requireViewById<android.view.View>(R.id.btn_facebook).performClick()   // box not ticked
            TestBackend.waitFor { TestBackend.toastShown("Please read and agree").takeIf { it } }
            assertTrue(dialog.isShowing)

            dialog.requireViewById<CheckBox>(R.id.cb_login).isChecked = true
            dialog.requireViewById<android.view.View>(R.id.btn_facebook).performClick()
            TestBackend.waitFor { (!dialog.isShowing).takeIf { it } }
            compose.waitForText("Log in", present = false)                   // Mine refreshed: bound, no login button
            assertEquals(1, AppConstant.userData!!.is_bind)
            val bound = runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!
            assertEquals(1, bound.is_bind)

            main.onActivity { LoginDialog.show(it) }
            val again = ShadowDialog.getLatestDialog() as LoginDialog
            again.requireViewById<CheckBox>(R.id.cb_login).isChecked = true
            TestBackend.down {                                // a refused bind keeps the dialog open
                again.requireViewById<android.view.View>(R.id.btn_facebook).performClick()
                repeat(10) { TestBackend.waitFor { Unit } }
                assertTrue(again.isShowing)
            }
            AccessToken.setCurrentAccessToken(null)
        }
    }
}

