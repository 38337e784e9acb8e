/*
 * Starts a collector on the fragment's lifecycle scope and main dispatcher for the bus flow keyed
 * by the AdjustReList class's simple name. Each AdjustReList event reruns the fragment's
 * queryData.
 */
package com.player.chen.feature.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class HomeFragmentInitViewClosure3x1(private val fragment: HomeFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // distinctUntilChanged drops an event equal to the one just before it.
            // withStateAtLeast then holds each event until the lifecycle is at least CREATED.
            FlowEventBus.getFlow(Event.AdjustReList::class.java.simpleName).distinctUntilChanged()
                .collect { event ->
                    fragment.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) { // 当对应页面初始化后才开始处理对应事件
                        when (event) {
                            is Event.AdjustReList -> fragment.queryData()
                            else -> Unit
                        }
                    }
                }
        }
    }
}
