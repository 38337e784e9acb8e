/*
 * Base fragment that runs a subclass's initView() hook once its view exists.
 */
package com.player.chen.common.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Description Fragment基类: 视图创建后调用 initView()
 */
open class BaseFragment : Fragment() {

    open fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including when the fragment comes back from the back
        // stack.
        initView()
    }
}
