/*
 * These are the actions the discover screen can send: set playback, load the discover list, or
 * collect an episode.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class DiscoverIntent : UiIntent {
    data class SetPlayState(val isPlay: Boolean) : DiscoverIntent()

    data object QueryDiscoverList : DiscoverIntent()

    data class Collect(val tv_id: Long, val series_num: Int) : DiscoverIntent()
}
