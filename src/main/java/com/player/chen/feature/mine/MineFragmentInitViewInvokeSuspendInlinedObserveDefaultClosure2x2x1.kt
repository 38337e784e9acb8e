/*
 * Suspend block that collects the bus flow for LoginOut and asks the fragment's view model to
 * query user info again. Each event is held until the owner's lifecycle reaches minState.
 */
package com.player.chen.feature.mine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.viewmodel.UserInfoIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Refreshes the user info on LoginOut once the owner's lifecycle is at least [minState].
 */
internal class MineFragmentInitViewInvokeSuspendInlinedObserveDefaultClosure2x2x1(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: MineFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged drops an event equal to the one just before it, so a repeated equal
        // LoginOut is handled once.
        FlowEventBus.getFlow(Event.LoginOut::class.java.simpleName)
            .distinctUntilChanged()
            .collect { event ->
                lifecycleOwner.lifecycle.withStateAtLeast(minState) {
                    // The flow is keyed by simple class name only, so this type check keeps out
                    // any other Event whose simple name is also LoginOut.
                    if (event is Event.LoginOut) fragment.viewModel.sendIntent(UserInfoIntent.QueryUserInfo)
                }
            }
    }
}
