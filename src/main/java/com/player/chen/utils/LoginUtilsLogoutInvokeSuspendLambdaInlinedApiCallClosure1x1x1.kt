/*
 * Wraps the logout request as a suspend function value over a CoroutineScope, and turns every
 * failure into an ApiResultBean with code 500.
 */
package com.player.chen.utils

import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.common.model.ApiResultBean
import com.player.chen.network.RetrofitNetwork
import kotlinx.coroutines.CoroutineScope

class LoginUtilsLogoutInvokeSuspendLambdaInlinedApiCallClosure1x1x1 :
    suspend (CoroutineScope) -> ApiResultBean<Any> {

    override suspend fun invoke(scope: CoroutineScope): ApiResultBean<Any> {
        return try {
            if (!NetworkUtils.isConnected()) {
                ApiResultBean(500, "Network connection error")
            } else {
                // A null response throws at !!, and the catch turns it into a code 500 result.
                RetrofitNetwork.api.loginout()!!
            }
        } catch (e: Throwable) {
            ApiResultBean(500, e.message)
        }
    }
}
