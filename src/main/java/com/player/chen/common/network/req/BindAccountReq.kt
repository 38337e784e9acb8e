/*
 * Carries an access token, login type and optional user info, and extends BodyBaseReq, so it has
 * no userid field.
 */
package com.player.chen.common.network.req

data class BindAccountReq(
    val access_token: String = "",
    val login_type: Int = 0,
    val userinfo: UserInfo? = null
) : BodyBaseReq()
