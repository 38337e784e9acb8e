/*
 * Runs a suspend API call on the IO dispatcher so callers get an ApiResultBean rather than an
 * exception: no network connection or any thrown error becomes a code-500 result.
 * ApiException.toResult converts a caught error into the same shape.
 */
package com.player.chen.common.network

import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.common.model.ApiException
import com.player.chen.common.model.ApiResultBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求数据方法封装
 * */
suspend inline fun <T : Any> apiCall(crossinline call: suspend CoroutineScope.() -> ApiResultBean<T>): ApiResultBean<T> {
    return withContext(Dispatchers.IO) {
        try {
            if (!NetworkUtils.isConnected()) {
                return@withContext ApiResultBean(500, "Network connection error")
            }
            call.invoke(this)
        } catch (t: Throwable) {
            ApiResultBean(500, t.message)
        }
    }
}

fun <T : Any?> ApiException.toResult(): ApiResultBean<T> = ApiResultBean(code, message)
