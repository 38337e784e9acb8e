/*
 * Shows a fixed-size first-recharge offer dialog built from a FirstRechargeBean. The companion
 * show stores the click callback, creates the dialog, sets its config and shows it. Showing runs
 * onCreate, which fills the views from that config. Tapping the price passes the config to the
 * callback. The dialog closes from the close button or a RechargeSuccess event.
 */
package com.player.chen.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.databinding.DialogRechargeFirstBinding
import com.player.chen.model.FirstRechargeBean
import kotlinx.coroutines.launch

class FirstRechargeDialog(context: Context) :
    AppCompatDialog(context) {

    companion object {
        /**
         * Shared by every instance and replaced on each show call, so only the latest callback
         * fires.
         */
        var call: ((FirstRechargeBean?) -> Unit)? = null

        fun show(
            context: Context,
            firstRechargeConfig: FirstRechargeBean?,
            call: (FirstRechargeBean?) -> Unit
        ) {
            this.call = call
            val dialog = FirstRechargeDialog(context)
            // Must be set before show(), because show runs onCreate, which reads the config in
            // initView.
            dialog.firstRechargeConfig = firstRechargeConfig
            dialog.show()
        }
    }

    private val binding by lazy {
        DialogRechargeFirstBinding.inflate(
            layoutInflater
        )
    }

    init {
        // Runs in the constructor because the no-title feature has to be requested before
        // setContentView in onCreate.
        setDialogTheme()
    }

    private var firstRechargeConfig: FirstRechargeBean? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // Close the dialog once a recharge has gone through
        lifecycleScope.launch {
            FlowEventBus.observe<Event.RechargeSuccess>(this@FirstRechargeDialog) {
                dismiss()
            }
        }

        binding.ivClose.setOnClickListener { dismiss() }

        firstRechargeConfig?.let { firstRechargeConfig ->

            binding.tvPrice.text = "US \uFF04${firstRechargeConfig.price}"

            // Bonus as a percentage of base coins, e.g. presend 20 and coins 100 give 2000 / 100 =
            // "20%".
            binding.tvRatio.text =
                "${firstRechargeConfig.presend * 100 / firstRechargeConfig.coins}%"

            // A second line for the bonus appears only when presend is positive.
            binding.tvCoin.text =
                if (firstRechargeConfig.presend > 0) "${firstRechargeConfig.coins} Coin \n" + " +${firstRechargeConfig.presend} Coin" else "${firstRechargeConfig.coins} Coin"

        }

        // Leaves the dialog open and passes the config, which may be null.
        binding.tvPrice.setOnClickListener { call?.invoke(firstRechargeConfig) }

    }

    private fun setDialogTheme() {

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        window?.decorView?.setPadding(0, 0, 0, 0)

        val attributes = window?.attributes
        // A fixed 333 x 256 dp window, converted to pixels for this device.
        attributes?.width = SizeUtils.dp2px(333F)
        attributes?.height = SizeUtils.dp2px(256F)
        attributes?.horizontalMargin = 0F
        window?.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
    }

}
