/*
 * Callback that requests the following video over the event bus, choosing which event to post by
 * whether the fragment was entered from a list.
 */
package com.player.chen.feature.video

import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus

internal class VideoFragmentPlayVideoClosure1x3(
    private val fragment: VideoFragment
) : () -> Unit {
    override fun invoke() {

        if (fragment.isListEnter)
            FlowEventBus.post(Event.NextVideo())
        else
            FlowEventBus.post(Event.WatchNextVideo())
    }
}
