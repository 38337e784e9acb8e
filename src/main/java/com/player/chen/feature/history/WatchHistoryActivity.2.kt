package com.player.chen.feature.history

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
import com.player.chen.common.utils.getCdp
import com.player.chen.feature.home.HomeVideo
import com.player.chen.model.PlayletInfo
import com.player.chen.widget.TopView

@Composable
fun WatchHistoryPage(title: String, playletList: List<PlayletInfo> = emptyList(), backCall: () -> Unit) {
    Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopView(Modifier, title = title, backCall = backCall)
        LazyVerticalGrid(GridCells.Fixed(2)) {
            itemsIndexed(playletList) { index, item ->
                val space = getCdp(16)
                // items in the right-hand column get an extra end gap
                val padding1 = getCdp(if (index%2 == 0) 0 else 16)
                HomeVideo(modifier = Modifier
                    .padding(top = getCdp(10))
                    .fillMaxWidth(), paddingHorizontal = space, paddingEnd = padding1, item, item.series_num)
            }
        }
    }
}
