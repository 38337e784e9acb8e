/*
 * Fetches the play link for one episode on Dispatchers.IO, then updates the fragment back on the
 * caller's context. On success it saves progress, decrypts and plays the link, and posts a
 * detail-refresh event. On failure it marks a play error, shows the message, swaps in an empty
 * view and shows the controller.
 */
package com.player.chen.feature.video

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.network.req.PlayletListReq
import com.player.chen.common.utils.toast
import com.player.chen.model.DiscoverListBean
import com.player.chen.network.RetrofitNetwork
import com.player.chen.widget.dialog.Recharge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求视频路径
 * @param tvId 电视剧id
 * @param num 集数
 */
internal class VideoFragmentGetVideoPathClosure(
    private val tvId: Long,
    private val num: Int,
    private val fragment: VideoFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Being offline and thrown exceptions both map to code 500, so the else branch below
        // treats them like server errors.
        val result: ApiResultBean<DiscoverListBean> = withContext(Dispatchers.IO) {
            try {
                if (!NetworkUtils.isConnected()) {
                    return@withContext ApiResultBean(
                        code = 500,
                        msg = "Network connection error"
                    )
                }
                RetrofitNetwork.api.play(PlayletListReq(tv_id = tvId, series_num = num))!!
            } catch (e: Throwable) {
                ApiResultBean(
                    code = 500,
                    msg = e.message
                )
            }
        }
        if (result.isSuccess()) {
            // The stored value is a zero-based episode index, so num 3 is saved as 2 under the key
            // film_<tvId>.
            SPUtils.getInstance().put("film_$tvId", num - 1)
            fragment.isPlayError = false
            result.data?.vedio_link?.let {
                fragment.playVideo(AesCryptUtil.decrypt(it), fragment.cover)
            }
            FlowEventBus.post(Event.RequestVideoDetail())
        } else {
            fragment.isPlayError = true
            result.msg?.toast()
            fragment.binding.composeView.setContent {
                fragment.PlayEmptyView()
            }
            fragment.controllerSwitch(true)
            // Code 15 opens the recharge dialog with the price of the episode at index num - 1, or
            // 0 when that detail is missing.
            if (result.code == 15) {
                fragment.act?.let { activity ->
                    val videoDetail = activity.getVideoDetail(num - 1)
                    Recharge.show(fragment.childFragmentManager, videoDetail?.price ?: 0)
                }
            }
        }
    }
}
