package com.player.chen.model

// ── 首页模块 ─────────────────────────────────────────
data class HomeList(
    val type: Int                   = 0,
    val title: String               = "",
    val zlan_id: String             = "",
    val showMore: Boolean       = true,
    val playlet_info: List<PlayletInfo> = emptyList()
)
