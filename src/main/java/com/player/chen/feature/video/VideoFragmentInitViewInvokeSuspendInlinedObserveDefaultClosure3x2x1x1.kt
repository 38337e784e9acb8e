/*
 * Collects bus events and reacts only to RechargeSuccess, running the check once the lifecycle
 * reaches minState.
 */
package com.player.chen.feature.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast

import com.player.chen.common.bus.Event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Special collector to handle recharge events
 */
class VideoFragmentInitViewInvokeSuspendInlinedObserveDefaultClosure3x2x1x1(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val scope: CoroutineScope,
    private val fragment: VideoFragment
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        lifecycleOwner.lifecycle.withStateAtLeast(minState) {
            if (value is Event.RechargeSuccess) {
                // 延迟后重新请求视频
                scope.launch {
                    delay(500)
                    fragment.getVideoPath(fragment.tvId, fragment.num)
                }
            }
        }
    }
}
