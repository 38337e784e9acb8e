/*
 * Paged watch history; defaults to zero counts and null item list.
 */
package com.player.chen.model

data class WatchHistoryBean(
    val page_size: Int = 0,
    val total_count: Int = 0,
    val playlet_infos: List<WatchHistoryItem>? = null
)
