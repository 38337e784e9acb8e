// Stand-in for com.king.ultraswiperefresh's theme (see UltraSwipeRefresh.kt): the app-wide settings.
package com.king.ultraswiperefresh.theme

import androidx.compose.runtime.Composable
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.SwipeRefreshFooter
import com.king.ultraswiperefresh.indicator.SwipeRefreshHeader

data class UltraSwipeRefreshConfig(
    val headerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    val footerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    val loadMoreEnabled: Boolean = true,
    val finishDelayMillis: Long = 0L,
    val vibrateEnabled: Boolean = false,
    val headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { SwipeRefreshHeader(it) },
    val footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { SwipeRefreshFooter(it) },
)

object UltraSwipeRefreshTheme {
    var config = UltraSwipeRefreshConfig()
}
