/*
 * Turns bus events into a call to initPager on the fragment, and withStateAtLeast suspends until
 * the owner's lifecycle is at least minState.
 */
package com.player.chen.feature.discover

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast

import com.player.chen.common.bus.Event

import kotlinx.coroutines.flow.FlowCollector

class DiscoverListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: DiscoverFragment
) :
    FlowCollector<Event> {
    // Handles the event only once the lifecycle has reached minState
    override suspend fun emit(event: Event) = lifecycleOwner.lifecycle.withStateAtLeast(minState) {
        // The flow is typed as the general Event, so any other event type reaching here does
        // nothing.
        if (event is Event.DiscoverList) {
            fragment.initPager()
        }
    }
}
