/*
 * Holds one page of CoinRecordItem entries with its page size and total count, and paylist
 * defaults to null rather than empty.
 */
package com.player.chen.model

data class CoinRecordResult(
    val page_size: Int = 0,
    val total_count: Int = 0,
    val paylist: List<CoinRecordItem>? = null
)
