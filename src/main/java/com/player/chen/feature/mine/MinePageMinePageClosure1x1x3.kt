/*
 * Opens CollectActivity from BaseApp.topAct each time this no-argument action runs.
 */
package com.player.chen.feature.mine

import com.player.chen.common.base.BaseApp
import com.player.chen.feature.collect.CollectActivity

internal object MinePageMinePageClosure1x1x3 : () -> Unit {
    override fun invoke() {
        CollectActivity.launch(BaseApp.topAct)
    }

}
