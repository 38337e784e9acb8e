/*
 * Listens for video-detail bus events on the main thread and, once the activity's lifecycle is at
 * least CREATED, refreshes the detail view with setDetail.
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

class WatchActivityInitViewClosure2x2(private val activity: WatchActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 注册监听，生命周期至少为CREATED时才处理消息
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The channel name is the event class's simple name, and a repeat of the previous
            // event is skipped.
            FlowEventBus.getFlow(Event.VideoDetail::class.java.simpleName)
                .distinctUntilChanged()
                .collect { event ->
                    activity.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                        // The flow item is checked to be a VideoDetail before the refresh runs.
                        if (event is Event.VideoDetail) {
                            activity.setDetail()
                        }
                    }
                }
        }
    }
}
