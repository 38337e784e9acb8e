/*
 * Starts MMKV, which must run before any default-instance use, and removes keys from it.
 */
package com.player.chen.common.utils

import android.content.Context

import com.tencent.mmkv.MMKV

object AppCache {

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    fun remove(key: String) {
        MMKV.defaultMMKV().removeValueForKey(key)
    }

}
