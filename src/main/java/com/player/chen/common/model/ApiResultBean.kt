package com.player.chen.common.model

import java.io.Serializable

class ApiResultBean<T>(
    var code: Int = 0,
    var msg: String? = null
) : Serializable {
    var data: T? = null

    val isSuccess: Boolean get() = code == 0
}
