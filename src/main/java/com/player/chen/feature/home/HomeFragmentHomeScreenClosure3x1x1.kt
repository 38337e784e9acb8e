package com.player.chen.feature.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.player.chen.viewmodel.HomeViewModel
import com.player.chen.widget.BannerView

internal class HomeFragmentHomeScreenClosure3x1x1(private val homeVM: HomeViewModel) :
        @Composable LazyStaggeredGridItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope) {
        BannerView(list = homeVM.uiStates.banners)
    }
}
