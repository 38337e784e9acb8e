/*
 * Video details; all fields default, nested list and info default null.
 */
package com.player.chen.model

data class VideoDetailBean(
    val tv_id: Long = 0,
    val wallet: Int = 0,
    val episode_total: Int = 0,
    val episode_data: List<EpisodeData>? = null,
    val playlet_info: PlayletInfo? = null
)
