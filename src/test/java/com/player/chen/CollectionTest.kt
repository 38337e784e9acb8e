/*
 * Robolectric tests on a 360x800dp screen for the My List and History screens reached from the
 * Mine tab. fromMine seeds the backend through the API, opens MainActivity and taps through to a
 * screen. It returns the intent that tap starts, which each test checks and then launches itself.
 */
package com.player.chen

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.player.chen.common.network.req.CollectReq
import com.player.chen.common.network.req.PlayletListReq
import com.player.chen.feature.collect.CollectActivity
import com.player.chen.feature.history.WatchHistoryActivity
import com.player.chen.network.RetrofitNetwork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CollectionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun fromMine(button: String): android.content.Intent {
        val main = TestBackend.launch()
        runBlocking {                                    // collected 101 and 103; watched 102 to EP2, 101 to EP3
            for (id in listOf("101", "103")) RetrofitNetwork.api.collect(CollectReq(id, 1))
            RetrofitNetwork.api.play(PlayletListReq(102, 2)); RetrofitNetwork.api.play(PlayletListReq(101, 3))
        }
        // use closes MainActivity once the next started intent is caught, so the returned intent
        // is later launched on its own.
        return ActivityScenario.launch<MainActivity>(main).use {
            compose.onNodeWithText("Mine").performClick()
            compose.onNodeWithText(button).performClick()
            TestBackend.waitFor { TestBackend.nextStarted() }
        }
    }

    @Test
    fun collectionShowsTheCollectedAndDropsAnUncollectedOneOnResume() {
        val intent = fromMine("My List")
        assertEquals(CollectActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<CollectActivity>(intent).use { page ->
            compose.waitForText("The Heiress Returns"); compose.waitForText("Dragon King's Son-in-law")
            // 102 was only watched, never collected, so its title must be absent.
            compose.onNodeWithText("Contract Marriage").assertDoesNotExist()
            // CollectReq with 2 takes 103 off the list while the page is open; the STARTED then
            // RESUMED move below runs the resume path that must drop it.
            runBlocking { RetrofitNetwork.api.collect(CollectReq("103", 2)) }
            page.moveToState(Lifecycle.State.STARTED); page.moveToState(Lifecycle.State.RESUMED)
            compose.waitForText("Dragon King's Son-in-law", present = false)
            compose.waitForText("The Heiress Returns")
        }
    }

    @Test
    fun historyListsBothSeriesWithTheirLastEpisodes() {
        val intent = fromMine("History")
        assertEquals(WatchHistoryActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<WatchHistoryActivity>(intent).use {
            compose.waitForText("The Heiress Returns"); compose.waitForText("Contract Marriage")
            // These texts carry the last episodes played in fromMine: 3 for series 101 and 2 for
            // series 102.
            compose.waitForText("观看第3集"); compose.waitForText("观看第2集")
        }
    }
}
