package com.player.chen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.player.chen.common.global.AppConstant
import com.player.chen.feature.setting.AccountDeletionActivity
import com.player.chen.feature.setting.SettingActivity
import com.player.chen.network.RetrofitNetwork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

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
            val after = TestBackend.waitFor { AppConstant.appInitData?.token?.takeIf { it.isNotEmpty() && it != before } }
            assertNotEquals(before, after)
            assertEquals(0, runBlocking { RetrofitNetwork.api.userInfo() }!!.data!!.is_bind)
        }
    }

    @Test
    fun deletionBackReturnsFromStepTwoToOneThenCloses() {
        val intent = settings().use {
            compose.waitForText("Delete account", substring = true); compose.onNodeWithText("Delete account").performClick()
            TestBackend.waitFor { TestBackend.nextStarted() }
        }
        ActivityScenario.launch<AccountDeletionActivity>(intent).use { deletion ->
            compose.waitForText("Continue", substring = true); compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Are you sure", substring = true)
            compose.onAllNodes(hasClickAction()).onFirst().performClick()        // the title bar's back: step one
            compose.waitForText("Continue", substring = true)
            compose.onAllNodes(hasClickAction()).onFirst().performClick()        // back from step one closes it
            deletion.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
