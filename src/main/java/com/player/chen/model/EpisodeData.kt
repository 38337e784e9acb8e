package com.player.chen.model

// ── 集数数据 ─────────────────────────────────────────
data class EpisodeData(
    val series_num: Int  = 0,
    val deblocking: Int  = 0,
    val price: Int       = 0
)
