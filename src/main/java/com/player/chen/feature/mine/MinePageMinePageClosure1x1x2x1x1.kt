/*
 * Opens RechargeActivity from BaseApp.topAct each time this no-argument action runs.
 */
package com.player.chen.feature.mine

import com.player.chen.common.base.BaseApp
import com.player.chen.feature.recharge.RechargeActivity

internal object MinePageMinePageClosure1x1x2x1x1 : () -> Unit {
    override fun invoke() {
        RechargeActivity.launch(BaseApp.topAct)
    }

}
