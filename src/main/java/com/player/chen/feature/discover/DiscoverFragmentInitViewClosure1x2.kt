/*
 * Subscribes the discover fragment to next-video events and passes each one to NextVideoCollector.
 */
package com.player.chen.feature.discover

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class DiscoverFragmentInitViewClosure1x2(private val fragment: DiscoverFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; launching in lifecycleScope on the main thread ties this
        // collection to the fragment's lifetime.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Events are looked up by their simple class name, and an event equal to the one just
            // before it is skipped.
            FlowEventBus
                .getFlow<Event>(Event.NextVideo::class.java.simpleName)
                .distinctUntilChanged()
                .collect(NextVideoCollector(fragment, Lifecycle.State.CREATED, fragment))
        }
    }
}
