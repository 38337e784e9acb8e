package com.player.chen.model

// 收藏列表
data class CollectListBean(
    val page_size: Int = 0,
    val total_count: Int = 0,
    val playlet_infos: List<WatchHistoryItem>? = null
)
