/*
 * Request body carrying a single product_type, which is 0 unless the caller sets it.
 */
package com.player.chen.common.network.req

data class RechargeReq(val product_type: Int = 0): BodyReq()
