package com.player.chen.feature.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.player.chen.model.HomeList

internal class HomeFragmentHomeScreenClosure3x1x2x1(private val list: HomeList) :
        @Composable LazyStaggeredGridItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope) {
        HomeTitle(list.title, list.zlan_id, list.showMore)
    }
}
