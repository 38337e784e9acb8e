// Stand-in for com.king.ultraswiperefresh (UltraSwipeRefresh), which no registry serves: a small
// pull-to-refresh with the members the app calls, handing the gesture to Material3's PullToRefreshBox.
package com.king.ultraswiperefresh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.king.ultraswiperefresh.theme.UltraSwipeRefreshTheme

/** 刷新状态 */
class UltraSwipeRefreshState {
    var isRefreshing by mutableStateOf(false)
}

/** 内容滚动方式 */
enum class NestedScrollMode { Translate, FixedContent, FixedBehind }

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState = remember { UltraSwipeRefreshState() }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // In this stub, onLoadMore is never called, so pulling up loads nothing, unlike
    // UltraSwipeRefresh, which calls it on a pull-up load.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        indicator = {
            androidx.compose.foundation.layout.Box(Modifier.align(Alignment.TopCenter)) {
                UltraSwipeRefreshTheme.config.headerIndicator(state)
            }
        },
    ) { content() }
}
