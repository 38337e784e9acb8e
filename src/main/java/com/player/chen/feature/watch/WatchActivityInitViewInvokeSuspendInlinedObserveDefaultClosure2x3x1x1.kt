/*
 * Collects bus events and waits until the owner's lifecycle reaches minState, then jumps the
 * activity to the page that a WatchJumpTo event gives.
 */
package com.player.chen.feature.watch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.bus.Event
import kotlinx.coroutines.flow.FlowCollector

class WatchActivityInitViewInvokeSuspendInlinedObserveDefaultClosure2x3x1x1(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val activity: WatchActivity

) : FlowCollector<Event>  {


    override suspend fun emit(event: Event) {

        lifecycleOwner.lifecycle.withStateAtLeast(minState){
            // Events of other types are dropped after the wait, and false is passed as the second
            // argument to jumpToPage.
            if(event is Event.WatchJumpTo){
                //跳转到指定位置的视频
                activity.jumpToPage(event.position,false)
            }
        }
    }
}
