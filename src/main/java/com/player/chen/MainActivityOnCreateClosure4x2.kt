/*
 * Polls attribution every 3 seconds while the refresh flag stays set and the count is below 30.
 */
package com.player.chen

import com.player.chen.common.global.AppConstant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MainActivityOnCreateClosure4x2(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both values are re-read before each pass, and the delay comes first, so the first call
        // happens after 3 seconds.
        while (AppConstant.isRefreshUserSource && AppConstant.refreshUserSourceCount < 30) {
            delay(3000L)
            activity.getAttribution()
        }
    }
}
