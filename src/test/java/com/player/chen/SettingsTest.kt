/*
 * Drives SettingActivity and AccountDeletionActivity: logging out, going back through the two
 * deletion steps, deleting a bound account, and the update dialog's two buttons. settings() starts
 * the backend, lets SettingActivity.launch record its intent, and launches that intent as a
 * scenario. The deletion tests read the deletion intent the same way, close the settings scenario,
 * then launch it. Identity is checked through AppConstant.appInitData's token and through userInfo
 * at the backend, which after log out or deletion must describe an unbound user.
 */
package com.player.chen

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.player.chen.common.global.AppConstant
import com.player.chen.common.network.req.BindAccountReq
import com.player.chen.feature.setting.AccountDeletionActivity
import com.player.chen.feature.setting.SettingActivity
import com.player.chen.network.RetrofitNetwork
import com.player.chen.widget.dialog.AppUpdateDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * SettingActivity.launch is given the application context; the intent it starts is read back
     * and launched as a scenario.
     */
    private fun settings(): ActivityScenario<SettingActivity> {
        TestBackend.launch()
        SettingActivity.launch(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        return ActivityScenario.launch(TestBackend.nextStarted()!!)
    }

    @Test
    fun logOutLeavesANewVisitor() {
        settings().use {
            val before = AppConstant.appInitData!!.token
            compose.waitForText("Log out", substring = true)
            compose.onNodeWithText("Log out").performClick()
            // Waits for a token that is non-empty and differs from the one held before log out.
            val after = TestBackend.waitFor { AppConstant.appInitData?.token?.takeIf { it.isNotEmpty() && it != before } }
            assertNotEquals(before, after)
            // The backend now answers for an unbound user.
            assertEquals(0, runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!.is_bind)
        }
    }

    @Test
    fun deletionBackReturnsFromStepTwoToOneThenCloses() {
        // The settings scenario is closed before the deletion page is launched from its recorded
        // intent.
        val intent = settings().use {
            compose.waitForText("Delete account", substring = true); compose.onNodeWithText("Delete account").performClick()
            TestBackend.waitFor { TestBackend.nextStarted() }
        }
        ActivityScenario.launch<AccountDeletionActivity>(intent).use { deletion ->
            compose.waitForText("Continue", substring = true); compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Are you sure", substring = true)
            // The first clickable node is taken to be the title bar's back button, so adding a
            // clickable node ahead of it changes what this clicks.
            compose.onAllNodes(hasClickAction()).onFirst().performClick()        // the title bar's back: step one
            compose.waitForText("Continue", substring = true)
            compose.onAllNodes(hasClickAction()).onFirst().performClick()        // back from step one closes it
            deletion.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun deletingABoundAccountRemovesItAndLeavesANewVisitor() {
        val intent = settings().use {
            // Binds a Google token first, so there is a bound account to delete.
            runBlocking { RetrofitNetwork.api.bindAccount(BindAccountReq("google-token", 1)) }
            compose.waitForText("Delete account", substring = true); compose.onNodeWithText("Delete account").performClick()
            TestBackend.waitFor { TestBackend.nextStarted() }
        }
        // Read before deletion: this user's token and id are compared with the new user's
        // afterwards.
        val before = runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!
        assertEquals(1, before.is_bind)
        ActivityScenario.launch<AccountDeletionActivity>(intent).use { deletion ->
            compose.waitForText("Continue"); compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Confirm deletion")
            compose.onNodeWithText("Confirm deletion").performClick()                  // box not ticked: stays
            deletion.onActivity { assertFalse(it.isFinishing) }
            // Ticks the only toggleable node; onNode fails if there is not exactly one.
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText("Confirm deletion").performClick()
            deletion.onActivity { assertTrue(it.isFinishing) }
            val after = TestBackend.waitFor { AppConstant.appInitData?.token?.takeIf { it.isNotEmpty() && it != before.token } }
            TestBackend.waitFor { TestBackend.toastShown("Account deleted").takeIf { it } }
            val visitor = runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!
            // The backend answers with the same new token the app stored.
            assertEquals(after, visitor.token)
            assertNotEquals(before.userid, visitor.userid)                      // the same device no longer finds the old user
            assertEquals(0, visitor.is_bind)
        }
    }

    @Test
    fun theUpdateDialogsLaterClosesItAndUpdateOpensTheStore() {
        settings().use { page ->
            page.onActivity { AppUpdateDialog(it).show() }                     // what checkUpdate's callback shows
            val later = ShadowDialog.getLatestDialog()
            // Later only dismisses the dialog.
            later.requireViewById<View>(R.id.btn_later).performClick()
            assertFalse(later.isShowing)
            page.onActivity { AppUpdateDialog(it).show() }
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_yes).performClick()
            // Update leaves the app: an ACTION_VIEW intent on the market URI for this package,
            // restricted to the store's package.
            val market = TestBackend.nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, market.action)
            assertEquals("market://details?id=com.player.chen", market.dataString)
            assertEquals("com.android.vending", market.`package`)
        }
    }
}
