/*
 * Moves the discover pager one page forward with animation when the event is NextVideo, ignoring
 * any other event.
 */
package com.player.chen.feature.discover

import com.player.chen.common.bus.Event

class DiscoverFragmentInitViewInvokeSuspendInlinedObserveDefaultClosure1x2x1x1x2(val event:Event, val fragment: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        if(event is Event.NextVideo){
            fragment.jumpToPage(fragment.binding.vpVideo.currentItem+1,true)
        }
    }
}
