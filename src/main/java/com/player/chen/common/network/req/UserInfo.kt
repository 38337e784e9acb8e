/*
 * User data holder that, unlike the request classes beside it, extends no BodyReq, and all of its
 * fields default to empty strings.
 */
package com.player.chen.common.network.req

data class UserInfo(
    val userid: String = "",
    val email: String = "",
    val avatar: String = "",
    val username: String = "",
    val authorization_code: String = "",
)
