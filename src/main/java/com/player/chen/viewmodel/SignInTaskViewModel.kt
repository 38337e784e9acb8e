/*
 * Turns sign-in screen intents into network calls and navigation. handleEvent dispatches each
 * intent. Query calls write their results into the UI state through sendUiState. Check-in and task
 * receipt re-run the progress queries in their follow-up block so the state is reloaded. Complete
 * actions route by task id to recharge or close the top activity.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseApp
import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.network.req.TaskReceiveReq
import com.player.chen.constant.RouterPath
import com.player.chen.network.RetrofitNetwork
import com.therouter.TheRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SignInTaskViewModel @Inject constructor(

) : BaseViewModel<SignInTaskUiState, SignInTaskIntent>(SignInTaskUiState()) {

    /**
     * Each intent maps to one private action, and GoComplete and ReceiveTask pass their task_id
     * through unchanged.
     */
    override fun handleEvent(event: SignInTaskIntent) {
        when (event) {
            is SignInTaskIntent.QuerySignInProgress -> {
                querySignInProgress()
            }

            is SignInTaskIntent.SignIn -> {
                checkIn()
            }

            is SignInTaskIntent.QueryActProgress -> {
                actProgress()
            }

            is SignInTaskIntent.ReceiveTask -> {
                receiveTask(event.task_id)
            }

            is SignInTaskIntent.GoComplete -> {
                goComplete(event.task_id)
            }
        }
    }

    private fun actProgress() = request({
        RetrofitNetwork.api.actProgress()
    }, {
        sendUiState { copy(taskProgressBean = it) }
    })


    private fun checkIn() = request({
        RetrofitNetwork.api.checkIn()
    }, {
        // Both progress queries run again, so both progress fields in the UI state are reloaded
        // after checking in.
        querySignInProgress()
        actProgress()
    })

    /**
     * Ids 4 to 7 go to recharge, 8 goes through toFirstRecharge, 9 closes the top activity, and
     * any other id does nothing.
     */
    private fun goComplete(task_id: Int) {
        when (task_id) {
            4 -> {
                toRecharge()
            }

            5 -> {
                toRecharge()
            }

            6 -> {
                toRecharge()
            }

            7 -> {
                toRecharge()
            }

            8 -> {
                toFirstRecharge()
            }

            9 -> {
                toWatch()
            }
        }
    }


    private fun querySignInProgress() = request({
        RetrofitNetwork.api.checkInProgress()
    }, {
        sendUiState { copy(signInProgressBean = it) }
    })

    private fun receiveTask(task_id: Int) = request({
        RetrofitNetwork.api.receiveTask(TaskReceiveReq(task_id))
    }, {
        // Only activity progress is reloaded after receiving a task, and sign-in progress is left
        // as it was.
        actProgress()
    })

    private fun toRecharge() = TheRouter.build(RouterPath.RECHARGE).navigation()

    private fun toFirstRecharge() = TheRouter.build(RouterPath.RECHARGE).navigation()

    private fun toWatch() {
        BaseApp.topAct.finish()
    }


}
