/*
 * Check-in progress values; every field has a default, configuration null.
 */
package com.player.chen.model

data class SignInProgressBean(
    val checkin_days: Int = 0,
    val checkin_onday: Int = 0,
    val checkin_conf: CheckInConf? = null
)
