package com.player.chen.feature.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.player.chen.model.PlayletInfo

internal class HomeFragmentHomeScreenClosure3x1x2x3x1(private val info: PlayletInfo) :
        @Composable LazyStaggeredGridItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope) {
        HomeAllView(info)
    }
}
