package com.player.chen.feature.category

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

/**
 * 更多数据的展示页面
 * */
@Composable
fun CategoryMorePage(
    title: String,
    playletList: List<PlayletInfo>? = emptyList(),
    backCall: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopView(modifier = Modifier, title = title, backCall = backCall)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2)
        ) {
            itemsIndexed(playletList.orEmpty()) { index, video ->
                HomeVideo(
                    modifier = Modifier
                        .padding(top = 10.cdp)
                        .fillMaxWidth(),
                    item = video,
                    paddingStart = 16.cdp,
                    paddingEnd = ((if (index % 2 == 0) 0 else 16).cdp)
                )
            }
        }
    }
}
