/*
 * Loads the user's collected playlets and watch history one page at a time, and keeps each in its
 * own list in the UI state. handleEvent sends each intent to one query. Both queries request pages
 * of 50 and flatten the response into PlayletInfo items.
 */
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
            is CollectIntent.QueryHistory -> queryHistory(event.page)
            is CollectIntent.QueryCollect -> queryCollect(event.page)
        }
    }

    private fun queryCollect(page: Int) {
        request({ RetrofitNetwork.api.collectList(PageReq(page, 50)) }, {
            val data = mutableListOf<PlayletInfo>()
            // Entries whose playlet_info is null are dropped, so a page can add fewer than 50
            // items.
            it.playlet_infos?.forEach { item->
                item.playlet_info?.let {data.add(it)}
            }
            // Page 1 replaces the list and any later page appends to it. For example, with 50
            // items shown, a page 2 that returns 50 leaves 100.
            sendUiState { copy(playletList = if (page == 1) data else playletList + data) }
        })
    }

    private fun queryHistory(page: Int){
        request({RetrofitNetwork.api.watchHistory(PageReq(page, 50))},{
            val data = mutableListOf<PlayletInfo>()
            it.playlet_infos?.forEach { item->
                item.playlet_info?.let { data.add(it) }
            }
            sendUiState { copy(historyList = if (page == 1) data else historyList + data) }
        })
    }
}
