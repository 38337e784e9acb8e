/*
 * Fetches watch history pages of 50 through request and turns each entry into its PlayletInfo,
 * tagged with the entry's series_num. It then publishes the list as state. Page 1 replaces the
 * list, and any other page is appended in arrival order.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.network.req.PageReq
import com.player.chen.model.PlayletInfo
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WatchHistoryViewModel @Inject constructor() :
    BaseViewModel<WatchHistoryUiState, WatchHistoryIntent>(WatchHistoryUiState()) {
    override fun handleEvent(event: WatchHistoryIntent) {
        when (event) {
            is WatchHistoryIntent.QueryHistory -> queryHistory(event.page)
        }

    }

    private fun queryHistory(page: Int) {
        request(
            block = {
                RetrofitNetwork.api.watchHistory(
                    PageReq(
                        page = page,
                        page_size = 50
                    )
                )
            },
            onSuccess = {
                val dataList = ArrayList<PlayletInfo>()
                it.playlet_infos?.forEach { item ->
                    item.playlet_info?.let {
                        // Entries without playlet_info are skipped; series_num comes from the
                        // outer entry.
                        dataList.add(it.copy(series_num = item.series_num))
                    }
                }
                sendUiState {
                    // Example: 50 items from page 2 after page 1's 50 give 100, and page 1 again
                    // resets the list to 50.
                    copy(playletList = if (page == 1) dataList else playletList + dataList)
                }
            }
        )
    }
}
