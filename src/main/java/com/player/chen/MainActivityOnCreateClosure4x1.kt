package com.player.chen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityOnCreateClosure4x1(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = Lifecycle.State.CREATED
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.observeAdjustUpdates(activity, state)
        }
    }
}
