/*
 * Checks the Reward tab: one check-in and its coins, a refused second check-in, a watch task that
 * becomes ready and is received for coins, and a task whose Go opens the recharge page. It also
 * checks SignInUtil's day states and coins at the edges of a seven-day week. The UI test mixes
 * clicks on Compose nodes with intents sent straight to the SignTaskFragment's
 * SignInTaskViewModel, and reads progress from that model's uiStates. The balance is read again by
 * switching tabs.
 */
package com.player.chen

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.player.chen.common.network.req.PlayletListReq
import com.player.chen.feature.recharge.RechargeActivity
import com.player.chen.feature.task.SignInUtil
import com.player.chen.feature.task.SignTaskFragment
import com.player.chen.model.CheckInConf
import com.player.chen.network.RetrofitNetwork
import com.player.chen.viewmodel.SignInTaskIntent
import com.player.chen.viewmodel.SignInTaskViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Leaves the Reward tab and comes back: the coins are read again. */
    private fun reselect() {
        compose.onNodeWithText("Home").performClick()
        compose.onNodeWithText("Reward").performClick()
    }

    @Test
    fun checkInOnceReceiveATaskAndGoToRecharge() {
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use { main ->
            compose.onNodeWithText("Reward").performClick()
            // The balance starts at 0.
            compose.waitForText("Balance: 0")
            compose.onNodeWithText("Check in").performClick()
            compose.waitForText("Done")
            reselect()
            compose.waitForText("Balance: 10")                                   // day 1 of the catalogue's strip

            lateinit var tasks: SignInTaskViewModel
            // The view model is the one scoped to the single SignTaskFragment, so intents sent to
            // it act on the screen's own state.
            main.onActivity { a -> tasks = ViewModelProvider(a.supportFragmentManager.fragments.filterIsInstance<SignTaskFragment>().single())[SignInTaskViewModel::class.java] }
            tasks.sendIntent(SignInTaskIntent.SignIn)                // a second check-in today is refused
            TestBackend.waitFor { TestBackend.toastShown("already checked in today").takeIf { it } }
            // Still one check-in day after the refused try.
            assertEquals(1, tasks.uiStates.signInProgressBean?.checkin_days)

            runBlocking { for (n in 1..3) RetrofitNetwork.api.play(PlayletListReq(101, n)) }   // watched three episodes
            tasks.sendIntent(SignInTaskIntent.QueryActProgress)
            // Task 9 reaches state 1 once three episodes have been played.
            TestBackend.waitFor { tasks.uiStates.taskProgressBean.find { it.id == 9 }?.takeIf { it.state == 1 } }
            tasks.sendIntent(SignInTaskIntent.ReceiveTask(9))        // "Receive" on the ready task
            // Receiving moves it to state 2.
            TestBackend.waitFor { tasks.uiStates.taskProgressBean.find { it.id == 9 }?.takeIf { it.state == 2 } }
            reselect()
            // The balance went from 10 to 30, so receiving task 9 paid 20.
            compose.waitForText("Balance: 30")
            // Go on task 4 must start RechargeActivity.
            tasks.sendIntent(SignInTaskIntent.GoComplete(4))          // "Go" on "Recharge once"
            assertEquals(RechargeActivity::class.java.name, TestBackend.waitFor { TestBackend.nextStarted() }.component?.className)
        }
    }

    @Test
    fun dayStatesAndCoinsAtTheWeeksEdges() {
        val conf = CheckInConf(10, 15, 20, 25, 30, 35, 50)
        // Days 0 and 8 lie outside the week and give 0; days 1 and 7 give the conf's first and
        // last values, 10 and 50.
        assertEquals(listOf(0, 10, 50, 0), listOf(0, 1, 7, 8).map { SignInUtil.getCoinByDay(it, conf) })
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), (1..7).map { SignInUtil.getStateByDay(it, 0) })
        // With 0 days done, day 1 is state 1 and the rest 0. With 6 done, days 1 to 6 are state 2
        // and day 7 is state 1. With 7 done, the whole week is state 2.
        assertEquals(listOf(2, 2, 2, 2, 2, 2, 1), (1..7).map { SignInUtil.getStateByDay(it, 6) })
        assertEquals(List(7) { 2 }, (1..7).map { SignInUtil.getStateByDay(it, 7) })
    }
}
