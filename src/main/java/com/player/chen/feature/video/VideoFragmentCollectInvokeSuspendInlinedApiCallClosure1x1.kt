/*
 * Sends a collect or un-collect request for the fragment's current episode and returns the server
 * result; an offline device or any thrown error yields code 500 instead.
 */
package com.player.chen.feature.video

import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.network.req.CollectReq
import com.player.chen.network.RetrofitNetwork

import kotlinx.coroutines.CoroutineScope

/**
 * 收藏视频
 */
class VideoFragmentCollectInvokeSuspendInlinedApiCallClosure1x1(
    private val fragment: VideoFragment
) : suspend (CoroutineScope) -> ApiResultBean<Any> {
    override suspend fun invoke(scope: CoroutineScope): ApiResultBean<Any> {
        return try {
            if (!NetworkUtils.isConnected()) {
                return ApiResultBean(code = 500, msg = "Network connection error")
            }
            // An isCollect of 1 sends act_type 2 and any other value sends 1; a null response
            // fails the !! and lands in the catch.
            RetrofitNetwork.api.collect(
                CollectReq(
                    tv_id = fragment.tvId.toString(),//电视剧id
                    act_type = if (fragment.isCollect == 1) 2 else 1,//1:收藏 2:取消收藏
                    series_num = fragment.num
                )
            )!!
        } catch (e: Throwable) {
            ApiResultBean(code = 500, msg = e.message)
        }
    }
}
