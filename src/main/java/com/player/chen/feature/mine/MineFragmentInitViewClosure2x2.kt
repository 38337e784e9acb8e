/*
 * Launches a coroutine on the fragment's lifecycleScope and the main dispatcher, inside
 * FlowEventBus's receiver scope, whose body is built from the fragment and
 * Lifecycle.State.CREATED.
 */
package com.player.chen.feature.mine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.player.chen.common.bus.FlowEventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MineFragmentInitViewClosure2x2(private val fragment: MineFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FlowEventBus.run {
            // Launching on fragment.lifecycleScope ties the coroutine to the fragment's lifecycle,
            // which cancels it once that lifecycle is destroyed.
            fragment.lifecycleScope.launch(
                Dispatchers.Main,
                block = MineFragmentInitViewInvokeSuspendInlinedObserveDefaultClosure2x2x1(
                    fragment,
                    Lifecycle.State.CREATED,
                    fragment
                )
            )
        }
    }
}
