/*
 * This is the discover screen state. Playback starts on and the list starts empty until it is
 * loaded.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.DiscoverListBean

data class DiscoverUiState(
    val isPlay: Boolean = true,
    val discoverList: List<DiscoverListBean> = emptyList()
) : UiState
