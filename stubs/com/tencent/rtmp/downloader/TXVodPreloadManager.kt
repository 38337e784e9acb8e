// Stand-in for Tencent's preload manager (native SDK, cannot load here): it records each preload
// task it is given and hands back its task id; nothing is downloaded.
package com.tencent.rtmp.downloader

import android.content.Context

interface ITXVodPreloadListener {
    fun onComplete(taskID: Int, url: String?)
    fun onError(taskID: Int, url: String?, code: Int, msg: String?)
}

class TXVodPreloadManager private constructor() {
    val tasks = mutableMapOf<Int, String>()

    fun startPreload(url: String, preloadSizeMB: Float, preferredResolution: Long, listener: ITXVodPreloadListener?): Int {
        val id = tasks.size + 1
        tasks[id] = url
        return id
    }

    companion object {
        private val instance = TXVodPreloadManager()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
