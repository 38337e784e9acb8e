/*
 * A serializable response wrapper. Only code 0 counts as success, and data may be null.
 */
package com.player.chen.common.model

import java.io.Serializable

class ApiResultBean<T>(
    var code: Int = 0,
    var msg: String? = null
) : Serializable {
    var data: T? = null

    fun isSuccess(): Boolean = code == 0
}
