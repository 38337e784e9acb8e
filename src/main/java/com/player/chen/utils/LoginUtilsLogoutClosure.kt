/*
 * Logs the user out by running the request object on the IO dispatcher and then showing a toast
 * with the result. LoginUtils.appInit() resets the app whether the server reports success or not.
 * Any failure other than coroutine cancellation is shown as a toast with its message.
 */
package com.player.chen.utils

import com.player.chen.R
import com.player.chen.common.base.BaseApp
import com.player.chen.common.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * 退出登录
 */
internal class LoginUtilsLogoutClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // The second argument is the suspend block that withContext runs on IO, and its return
            // value becomes logoutResultBean.
            val logoutResultBean = withContext(
                Dispatchers.IO,
                LoginUtilsLogoutInvokeSuspendLambdaInlinedApiCallClosure1x1x1(),
            )
            // Only the toast text differs between the two branches, because appInit runs in both.
            if (logoutResultBean.isSuccess()) {
                BaseApp.appContext.getString(R.string.str_set_account_close).toast()
                LoginUtils.appInit()
            } else {
                "${logoutResultBean.msg}".toast()
                LoginUtils.appInit()
            }
        }.onFailure { e ->
            // 协程取消不提示
            if (e !is CancellationException) {
                "${e.message}".toast()
            }
        }
    }
}
