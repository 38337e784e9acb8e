// Stand-in for Tencent's TXPlayerGlobalSetting (native SDK, cannot load here): keeps the cache settings.
package com.tencent.rtmp

object TXPlayerGlobalSetting {
    var cacheFolderPath: String? = null
        private set
    var maxCacheSize: Int = 0
        private set

    @JvmStatic
    fun setCacheFolderPath(path: String?) {
        cacheFolderPath = path
    }

    @JvmStatic
    fun setMaxCacheSize(sizeMB: Int) {
        maxCacheSize = sizeMB
    }
}
