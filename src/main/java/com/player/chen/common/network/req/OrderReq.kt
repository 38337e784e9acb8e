/*
 * Order request body whose username default is read from AppConstant.userData each time an
 * instance is built, and is empty when no user data is set.
 */
package com.player.chen.common.network.req

import com.player.chen.common.global.AppConstant

data class OrderReq(
    val username: String = AppConstant.userData?.username ?: "",
    val  episode_num: Int = 0,
    val  tv_id: Int = 0,
    val  topup: Int = 0,
    val  product_id: String = "",
    val  amount: Int = 0,
) : BodyReq()
