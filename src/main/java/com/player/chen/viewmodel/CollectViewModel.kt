package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.network.req.PageReq
import com.player.chen.model.PlayletInfo
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CollectViewModel @Inject constructor(
) : BaseViewModel<CollectUiState, CollectIntent>(CollectUiState()) {
    override fun handleEvent(event: CollectIntent) {
        when(event){
            is CollectIntent.QueryHistory -> queryHistory()
            is CollectIntent.QueryCollect -> queryCollect()
        }
    }

    private fun queryCollect() {
        request({ RetrofitNetwork.api.collectList(PageReq(page_size = 50)) }, {
            val data = mutableListOf<PlayletInfo>()
            it.playlet_infos?.forEach { item->
                item.playlet_info?.let {data.add(it)}
            }
            sendUiState { copy(playletList = data) }
        })
    }

    private fun queryHistory(){
        request({RetrofitNetwork.api.watchHistory(PageReq(page_size = 50))},{
            val data = mutableListOf<PlayletInfo>()
            it.playlet_infos?.forEach { item->
                item.playlet_info?.let { data.add(it) }
            }
            sendUiState { copy(historyList = data) }
        })
    }
}
