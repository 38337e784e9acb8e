/*
 * Opens the account record screen from whichever activity BaseApp reports as topmost.
 */
package com.player.chen.feature.recharge

import com.player.chen.common.base.BaseApp
import com.player.chen.feature.record.AccountRecordActivity

internal object RechargeScreenRechargeScreenClosure2x1x1 : () -> Unit {
    override fun invoke() {
        AccountRecordActivity.launch(BaseApp.topAct)
    }
}
