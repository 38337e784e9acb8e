// Stand-in for com.king.ultraswiperefresh's indicators (see UltraSwipeRefresh.kt).
package com.king.ultraswiperefresh.indicator

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.king.ultraswiperefresh.UltraSwipeRefreshState

/** 下拉刷新时显示的转圈 */
@Composable
fun SwipeRefreshHeader(state: UltraSwipeRefreshState, contentColor: Color = Color.White) {
    if (state.isRefreshing) CircularProgressIndicator(color = contentColor)
}

/** 加载更多时显示的转圈 */
@Composable
fun SwipeRefreshFooter(state: UltraSwipeRefreshState, contentColor: Color = Color.White) {
    if (state.isRefreshing) CircularProgressIndicator(color = contentColor)
}
