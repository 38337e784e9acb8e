/*
 * Relays event-bus events to MainActivity, but acts on them only once the owner's lifecycle
 * reaches minState.
 */
package com.player.chen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.bus.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles bus events once the owner's lifecycle is at least [minState].
 */
class MainActivityOnCreateInvokeSuspendInlinedObserveDefaultClosure4x1x1x1(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val activity: MainActivity,
) : FlowCollector<Event> {

    /**
     * Suspends until the lifecycle reaches minState. Only AdjustUpdate events then call
     * getAttribution, and all other events are dropped.
     */
    override suspend fun emit(value: Event) {
        lifecycleOwner.lifecycle.withStateAtLeast(minState) {
            if (value is Event.AdjustUpdate) {
                activity.getAttribution()
            }
        }
    }
}
