/*
 * Asks Google Play whether a newer build can be installed as an immediate update and, if so, calls
 * back to the caller. One Play update manager is built from the application context when the
 * object is first used, and both methods share it. The check is asynchronous. The callback fires
 * only when the query succeeds, an update is available and the immediate type is allowed. Starting
 * the flow takes an AppUpdateInfo such a check produced, plus a registered launcher.
 */
package com.player.chen.common.widget.dialog

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.player.chen.common.base.BaseApp

/**
 * 检查并进行AppUpdate
 */
object AppUpdateManager {

    /**
     * 更新管理类
     */
    private val appUpdateManager = AppUpdateManagerFactory.create(BaseApp.appContext)

    /**
     * 拉起应用市场
     */
    private fun startUpdateFlowForResult(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
                                         appUpdateInfo: AppUpdateInfo) {
        // Opens the Play update screen in immediate mode through the given launcher; the outcome
        // goes to whatever callback that launcher was registered with.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            activityResultLauncher,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
        )
    }

    /**
     * 更新检查
     */
    fun checkUpdate(updateCall: () -> Unit) {
        // Returns a Play task, so checkUpdate returns before the listener below runs.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info: AppUpdateInfo ->
            // 当前版本是否可更新 并且 是否允许立即更新
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                // Runs only on the success path; no failure listener is attached, so a failed
                // query calls nothing.
                updateCall()

            }
        }
    }
}
