/*
 * State keeping history and collected playlets in separate lists, both empty by default.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.PlayletInfo

data class CollectUiState(
    val historyList: List<PlayletInfo> = listOf(),
    val playletList: List<PlayletInfo> = listOf()
) : UiState
