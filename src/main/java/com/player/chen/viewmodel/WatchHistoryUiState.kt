/*
 * Holds the watch history list for the UI, empty by default.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.PlayletInfo

data class WatchHistoryUiState(val playletList: List<PlayletInfo> = emptyList()) : UiState
