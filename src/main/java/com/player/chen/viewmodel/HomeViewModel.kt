/*
 * Handles home intents by fetching through the base request helper and writing the result into UI
 * state. Banners are stored as they arrive; the column data is flattened by toHomeList into typed
 * rows for the home list.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.model.HomVideoListBean
import com.player.chen.model.HomeList
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 首页: 轮播图 + 栏目列表
 */
@HiltViewModel
class HomeViewModel @Inject constructor() : BaseViewModel<HomeUiState, HomeIntent>(HomeUiState()) {

    override fun handleEvent(event: HomeIntent) {
        when (event) {
            is HomeIntent.QueryBannerList -> request({ RetrofitNetwork.api.homeBanner() }, {
                sendUiState { copy(banners = it) }
            })

            is HomeIntent.QueryVideoList -> request({ RetrofitNetwork.api.homeVideoList() }, {
                sendUiState { copy(videoList = toHomeList(it)) }
            })
        }
    }

    companion object {
        /**
         * 每个栏目: 标题(type 1) + 横向一行(type 2), 空栏目不显示; 其余短剧逐行显示(type 3)
         */
        fun toHomeList(bean: HomVideoListBean): List<HomeList> {
            val list = mutableListOf<HomeList>()
            // Empty columns are dropped before any row is built, so a title row never appears
            // without its row of playlets.
            bean.column_info.filter { it.playlet_info.isNotEmpty() }.forEach {
                list.add(HomeList(type = 1, title = it.column_name, zlan_id = it.zlan_id))
                list.add(HomeList(type = 2, title = it.column_name, zlan_id = it.zlan_id, playlet_info = it.playlet_info))
            }
            // All remaining playlets form one type 3 entry after every column; two non-empty
            // columns plus loose playlets give types 1, 2, 1, 2, 3.
            if (bean.playlet_infos.isNotEmpty()) {
                list.add(HomeList(type = 3, showMore = false, playlet_info = bean.playlet_infos))
            }
            return list
        }
    }
}
