/*
 * Gives SmartRefreshLayout a pull-to-refresh header and a load-more footer, each made of a single
 * centred ProgressBar added when it is constructed.
 */
package com.player.chen.common.widget

import android.content.Context
import android.view.Gravity
import android.widget.ProgressBar
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** SmartRefreshLayout 的刷新头: 一个转圈的进度条 */
class RefreshAnimHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    init {
        // The CENTER_IN_PARENT rule applies because SimpleComponent is a RelativeLayout, which
        // keeps the spinner centred as the header opens.
        addView(ProgressBar(context), RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        gravity = Gravity.CENTER
    }
}

/** SmartRefreshLayout 的加载更多: 一个转圈的进度条 */
class RefreshAnimFooter(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
    init {
        // The footer adds the same centred spinner but does not set the header's gravity.
        addView(ProgressBar(context), RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
    }
}
