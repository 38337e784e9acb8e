/*
 * One watched entry; every field has a default, playlet_info null.
 */
package com.player.chen.model

data class WatchHistoryItem(
    val last_time: String = "",
    val series_num: Int = 0,
    val tv_id: String = "",
    val vedio_link: String = "",
    val playlet_info: PlayletInfo? = null
)
