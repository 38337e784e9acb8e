/*
 * Returns a staggered-grid item lambda that hands a HomeList's playlet_info to HomeVideoHor, so
 * the section draws its own video entries.
 */
package com.player.chen.feature.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.player.chen.model.HomeList

internal fun HomeFragmentHomeScreenClosure3x1x2x2(list: HomeList): @Composable LazyStaggeredGridItemScope.() -> Unit = {
    HomeVideoHor(list.playlet_info)
}
