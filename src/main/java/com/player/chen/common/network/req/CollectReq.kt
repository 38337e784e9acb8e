/*
 * Sends an act_type action on tv_id, with series_num defaulting to 1 and the user fields inherited
 * from BodyReq.
 */
package com.player.chen.common.network.req

data class CollectReq(
    val tv_id: String = "",
    val act_type: Int = 0,
    val series_num: Int = 1
) : BodyReq()
