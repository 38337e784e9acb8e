/*
 * Verification request body whose four string fields have no defaults, so callers must supply each
 * one.
 */
package com.player.chen.common.network.req

data class VerifyReq(
    val order_num: String,
    val receipt: String,
    val signature: String,
    val purchase_token: String,
) : BodyReq()
