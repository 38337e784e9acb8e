/*
 * Passes values from the bus flow keyed by AdjustUpdate's simple class name to a closure holding
 * the lifecycle owner, minimum state and activity.
 */
package com.player.chen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import kotlinx.coroutines.flow.distinctUntilChanged

// Collects distinct AdjustUpdate events from the bus.
suspend fun MainActivity.observeAdjustUpdates(lifecycleOwner: LifecycleOwner, minState: Lifecycle.State) {

    // Equal values in a row are dropped, and collect suspends until the flow ends or is cancelled.
    FlowEventBus.getFlow(Event.AdjustUpdate::class.java.simpleName)
        .distinctUntilChanged()
        .collect(MainActivityOnCreateInvokeSuspendInlinedObserveDefaultClosure4x1x1x1(lifecycleOwner, minState, this))
}
