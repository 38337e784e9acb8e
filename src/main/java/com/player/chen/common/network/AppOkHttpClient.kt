/*
 * Builds a new OkHttpClient on each call. The client skips any system proxy, sends every request
 * through BaseParamsInterceptor, and times out connecting or reading after 15 seconds.
 */
package com.player.chen.common.network

import com.player.chen.common.network.interceptor.BaseParamsInterceptor
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.concurrent.TimeUnit

object AppOkHttpClient {

    fun initClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        //不使用代理
        builder.proxy(Proxy.NO_PROXY)
        builder.addInterceptor(BaseParamsInterceptor())
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)

        return builder.build()
    }
}
