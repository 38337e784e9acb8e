/*
 * Home screen intents, one each for loading banners and the video list.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class HomeIntent : UiIntent {
    data object QueryBannerList : HomeIntent()
    data object QueryVideoList : HomeIntent()
}
