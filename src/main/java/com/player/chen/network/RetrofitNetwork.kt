/*
 * Holds one shared Retrofit client, built on first use, that turns RetrofitNetworkApi calls into
 * HTTP requests with Gson conversion.
 */
package com.player.chen.network

import com.player.chen.common.network.AppOkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitNetwork {
    var baseUrl = "https://www.playlet-service.example"

    /**
     * baseUrl is read only once, here, so changes made after first access are ignored.
     */
    val api: RetrofitNetworkApi by lazy {
        Retrofit.Builder().baseUrl(baseUrl)
            .client(AppOkHttpClient.initClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(RetrofitNetworkApi::class.java)
    }
}
