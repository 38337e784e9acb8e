/*
 * Adds an ad source and a network string to the user-tagged request fields.
 */
package com.player.chen.common.network.req

data class AppInitReq(
    val ad_source: Int = 0,
    val network: String = "",
) : BodyReq()
