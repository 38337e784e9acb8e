/*
 * State holding a category's playlets, starting as an empty list.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.PlayletInfo

data class CategoryUiState(
    val playletList: List<PlayletInfo> = listOf(),
) : UiState
