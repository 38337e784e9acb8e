/*
 * Robolectric tests of app start and of the base view model. The first test launches the app
 * through TestBackend and checks the sign-in state that the start leaves behind. It then checks
 * that MainActivity shows four tabs, and that Home is the only visible tab after a recreation. The
 * second test checks that intents sent to a BaseViewModel reach handleEvent in the order they were
 * sent.
 */
package com.player.chen

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.base.UiIntent
import com.player.chen.common.base.UiState
import com.player.chen.common.global.AppConstant
import com.player.chen.feature.home.HomeFragment
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The empty rule hosts no activity of its own; activities come from ActivityScenario, and the
     * rule only finds and clicks their compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launchReachesMainActivityWithFourTabs() {
        // launch starts WelcomeActivity against the test backend and waits until it starts another
        // activity, returning that activity's intent.
        val intent = TestBackend.launch()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // A non-empty token shows the start reached the backend's init before moving on.
        assertTrue(AppConstant.appInitData!!.token.isNotEmpty())
        assertFalse(AppConstant.isFirstInstall)
        ActivityScenario.launch<MainActivity>(intent).use { main ->
            for (tab in listOf("Home", "Discover", "Reward", "Mine")) compose.onNodeWithText(tab).assertExists()
            main.onActivity { assertTrue(it.supportFragmentManager.fragments.any { f -> f is HomeFragment && f.isVisible }) }

            compose.onNodeWithText("Mine").performClick()                // recreated (rotation): Home again, the restored tabs hidden
            main.recreate()
            compose.waitForIdle()
            main.onActivity {
                val tabs = it.supportFragmentManager.fragments
                assertEquals(listOf(HomeFragment::class.java), tabs.filter { f -> f.isVisible }.map { f -> f.javaClass })
                // Restoring must reuse the saved HomeFragment rather than add a second one beside
                // it.
                assertEquals(1, tabs.count { f -> f is HomeFragment })
            }
        }
    }

    @Test
    fun intentsAreHandledInTheOrderSent() {
        val handled = Collections.synchronizedList(mutableListOf<Int>())
        val model = object : BaseViewModel<Counted, Counted>(Counted(0)) {
            override fun handleEvent(event: Counted) { handled += event.n }
        }
        // The intents are sent back to back from the test thread while handleEvent may run on
        // another thread, so the list is synchronized and the test polls for it.
        repeat(500) { model.sendIntent(Counted(it)) }
        // waitFor runs the main looper until all 500 entries are in, and fails after its 20-second
        // default.
        TestBackend.waitFor { handled.takeIf { it.size == 500 } }
        assertEquals((0 until 500).toList(), handled.toList())
    }

    /**
     * One type serves as both state and intent, so it fills both type parameters; n is the send
     * index.
     */
    data class Counted(val n: Int) : UiState, UiIntent
}
