/*
 * Builds the home screen body as a three-column staggered grid in which every item spans the full
 * line, so it lays out as a single column of rows. The rows are read from homeVM.uiStates. An
 * optional banner row comes first. Then each videoList entry picks its row builder by its type
 * value.
 */
package com.player.chen.feature.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.player.chen.common.utils.cdp
import com.player.chen.viewmodel.HomeViewModel

internal fun HomeFragmentHomeScreenClosure3(homeVM: HomeViewModel): @Composable () -> Unit = {
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            0.cdp,
            if (homeVM.uiStates.banners.isEmpty()) {
                // PaddingValues(horizontal, vertical) gives 0 horizontal padding, and 90 top and
                // bottom only when banners is empty.
                90.cdp
            } else {
                0.cdp
            }
        ),
        verticalItemSpacing = 10.cdp,
        content = {
            if (homeVM.uiStates.banners.isNotEmpty()) {
                // The banner row is emitted before every videoList row and is skipped entirely
                // when there are no banners.
                item(
                    span = StaggeredGridItemSpan.FullLine,
                    content = HomeFragmentHomeScreenClosure3x1x1(homeVM)
                )
            }

            homeVM.uiStates.videoList.forEach { list ->
                if (list.type == 1) {
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        content = HomeFragmentHomeScreenClosure3x1x2x1(list)
                    )
                } else if (list.type == 2) {
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        content = HomeFragmentHomeScreenClosure3x1x2x2(list)
                    )
                } else if (list.type == 3) {
                    // Type 3 adds one row per playlet_info element, so four elements give four
                    // rows; type values other than 1, 2 or 3 add nothing.
                    list.playlet_info.forEach {
                        item(
                            span = StaggeredGridItemSpan.FullLine,
                            content = HomeFragmentHomeScreenClosure3x1x2x3x1(it)
                        )
                    }
                }
            }
        })
}
