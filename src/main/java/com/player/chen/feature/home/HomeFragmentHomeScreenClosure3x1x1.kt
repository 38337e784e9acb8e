/*
 * Returns a staggered-grid item lambda that shows the view model's banner list from uiStates in a
 * BannerView, read each time the item composes.
 */
package com.player.chen.feature.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.player.chen.viewmodel.HomeViewModel
import com.player.chen.widget.BannerView

internal fun HomeFragmentHomeScreenClosure3x1x1(homeVM: HomeViewModel): @Composable LazyStaggeredGridItemScope.() -> Unit = {
    BannerView(banners = homeVM.uiStates.banners)
}
