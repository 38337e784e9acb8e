/*
 * Suspend closure that starts observing AdjustUpdate events with the activity as owner and CREATED
 * as minimum state.
 */
package com.player.chen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityOnCreateClosure4x1(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launching in lifecycleScope ties the observer to the activity and lets invoke return at
        // once.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.observeAdjustUpdates(activity, Lifecycle.State.CREATED)
        }
    }
}
