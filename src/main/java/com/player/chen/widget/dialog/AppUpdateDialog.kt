/*
 * Shows a fixed-size prompt with no title that either opens this app's store listing or simply
 * closes. The constructor styles the window before any content exists. onCreate then sets the
 * binding root as content, blocks cancelling by an outside touch and wires the two buttons. If the
 * store cannot be launched, the exception text is shown as a toast.
 */
package com.player.chen.widget.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.player.chen.common.utils.toast
import com.player.chen.databinding.DialogAppUpdateBinding

class AppUpdateDialog(context: Context) : AppCompatDialog(context) {

    private val binding by lazy { DialogAppUpdateBinding.inflate(layoutInflater) }

    init {
        // Runs from init because requestWindowFeature only takes effect before content is set, and
        // content is set later in onCreate.
        setDialogTheme()
    }

    private fun initView() {
        binding.apply {
            btnYes.setOnClickListener {
                toMarket()
            }
            btnLater.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        // A fixed 333 by 236 dp box converted to pixels for the current screen density.
        params?.width = SizeUtils.dp2px(333f)
        params?.height = SizeUtils.dp2px(236f)
        params?.horizontalMargin = 0.0f
        window?.attributes = params
    }

    private fun toMarket() {
        try {
            val marketUri = Uri.parse("market://details?id=${AppUtils.getAppPackageName()}")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            // Restricting the intent to one package means the link only opens in that store app
            // and never falls through to another handler.
            marketIntent.setPackage("com.android.vending")
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(marketIntent)
        } catch (e: Exception) {
            // Any exception from parsing or launching, such as no activity being able to handle
            // the intent, becomes a toast instead of a crash.
            e.toString().toast()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        initView()
    }
}
