/*
 * Returns a staggered-grid item lambda that draws one PlayletInfo with HomeAllView, capturing that
 * info so each item shows its own entry.
 */
package com.player.chen.feature.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.player.chen.model.PlayletInfo

internal fun HomeFragmentHomeScreenClosure3x1x2x3x1(info: PlayletInfo): @Composable LazyStaggeredGridItemScope.() -> Unit = {
    HomeAllView(info)
}
