/*
 * Robolectric tests of watching a series in WatchActivity against the test backend. Each watch
 * test first does a full app start, then opens series 102 through WatchActivity.launch and drives
 * playback, unlocking, the recharge dialog and the episode list. It checks both the screen and the
 * backend's coins and unlock states. The page and playing helpers find a VideoFragment by episode
 * number and wait until its player runs, and episodeList waits until the list dialog's
 * RecyclerView holds rows. The last test checks the list dialog's tab ranges on their own, in a
 * bare activity.
 */
package com.player.chen

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.network.req.PlayletListReq
import com.player.chen.feature.episode.EpisodeListFragment
import com.player.chen.feature.video.VideoFragment
import com.player.chen.feature.watch.WatchActivity
import com.player.chen.model.EpisodeData
import com.player.chen.network.RetrofitNetwork
import com.player.chen.viewmodel.WatchIntent
import com.player.chen.widget.dialog.FilmListDialog
import com.player.chen.widget.dialog.RechargeDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchTest {
    /**
     * num is the episode number, one more than the pager position: starting at position 3 gives
     * page 4, and picking episode 2 leaves the pager at 1.
     */
    private fun WatchActivity.page(num: Int) = supportFragmentManager.fragments.filterIsInstance<VideoFragment>().firstOrNull { it.num == num }
    /**
     * Polls until that page's view holds a Tencent player reporting that it plays, and returns
     * that player; fails once the wait times out.
     */
    private fun WatchActivity.playing(num: Int) = TestBackend.waitFor { page(num)?.view?.player()?.takeIf { it.isPlaying() } }

    /** Opens series [tvId] the way the app does, after a start that signed the device in. */
    private fun watch(tvId: Long, position: Int = 0): ActivityScenario<WatchActivity> {
        // A full start first, so the device has a user at the backend before the watch page asks
        // for episodes.
        TestBackend.launch()
        // The activity is started from the application context; the intent it started is then read
        // from Robolectric's record and launched as a scenario.
        WatchActivity.launch(ApplicationProvider.getApplicationContext<Application>(), tvId, position, false)
        return ActivityScenario.launch(TestBackend.nextStarted()!!)
    }

    @Test
    fun watchingWalksFreeEpisodesThenUnlocksAPaidOneWithCoins() {
        watch(102).use { scenario ->
            lateinit var watch: WatchActivity
            scenario.onActivity { watch = it }
            // Buying at the backend credits the coins before playback reaches the paid episode;
            // code 0 is the backend's success.
            val runPaid = TestBackend.payAtBackend("token-1")
            assertEquals(0, runPaid!!.code)
            var player = watch.playing(1)
            assertEquals("https://media.biteplay.example/102/1.m3u8", player.url)
            for (num in 2..4) {                                      // series 102: episodes 1-3 free, 4 costs 25
                // Ending playback moves the activity to the next page, and playing then waits for
                // that page's player.
                player.onPlayEnd()
                player = watch.playing(num)
                assertEquals("https://media.biteplay.example/102/$num.m3u8", player.url)
            }
            // pages made ahead of the shown one ask for their link too, so count what was unlocked
            val episodes = runBlocking { RetrofitNetwork.api.videoDetail(PlayletListReq(102)) }.data!!.episode_data!!
            // Index 3 is episode 4; deblocking 1 means it was paid with coins.
            assertEquals(1, episodes[3].deblocking)
            // Each unlock costs 25 of the 100 coins. For example, if the page made ahead also
            // unlocked episode 5, the two unlocks leave 50.
            assertEquals(100 - 25 * episodes.count { it.deblocking == 1 }, TestBackend.coins())
        }
    }

    @Test
    fun aLockedEpisodeWithoutCoinsOpensRechargeAndTheListChecksJumps() {
        watch(102, position = 3).use { scenario ->
            lateinit var watch: WatchActivity
            scenario.onActivity { watch = it }
            // Opening at the locked episode 4 with no coins, that page puts the recharge dialog in
            // its own child fragment manager; waitFor returns the dialog once it is found.
            val dialog = TestBackend.waitFor { watch.page(4)?.childFragmentManager?.findFragmentByTag("RechargeDialog") as RechargeDialog? }
            assertEquals(25, dialog.requireArguments().getInt("price"))
            // The locked page gets no player.
            assertNull(watch.page(4)!!.view!!.player())

            // The check goes straight to the view model, and the pager must stay at position 3
            // after the refusal.
            watch.viewModel.sendIntent(WatchIntent.Check(5, 102, 6))    // locked: refused with its message
            TestBackend.waitFor { TestBackend.toastShown("Not enough coins").takeIf { it } }
            assertEquals(3, watch.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_video).currentItem)

            scenario.onActivity { it.showList() }                     // the list: pick episode 2 (free)
            val list = episodeList(watch)
            // Row 1 is episode 2; the click should move the pager to position 1.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            watch.playing(2)
            assertEquals(1, watch.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_video).currentItem)

            scenario.onActivity { it.showList() }                     // rotated with the list open: the restored list still jumps
            // Waiting here makes sure the dialog is up before recreation, so that it is saved and
            // restored.
            episodeList(watch)
            scenario.recreate()
            // Recreation yields a new activity instance, so the reference is taken again.
            scenario.onActivity { watch = it }
            episodeList(watch).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Row 0 is episode 1; the jump is polled because it may land after the click returns.
            TestBackend.waitFor { (watch.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_video).currentItem == 0).takeIf { it } }
        }
    }

    @Test
    fun paidWhileAwayTheRechargeDialogClosesAndTheEpisodePlaysOnReturn() {
        watch(102, position = 3).use { scenario ->
            lateinit var watch: WatchActivity
            scenario.onActivity { watch = it }
            TestBackend.waitFor { watch.page(4)?.childFragmentManager?.findFragmentByTag("RechargeDialog") }
            scenario.moveToState(Lifecycle.State.CREATED)              // the user left during the payment; its state is saved
            TestBackend.payAtBackend("token-away")
            FlowEventBus.post(Event.RechargeSuccess())                 // what the verified payment posts
            // The dialog must close while the activity is only CREATED, before it returns to the
            // front.
            TestBackend.waitFor { (watch.page(4)!!.childFragmentManager.findFragmentByTag("RechargeDialog") == null).takeIf { it } }
            scenario.moveToState(Lifecycle.State.RESUMED)
            // Back in RESUMED, episode 4 is unlocked, so its player has to start.
            watch.playing(4)
        }
    }

    /**
     * Finds the list dialog by its tag, then its EpisodeListFragment child, then the RecyclerView
     * that is the first child of that fragment's view; polls until at least one row is laid out.
     */
    private fun episodeList(watch: WatchActivity) = TestBackend.waitFor {
        (watch.supportFragmentManager.findFragmentByTag("FilmListDialog") as FilmListDialog?)
            ?.childFragmentManager?.fragments?.filterIsInstance<EpisodeListFragment>()?.firstOrNull()?.view
            ?.let { v -> (v as ViewGroup).getChildAt(0) as RecyclerView }?.takeIf { it.childCount > 0 }
    }

    @Test
    fun episodeTabsAreRangesOfTwenty() {
        // A bare FragmentActivity is enough to host the dialog; no backend is involved.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each tab covers twenty episodes and the last tab holds the rest: 21 gives 1-20 and
        // 21-21, and 45 gives 1-20, 21-40 and 41-45.
        for ((total, tabs) in listOf(1 to listOf("1-1"), 20 to listOf("1-20"), 21 to listOf("1-20", "21-21"),
                45 to listOf("1-20", "21-40", "41-45"))) {
            val tag = "FilmListDialog"
            // Builds total entries numbered from 1; each round is dismissed at once, so the tag is
            // free again for the next round.
            FilmListDialog.show(activity.supportFragmentManager, 0, "", "Series", "", (1..total).map { EpisodeData(it, 2, 0) })
            val dialog = TestBackend.waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view }
            val tabLayout = dialog.findViewById<TabLayout>(R.id.tab_episode)!!
            assertEquals(tabs, (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title)!!.text.toString() })
            (activity.supportFragmentManager.findFragmentByTag(tag) as FilmListDialog).dismissNow()
        }
    }
}
