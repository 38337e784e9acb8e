/*
 * Holds seven per-day check-in values, day1 through day7, each defaulting to zero.
 */
package com.player.chen.model

data class CheckInConf(
    val day1: Int = 0,
    val day2: Int = 0,
    val day3: Int = 0,
    val day4: Int = 0,
    val day5: Int = 0,
    val day6: Int = 0,
    val day7: Int = 0
)
