/*
 * Turns WatchIntent events into network calls through the base request helper. A detail query
 * stores the returned VideoDetailBean in WatchUiState and then posts Event.VideoDetail. An episode
 * check posts Event.WatchJumpTo with the caller's position on success. A failed check shows any
 * error message as a toast, and posts the jump anyway only for ApiException code 36.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.model.ApiException
import com.player.chen.common.network.req.PlayletListReq
import com.player.chen.common.utils.toast
import com.player.chen.model.VideoDetailBean
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WatchViewModel @Inject constructor() :
    BaseViewModel<WatchUiState, WatchIntent>(WatchUiState()) {

    override fun handleEvent(event: WatchIntent) {
        when (event) {
            is WatchIntent.QueryVideoDetail -> {
                videoDetail(event.id)
            }

            is WatchIntent.Check -> {
                // The position is never sent to the server; it is only carried through to the
                // WatchJumpTo event.
                check(event.position, event.tvId, event.num)
            }
        }

    }

    private fun check(
        position: Int, tvId: Long, num: Int,
    ) {
        request(
            {
                // Both calls build PlayletListReq: here with tvId and num, and for the detail
                // query with the id alone.
                RetrofitNetwork.api.check(PlayletListReq(tvId, num))
            },
            {
                FlowEventBus.post(Event.WatchJumpTo(position = position))
            }, { err ->
                err.message?.let { it.toast() }
                // Error code 36 still lets the player jump to the requested episode
                if (err is ApiException && (err.code == 36)) {
                    FlowEventBus.post(Event.WatchJumpTo(position = position))
                }
            })
    }

    private fun videoDetail(id: Long) {
        request(
            {
                RetrofitNetwork.api.videoDetail(PlayletListReq(id))
            },
            { it: VideoDetailBean ->
                sendUiState {
                    copy(
                        detail = it
                    )
                }
                // Posted only on success, after sendUiState has been called with the new detail.
                FlowEventBus.post(Event.VideoDetail)
            }
        )

    }

}
