/*
 * Calls the init endpoint and always returns an ApiResultBean, turning no connection or any thrown
 * error except cancellation into code 500 with a message.
 */
package com.player.chen

import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.model.AppInitBean
import com.player.chen.common.network.req.AppInitReq
import com.player.chen.network.RetrofitNetwork
import kotlinx.coroutines.CancellationException

suspend fun callAppInit(adSource: Int, network: String?): ApiResultBean<AppInitBean> {
    return try {
        if (!NetworkUtils.isConnected()) {
            ApiResultBean(
                500,
                "Network connection error",
            )
        } else {
            // A null network is sent as an empty string.
            RetrofitNetwork.api.init(AppInitReq(adSource, network ?: ""))
        }
    } catch (e: Throwable) {
        // Rethrowing cancellation lets the caller's coroutine stop instead of receiving a 500
        // result.
        if (e is CancellationException) throw e
        ApiResultBean(
            500,
            e.message,
        )
    }
}
