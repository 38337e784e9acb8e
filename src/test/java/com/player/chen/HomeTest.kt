/*
 * Robolectric tests for the Home tab. The first two drive MainActivity against the test backend:
 * banners, the scrolling section grid, opening a series, the sign-in button and a column's More
 * page. The third builds a home list straight from HomeViewModel.toHomeList and checks its entry
 * types. It then renders the home screen for that state alone and checks that empty columns and
 * banners are left out.
 */
package com.player.chen

import android.widget.ImageView
import androidx.compose.ui.test.assertCountEquals
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.player.chen.feature.category.CategoryMoreActivity
import com.player.chen.feature.home.HomeFragmentHomeScreenClosure3
import com.player.chen.feature.task.SignInTaskActivity
import com.player.chen.feature.watch.WatchActivity
import com.player.chen.model.ColumnInfo
import com.player.chen.model.HomVideoListBean
import com.player.chen.model.PlayletInfo
import com.player.chen.viewmodel.HomeUiState
import com.player.chen.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun homeTabShowsBannersAndSectionsThenOpensASeries() {
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use { main ->
            compose.waitForText("Trending")
            compose.onNodeWithText("1 / 2").assertExists()                  // two banners
            // The title can match more than one node; the first match is the banner, whose link
            // opens series 101.
            compose.onAllNodesWithText("The Heiress Returns").onFirst().performClick()   // banner: in-app link
            assertEquals(101L, TestBackend.waitFor { TestBackend.nextStarted() }.getLongExtra("tvId", 0))
            // Picks the vertically scrolling node that supports scroll-to-index, so the banner
            // does not match, then scrolls it section by section down to the last item.
            val grid = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            for (name in listOf("Contract Marriage", "New Releases", "Dragon King's Son-in-law", "Midnight Doctor"))
                grid.performScrollToNode(hasText(name))
            // Series 104 sits outside every column and must still open WatchActivity with its id.
            compose.onNodeWithText("Midnight Doctor").performClick()          // a series without a column
            val watch = TestBackend.waitFor { TestBackend.nextStarted() }
            assertEquals(WatchActivity::class.java.name, watch.component?.className)
            assertEquals(104L, watch.getLongExtra("tvId", 0))
            main.onActivity { it.findViewById<ImageView>(R.id.btn_sign)!!.performClick() }
            // Read without waiting, so the sign-in screen must be started during the click itself.
            assertEquals(SignInTaskActivity::class.java.name, TestBackend.nextStarted()?.component?.className)
        }
    }

    @Test
    fun moreListsThatColumnOnly() {
        val more = ActivityScenario.launch<MainActivity>(TestBackend.launch()).use {
            compose.waitForText("Trending")
            // The first More belongs to the column whose id, sent as categoryId, is 1.
            compose.onAllNodesWithText("More").onFirst().performClick()
            TestBackend.waitFor { TestBackend.nextStarted() }
        }
        assertEquals(CategoryMoreActivity::class.java.name, more.component?.className)
        assertEquals("1", more.getStringExtra("categoryId"))
        ActivityScenario.launch<CategoryMoreActivity>(more).use { page ->
            compose.waitForText("Contract Marriage")
            compose.onNodeWithText("The Heiress Returns").assertExists()
            // 103 belongs to another column, so its absence shows that only column 1 is listed.
            compose.onNodeWithText("Dragon King's Son-in-law").assertDoesNotExist()
            page.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun sectionsSkipEmptyColumnsAndListUncolumnedSeriesWithoutBanners() {
        val a = PlayletInfo(tv_id = 1, tv_name = "Alpha")
        val b = PlayletInfo(tv_id = 2, tv_name = "Beta")
        // Input: one column holding a series, one empty column and one series outside any column.
        val list = HomeViewModel.toHomeList(HomVideoListBean(
            column_info = listOf(ColumnInfo("Full", zlan_id = "7", playlet_info = listOf(a)), ColumnInfo("Empty", zlan_id = "8")),
            playlet_infos = listOf(b)))
        // Three entries in type order 1, 2, 3: the first carries column 7's id and the last
        // carries Beta; a bean with nothing in it gives no entries.
        assertEquals(listOf(1, 2, 3), list.map { it.type })
        assertEquals("7", list[0].zlan_id)
        assertEquals(listOf(b), list[2].playlet_info)
        assertEquals(emptyList<Int>(), HomeViewModel.toHomeList(HomVideoListBean()).map { it.type })

        // The state is set directly, so the screen shows exactly this list.
        val vm = HomeViewModel().apply { uiStates = HomeUiState(videoList = list) }
        Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
            .setContent { HomeFragmentHomeScreenClosure3(vm)() }
        compose.onNodeWithText("Full").assertExists()
        compose.onNodeWithText("Empty").assertDoesNotExist()
        compose.onNodeWithText("Beta").assertExists()
        // With no banner data, no page counter such as 1 / 2 may be drawn.
        compose.onAllNodesWithText("1 / ", substring = true).assertCountEquals(0)
    }
}
