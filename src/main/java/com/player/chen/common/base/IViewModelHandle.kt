/*
 * Contract by which BaseViewModel hands each queued intent to a subclass.
 */
package com.player.chen.common.base

/**
 * Description 事件状态管理
 */
interface IViewModelHandle<S : UiState, I : UiIntent> {
    fun handleEvent(event: I)
}
