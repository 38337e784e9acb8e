/*
 * Closes the activity BaseApp reports as topmost, when invoked.
 */
package com.player.chen.feature.recharge

import com.player.chen.common.base.BaseApp

internal object RechargeScreenRechargeScreenClosure2x1x2 : () -> Unit {
    override fun invoke() {
        BaseApp.topAct.finish()
    }
}
