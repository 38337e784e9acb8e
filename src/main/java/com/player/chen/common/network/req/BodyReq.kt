/*
 * Adds the current user id, captured at construction, or an empty string when no user data is
 * stored.
 */
package com.player.chen.common.network.req

import com.player.chen.common.global.AppConstant

open class BodyReq(
    val userid: String = AppConstant.userData?.userid ?: ""
) : BodyBaseReq()
