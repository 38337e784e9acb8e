/*
 * Process-wide header, query and raw header-line stores that BaseParamsInterceptor fills and reads
 * while holding a lock on this object.
 */
package com.player.chen.common.network.interceptor

object CommonParams {
    val queryParamsMap: HashMap<String, String> = HashMap()
    val headerParamsMap: HashMap<String, String> = HashMap()
    val headerLinesList: MutableList<String> = ArrayList()
}
