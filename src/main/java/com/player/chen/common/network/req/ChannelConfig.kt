/*
 * Compile-time identifiers that BodyBaseReq uses as the default appid and channel_id of each
 * request.
 */
package com.player.chen.common.network.req

object ChannelConfig {
    const val APPID: String = "PID90000002"
    const val ChannelId: String = "biteplay001"
}
