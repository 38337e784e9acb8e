/*
 * Shows LoginDialog over BaseApp.topAct each time this no-argument action runs.
 */
package com.player.chen.feature.mine

import com.player.chen.common.base.BaseApp
import com.player.chen.widget.dialog.LoginDialog

internal object MinePageMinePageClosure1x1x1x2 : () -> Unit {
    override fun invoke() {
        LoginDialog.show(BaseApp.topAct)
    }

}
