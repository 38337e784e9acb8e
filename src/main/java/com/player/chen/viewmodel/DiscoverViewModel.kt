/*
 * Holds the discover screen's play flag and list, which change only through intents handled in
 * handleEvent. A list load stores the response in the state. It then posts Event.DiscoverList on
 * FlowEventBus so listeners elsewhere learn that the list was loaded.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DiscoverViewModel @Inject constructor(
) : BaseViewModel<DiscoverUiState, DiscoverIntent>(DiscoverUiState()) {
    override fun handleEvent(event: DiscoverIntent) {
        when(event){
            is DiscoverIntent.SetPlayState -> setPlayState(event.isPlay)
            is DiscoverIntent.QueryDiscoverList ->discoverList()
            is DiscoverIntent.Collect -> collect(event.tv_id, event.series_num)
        }
    }

    private fun collect(tv_id: Long, series_num: Int) {

    }

    private fun discoverList() {
        request({RetrofitNetwork.api.discoverList()},{
            // The whole list is replaced each time, since this query has no paging.
            sendUiState { copy(discoverList = it) }
            FlowEventBus.post(Event.DiscoverList)
        })
    }

    private fun setPlayState(isPlay: Boolean) {
        sendUiState { copy(isPlay = isPlay) }
    }
}
