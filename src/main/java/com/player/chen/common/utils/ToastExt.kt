/*
 * Toast helpers that take text or a string resource and funnel into one centered ToastUtils call,
 * using the application context when none is given. Only centerToast uses the platform Toast
 * instead.
 */
package com.player.chen.common.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androidx.annotation.StringRes

import com.blankj.utilcode.util.ToastUtils
import com.player.chen.common.base.BaseApp

fun Context.toast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    // Only LENGTH_LONG gives a long toast; any other duration value, including LENGTH_SHORT, shows
    // a short one.
    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(duration == Toast.LENGTH_LONG).show(content)
}

fun Context.toast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(getString(id), duration)
}

fun toast(content: String, context: Context = BaseApp.appContext, duration: Int = Toast.LENGTH_SHORT) {
    context.toast(content, duration)
}

fun toast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT, context: Context = BaseApp.appContext) {
    context.toast(id, duration)
}

fun Context.centerToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(this, resId, duration)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun String.toast(duration: Int = Toast.LENGTH_SHORT) {
    toast(this, BaseApp.appContext, duration)
}
