/*
 * Lists the user actions of the sign-in and task screen as UiIntent values; only the two task
 * actions carry a task id.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class SignInTaskIntent : UiIntent {
	//签到
	data object SignIn : SignInTaskIntent()

	//签到进度查询
	data object QuerySignInProgress : SignInTaskIntent()

	//活跃度进度查询
	data object QueryActProgress : SignInTaskIntent()

	//领取活跃度奖励
	data class ReceiveTask(val task_id: Int) : SignInTaskIntent()

	//前往完成任务
	data class GoComplete(val task_id: Int) : SignInTaskIntent()
}
