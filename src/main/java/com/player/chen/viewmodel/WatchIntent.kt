/*
 * Declares the watch intents: fetch a video detail by id, or Check with position, tvId and num.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class WatchIntent : UiIntent {
    data class QueryVideoDetail(val id:Long) : WatchIntent()
    data class Check(val position:Int,val tvId:Long,val num:Int) : WatchIntent()
}
