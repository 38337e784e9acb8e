/*
 * Declares the intents WatchHistoryViewModel accepts; QueryHistory's page defaults to 1.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class WatchHistoryIntent : UiIntent {
    //拉取历史记录
    data class QueryHistory(val page: Int = 1) : WatchHistoryIntent()
}
