/*
 * A bus event callback: only a WatchNextVideo event makes the given WatchActivity go to its next
 * video; any other event does nothing.
 */
package com.player.chen.feature.watch

import com.player.chen.common.bus.Event

/**
 * 当前集播完: 滑动到下一集
 */
class WatchActivityInitViewInvokeSuspendInlinedObserveDefaultClosure2x1x1x1x2(
    private val event: Event,
    private val activity: WatchActivity,
) : () -> Unit {
    override fun invoke() {
        if (event is Event.WatchNextVideo) {
            activity.nextVideo()
        }
    }
}
