/*
 * Opens a RechargeDialog tagged "RechargeDialog", passing the price under the "price" argument
 * key; the price defaults to 0.
 */
package com.player.chen.widget.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager

object Recharge {
    fun show(fm: FragmentManager, price: Int = 0) {
        val dialog = RechargeDialog()
        val bundle = Bundle()
        bundle.putInt("price", price)
        dialog.arguments = bundle
        dialog.show(fm, "RechargeDialog")
    }
}
