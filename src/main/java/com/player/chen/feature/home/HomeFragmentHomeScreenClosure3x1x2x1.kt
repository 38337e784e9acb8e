/*
 * Returns a staggered-grid item lambda that draws a section header from a HomeList's title,
 * zlan_id and showMore values through HomeTitle.
 */
package com.player.chen.feature.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.player.chen.model.HomeList

internal fun HomeFragmentHomeScreenClosure3x1x2x1(list: HomeList): @Composable LazyStaggeredGridItemScope.() -> Unit = {
    HomeTitle(list.title, list.zlan_id, list.showMore)
}
