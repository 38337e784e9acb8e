package com.player.chen.feature.discover

import com.player.chen.common.bus.Event

class DiscoverFragmentInitViewInvokeSuspendInlinedObserveDefaultClosure1x2x1x1x2(val event:Event, val fragment: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        if(event is Event.NextVideo){
            val currentItem = fragment.binding.vpVideo.currentItem+1
            fragment.jumpToPage(currentItem,true)
        }
    }
}
