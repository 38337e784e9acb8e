/*
 * Routes a link by its scheme. biteplay links open the watch screen for their id query parameter.
 * Any other non-blank link opens in the web screen with the given title.
 */
package com.player.chen.utils

import android.net.Uri
import com.player.chen.common.base.BaseApp
import com.player.chen.feature.watch.WatchActivity
import com.player.chen.feature.web.WebActivity

/**
 * 链接跳转: 应用内链接 biteplay://…?id=N 打开短剧 N, 其他链接用网页打开
 */
object AppJump {
    private const val APP_SCHEME = "biteplay"

    fun jump(link: String, title: String) {
        if (link.isBlank()) return
        val uri = Uri.parse(link)
        if (uri.scheme == APP_SCHEME) {
            // A missing or non-numeric id becomes 0, so a link ending in ?id=abc opens nothing.
            val id = uri.getQueryParameter("id")?.toLongOrNull() ?: 0L
            if (id > 0) WatchActivity.launch(BaseApp.topAct, id, 0, false)
        } else {
            WebActivity.launch(BaseApp.topAct, link, title)
        }
    }
}
