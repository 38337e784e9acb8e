/*
 * Event bus keyed by an event's simple class name. post() emits into the flow for that key, and
 * observe() collects the same flow for a lifecycle owner. Each flow is created the first time
 * either side asks for its key.
 */
package com.player.chen.common.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Description 事件总线: 每个事件类名一条 SharedFlow
 */
object FlowEventBus {
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    private fun flow(key: String) = flows.getOrPut(key) { MutableSharedFlow(extraBufferCapacity = 64) }

    fun post(event: Event) {
        // With no replay, an event posted while nothing collects is dropped. tryEmit also gives up
        // once the 64-slot buffer is full behind a slow collector.
        flow(event::class.java.simpleName).tryEmit(event)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getFlow(key: String): SharedFlow<T> = flow(key) as SharedFlow<T>

    /**
     * This is renamed on the JVM because, after erasure, it has the same signature as the generic
     * getFlow.
     */
    @JvmName("getEventFlow")
    fun getFlow(key: String): SharedFlow<Event> = getFlow<Event>(key)

    inline fun <reified T : Event> observe(owner: LifecycleOwner, crossinline block: (T) -> Unit) {
        owner.lifecycleScope.launch {
            // The key is T's own name, so observing a supertype does not receive events posted as
            // its subclasses.
            getFlow<T>(T::class.java.simpleName).collect {
                owner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) { block(it) }
            }
        }
    }
}
