// Stand-in for Tencent's TXLiveBase (native SDK, cannot load here). The licence server is not here:
// the licence is always refused (a negative result), as a licence check that cannot be passed.
package com.tencent.rtmp

import android.content.Context
import com.tencent.liteav.base.ContextUtils

abstract class TXLiveBaseListener {
    open fun onLicenceLoaded(result: Int, reason: String) {}
}

class TXLiveBase private constructor() {
    var licenceUrl: String? = null
        private set

    fun setLicence(context: Context, url: String, key: String) {
        ContextUtils.initApplicationContext(context)
        licenceUrl = url
        listener?.onLicenceLoaded(LICENCE_REFUSED, "licence server not reachable: $url")
    }

    companion object {
        const val LICENCE_REFUSED = -1
        private val instance = TXLiveBase()
        private var listener: TXLiveBaseListener? = null

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun setListener(listener: TXLiveBaseListener?) {
            this.listener = listener
        }
    }
}
