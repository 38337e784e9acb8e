// Stand-in for Tencent LiteAV's ContextUtils (native SDK, cannot load here): the application context
// the player was created with.
package com.tencent.liteav.base

import android.content.Context

object ContextUtils {
    private var context: Context? = null

    @JvmStatic
    fun initApplicationContext(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = checkNotNull(context) { "no player created yet" }
}
