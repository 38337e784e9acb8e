/*
 * Hosts the watch-history screen in Compose. The activity composes the page from the view model's
 * playlet list and then asks the view model to query history. The page draws a top bar over a
 * two-column grid of video cards, with horizontal margins chosen by column.
 */
package com.player.chen.feature.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.player.chen.common.base.BaseActivity
import com.player.chen.viewmodel.WatchHistoryIntent
import com.player.chen.viewmodel.WatchHistoryViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.player.chen.common.utils.cdp
import com.player.chen.feature.home.HomeVideo
import com.player.chen.model.PlayletInfo
import com.player.chen.widget.TopView

class WatchHistoryActivity : BaseActivity() {
    private val viewModel: WatchHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The page is composed before the query below is sent. Its list is read from
        // viewModel.uiStates.playletList, and the back action finishes the activity.
        setContent {
            WatchHistoryPage(
                "History",
                viewModel.uiStates.playletList,
                { finish() }
            )
        }

        // A fresh QueryHistory intent is sent on every onCreate, including after recreation.
        viewModel.sendIntent(WatchHistoryIntent.QueryHistory())
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(context: Context) {
            val intent = Intent(context, WatchHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}

@Composable
fun WatchHistoryPage(title: String, playletList: List<PlayletInfo> = emptyList(), backCall: () -> Unit) {
    Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopView(Modifier, title = title, backCall = backCall)
        // Fixed(2) places even indexes in the left column and odd indexes in the right, which the
        // margin rule below depends on.
        LazyVerticalGrid(GridCells.Fixed(2)) {
            itemsIndexed(playletList) { index, item ->
                val startMargin = 16.cdp
                // items in the right-hand column get an extra end gap
                val endMargin = (if (index%2 == 0) 0 else 16).cdp
                // For example, index 0 gets 16 start and 0 end, and index 1 gets 16 start and 16
                // end, so both outer screen edges and the centre gap are covered.
                HomeVideo(modifier = Modifier
                    .padding(top = 10.cdp)
                    .fillMaxWidth(), startMargin = startMargin, endMargin = endMargin, item = item, series_num = item.series_num)
            }
        }
    }
}
