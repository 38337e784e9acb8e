/*
 * Opens WatchHistoryActivity from BaseApp.topAct each time this no-argument action runs.
 */
package com.player.chen.feature.mine

import com.player.chen.common.base.BaseApp
import com.player.chen.feature.history.WatchHistoryActivity

internal object MinePageMinePageClosure1x1x4 : () -> Unit {
    override fun invoke() {
        WatchHistoryActivity.launch(BaseApp.topAct)
    }

}
