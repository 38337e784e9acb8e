/*
 * Turns RequestVideoDetail bus events into a QueryVideoDetail intent sent to the activity's view
 * model, using the tvId read when each event is handled.
 */
package com.player.chen.feature.watch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast

import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.viewmodel.WatchIntent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

// Re-queries the video detail whenever a RequestVideoDetail event arrives and the activity is at least CREATED.
internal class WatchActivityInitViewClosure2x4(
    private val activity: WatchActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in lifecycleScope on the main thread and is
     * cancelled on destroy.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus.getFlow(Event.RequestVideoDetail::class.java.simpleName)
                .distinctUntilChanged()
                .collect {
                    // withStateAtLeast suspends until the lifecycle reaches CREATED before it runs
                    // the block, so later events wait behind it.
                    activity.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                        // The bus flow is looked up by name only, so the event type is checked
                        // here and any other value is skipped.
                        if (it is Event.RequestVideoDetail) {
                            activity.viewModel.sendIntent(WatchIntent.QueryVideoDetail(activity.tvId))
                        }
                    }
                }
        }
    }
}
