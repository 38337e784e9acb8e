/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.player.chen.widget.dialog

import androidx.fragment.app.Fragment

class RechargeDialogSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
