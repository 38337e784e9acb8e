package com.player.chen.common.widget.dialog

import android.content.Context

import androidx.appcompat.app.AppCompatDialog

/**
 * 应用更新窗口
 */
class AppUpdateDialog(context: Context) : AppCompatDialog(context) {
}
