package com.player.chen.model

// ── 首次充值项 ───────────────────────────────────────
data class FirstRechargeBean(
    val topup: Int           = 0,
    val product_id: String   = "",
    val price: String        = "",
    val coins: Int           = 0,
    val presend: Int         = 0
)
