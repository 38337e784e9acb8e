/*
 * Registers a recharge-success listener whose bus events go to a collector built from the
 * fragment, the CREATED state and the scope passed to invoke.
 */
package com.player.chen.feature.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 监听充值成功事件
 */
internal class VideoFragmentInitViewClosure3x2(
    private val fragment: VideoFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // Uses the fragment's lifecycleScope, so invoke returns at once and collection stops when
        // that lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Keyed by the event class's simple name; consecutive equal events are delivered only
            // once.
            FlowEventBus.getFlow<Event>(Event.RechargeSuccess::class.java.simpleName)
                .distinctUntilChanged()
                .collect(VideoFragmentInitViewInvokeSuspendInlinedObserveDefaultClosure3x2x1x1(fragment, Lifecycle.State.CREATED, scope, fragment))
        }
    }
}
