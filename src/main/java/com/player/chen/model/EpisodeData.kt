package com.player.chen.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// ── 集数数据 ─────────────────────────────────────────
@Parcelize
data class EpisodeData(
    val series_num: Int  = 0,
    val deblocking: Int  = 0,
    val price: Int       = 0
) : Parcelable
