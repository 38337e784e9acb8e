package com.player.chen.model

// 短剧栏目信息
data class ColumnInfo(
    val column_name: String = "",
    val tag: String = "",
    val zlan_id: String = "",
    val playlet_info: List<PlayletInfo> = emptyList()
)
