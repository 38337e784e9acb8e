/*
 * An unchecked exception with a numeric code. Its message returns msg, so it may be null.
 */
package com.player.chen.common.model

data class ApiException(
    val code: Int,
    val msg: String? = null
) : RuntimeException() {
    override val message: String?
        get() = msg
}
