/*
 * Base for screens built on intents and states. sendIntent queues intents in an unlimited channel,
 * and one coroutine started in init drains it on Dispatchers.IO, calling the subclass's
 * handleEvent for each intent in the order sent. The state is held in Compose mutable state, so UI
 * that reads uiStates recomposes when sendUiState swaps in a new value. request runs a suspending
 * API call in viewModelScope and routes every outcome to onSuccess or onError.
 */
package com.player.chen.common.base

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.common.model.ApiException
import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.utils.toast

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * Description viewModel基类
 */
abstract class BaseViewModel<S : UiState, I : UiIntent>(viewState: S) : ViewModel(),
    IViewModelHandle<S, I> {

    /**
     * 事件来源也就是Intent队列，由单个协程收集，按先后顺序执行
     */
    private val intentChannel = Channel<I>(Channel.UNLIMITED)
    private val uiStatesState = mutableStateOf(viewState)

    /**
     * 当前UiState
     */
    var uiStates: S
        get() = uiStatesState.value
        set(value) {
            uiStatesState.value = value
        }


    init {
        handleIntent()
    }

    /**
     * 一切事件入口都基于消息队列，保证顺序化指令
     */
    private fun handleIntent() {
        viewModelScope.launch(Dispatchers.IO) {
            intentChannel.consumeAsFlow().collect { handleEvent(it) }
        }
    }


    fun <T> request(
        block: suspend () -> ApiResultBean<T>?,
        onSuccess: (T) -> Unit,
        onError: suspend (Throwable) -> Unit = {
            when (it) {
                is ApiException -> {
                    // The default handler shows no toast for these three codes. Any other
                    // ApiException shows its msg.
                    if (
                        it.code != 403 &&
                        it.code != 102001 &&
                        it.code != 205
                    ) {
                        it.msg?.toast()
                    }
                }
                else -> {
                    it.message?.toast()
                }
            }
        }
    ) {
        viewModelScope.launch {
            if (!NetworkUtils.isConnected()) {
                return@launch onError(ApiException(500, "Network connection error"))
            }
            runCatching {
                // A null response, a success with null data and a non-success code all reach
                // onError. For example, a bean with code 205 is passed on but gets no toast by
                // default.
                val bean = block.invoke() ?: throw ApiException(-999, "Empty response")
                if (bean.isSuccess()) {
                    bean.data?.also(onSuccess)
                        ?: onError(ApiException(-999, bean.msg))
                } else onError(ApiException(bean.code, bean.msg))
            }.onFailure {
                // A cancellation, such as when viewModelScope is cancelled, is dropped, so it
                // never reaches onError.
                if (it is CancellationException) Unit
                else onError(it)
            }
        }
    }

    /**
     * 发送事件入口，只允许在该函数发送
     * @param viewIntent 具体事件声明
     */
    fun sendIntent(viewIntent: I) {
        intentChannel.trySend(viewIntent)    // unlimited: never refused, and in the order sent
    }

    /**
     * 发送界面渲染变更
     */
    fun sendUiState(copy: S.() -> S) {
        // The lambda receives the current state and returns its replacement, for example a
        // data-class copy with one field changed.
        uiStates = uiStates.copy()
    }

}
