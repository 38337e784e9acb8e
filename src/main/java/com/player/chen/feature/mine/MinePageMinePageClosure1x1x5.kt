/*
 * Opens WebActivity from BaseApp.topAct with a fixed URL and a title read from a string resource.
 */
package com.player.chen.feature.mine

import androidx.core.content.ContextCompat

import com.player.chen.R
import com.player.chen.common.base.BaseApp
import com.player.chen.feature.web.WebActivity

internal object MinePageMinePageClosure1x1x5 : () -> Unit {
    override fun invoke() {
        WebActivity.launch(
            BaseApp.topAct,
            "https://www.media-app.example/privacy",
            ContextCompat.getString(BaseApp.topAct, R.string.str_login_pri)
                .replace("《", "")
                .replace("》", "")
        )
    }
}
