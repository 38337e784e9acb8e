package com.player.chen.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 短剧发现页 - 分类信息
 */
@Parcelize
data class DiscoverListBean(
    val vedio_link: String = "",           // 视频连接
    val series_num: Int = 1,               // 连续集数
    val tv_id: Long = 0,
    val burning_time: String = "",         // 热官度
    val playlet_info: PlayletInfo? = null  // 短剧信息
) : Parcelable
