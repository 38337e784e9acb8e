/*
 * Opens SettingActivity from BaseApp.topAct each time this no-argument action runs.
 */
package com.player.chen.feature.mine

import com.player.chen.common.base.BaseApp
import com.player.chen.feature.setting.SettingActivity

internal object MinePageMinePageClosure1x1x7 : () -> Unit {
    override fun invoke() {
        SettingActivity.launch(BaseApp.topAct)
    }

}
