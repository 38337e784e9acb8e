/*
 * Intents asking for one page of history or of collected playlets, starting at page 1.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class CollectIntent : UiIntent {

    data class QueryHistory(val page : Int = 1) : CollectIntent()
    data class QueryCollect(val page: Int = 1) : CollectIntent()

}
