/*
 * Re-runs app init on the IO dispatcher and posts an AdjustReList event to the bus only when the
 * result succeeds.
 */
package com.player.chen

import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivityReInitClosure(private val adSource: Int, private val network: String?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // callAppInit catches every error except cancellation, so a failed init just skips the
        // post.
        val result = withContext(Dispatchers.IO) {
            callAppInit(adSource, network)
        }
        if (result.isSuccess()) {
            FlowEventBus.post(Event.AdjustReList())
        }
    }
}
