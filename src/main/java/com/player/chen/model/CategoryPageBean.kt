package com.player.chen.model

// 分类页面 API 响应
data class CategoryPageBean(
    val page_size: Int = 0,
    val total_count: Int = 0,
    val playlet_infos: List<PlayletInfo>
)
