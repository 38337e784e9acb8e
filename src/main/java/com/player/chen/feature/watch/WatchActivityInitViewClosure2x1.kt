/*
 * Subscribes the watch activity to next-video bus events and passes each new event, with the
 * activity, to a separate closure once the lifecycle reaches CREATED.
 */
package com.player.chen.feature.watch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The scope argument is unused, and the collector runs in the activity's lifecycleScope, so it
 * stops when the activity is destroyed.
 */
class WatchActivityInitViewClosure2x1(private val activity: WatchActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 注册监听，生命周期至少为CREATED时才处理消息
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The bus channel is keyed by the event class's simple name, and an event equal to the
            // one just before it is dropped.
            FlowEventBus.getFlow(Event.WatchNextVideo::class.java.simpleName)
                .distinctUntilChanged()
                .collect { event ->
                    //滑动到下一个视频
                    activity.lifecycle.withStateAtLeast(
                        Lifecycle.State.CREATED,
                        WatchActivityInitViewInvokeSuspendInlinedObserveDefaultClosure2x1x1x1x2(event, activity)
                    )
                }
        }
    }
}
