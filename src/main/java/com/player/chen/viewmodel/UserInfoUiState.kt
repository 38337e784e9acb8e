/*
 * UI state with optional user data, null by default until set.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.common.model.UserData

data class UserInfoUiState(val userData: UserData? = null) : UiState
