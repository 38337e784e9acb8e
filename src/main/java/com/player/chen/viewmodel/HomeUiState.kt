/*
 * Home screen state holding banners and video entries, both empty lists until loaded.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.BannerBean
import com.player.chen.model.HomeList

data class HomeUiState(
    val banners: List<BannerBean> = emptyList(),
    val videoList: List<HomeList> = emptyList()
) : UiState
