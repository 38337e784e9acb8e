/*
 * Holds sign-in and task progress for the screen; defaults give a null sign-in progress and no
 * tasks.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.SignInProgressBean
import com.player.chen.model.TaskProgressBean

data class SignInTaskUiState(
	val signInProgressBean: SignInProgressBean? = null,
	val taskProgressBean: List<TaskProgressBean> = listOf(),
) : UiState
