/*
 * Holds the current video detail for the UI; null by default.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.VideoDetailBean

data class WatchUiState(val detail: VideoDetailBean? = null) : UiState
