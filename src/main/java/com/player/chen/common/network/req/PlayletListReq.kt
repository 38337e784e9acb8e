/*
 * Request body whose tv_id must be given, while series_num falls back to 0.
 */
package com.player.chen.common.network.req

data class PlayletListReq(val tv_id: Long, val series_num: Int = 0) : BodyReq()
