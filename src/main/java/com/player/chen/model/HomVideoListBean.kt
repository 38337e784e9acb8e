/*
 * Pairs a list of column entries with a list of playlet entries, both empty by default.
 */
package com.player.chen.model

data class HomVideoListBean(
    val column_info: List<ColumnInfo>        = emptyList(),
    val playlet_infos: List<PlayletInfo>     = emptyList()
)
