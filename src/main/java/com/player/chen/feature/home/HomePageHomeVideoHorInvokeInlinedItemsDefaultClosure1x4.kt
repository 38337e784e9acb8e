package com.player.chen.feature.home

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.player.chen.common.utils.cdp
import com.player.chen.model.PlayletInfo

/** Renders one video card of [HomeVideoHor] at a fixed width. */
fun HomePageHomeVideoHorInvokeInlinedItemsDefaultClosure1x4(
    items: List<PlayletInfo>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val info = items[index]
    val startMargin = 14.cdp
    val endMargin = 0.cdp
    HomeVideo(
        Modifier.width(155.cdp), startMargin,
        endMargin, info, 0
    )
}
