/*
 * Dialog that drives the Play in-app review. A review manager built from the dialog's context
 * first requests a ReviewInfo, then uses it to launch the review flow over the activity held in
 * BaseApp.topAct. Both steps are asynchronous and chained by completion listeners, so the launch
 * happens only after a successful request. Completion of the launched flow only means the review
 * UI closed.
 */
package com.player.chen.common.widget.dialog

import android.content.Context

import androidx.appcompat.app.AppCompatDialog

import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.player.chen.common.base.BaseApp

/**
 * 应用评价的窗口
 */
class AppraiseDialog(context: Context)
    : AppCompatDialog(context) {

    /**
     * 应用程序评论管理器
     */
    private val manager: ReviewManager = ReviewManagerFactory.create(context)


    private fun launchReviewFlow(reviewInfo: ReviewInfo) {

        // Uses the activity from BaseApp.topAct rather than the dialog's context, since
        // launchReviewFlow takes an Activity.
        val flow = manager.launchReviewFlow(BaseApp.topAct, reviewInfo)
        flow.addOnCompleteListener { _ ->
            // 弹窗已关闭
        }

    }

    /**
     * 请求评价流程
     */
    private fun requestReviewFlow() {
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                launchReviewFlow(reviewInfo)
            } else {
                // There was some problem, log or handle the error code.
                val reviewErrorCode: Int = (task.exception as ReviewException).errorCode

            }
        }
    }

}
