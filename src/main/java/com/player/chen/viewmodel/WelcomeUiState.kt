/*
 * Welcome screen state, starting as not initialised with zero retries.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState

data class WelcomeUiState(val isInit: Boolean = false,val initRetryCount:Int= 0) : UiState
