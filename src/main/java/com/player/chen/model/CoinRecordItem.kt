/*
 * Holds one coin record with its amount, its happend_date string and its source, defaulting to
 * empty or zero.
 */
package com.player.chen.model

data class CoinRecordItem(
    val coins: Int = 0,
    val happend_date: String = "",
    val source: String = ""
)
