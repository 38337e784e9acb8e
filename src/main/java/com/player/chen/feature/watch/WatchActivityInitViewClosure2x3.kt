/*
 * Subscribes the watch activity to the bus stream keyed by WatchJumpTo's simple class name and
 * hands each event to a collector built from the activity and the CREATED state.
 */
package com.player.chen.feature.watch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

// Observes WatchJumpTo events on the bus while the activity is at least CREATED.
internal class WatchActivityInitViewClosure2x3(
    private val activity: WatchActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the collection runs in lifecycleScope instead and ends when
     * the activity is destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // An event equal to the one just before it is dropped before it reaches the collector.
            FlowEventBus.getFlow(Event.WatchJumpTo::class.java.simpleName)
                .distinctUntilChanged()
                .collect(
                    WatchActivityInitViewInvokeSuspendInlinedObserveDefaultClosure2x3x1x1(
                        activity,
                        Lifecycle.State.CREATED,
                        activity,
                    )
                )
        }
    }
}
