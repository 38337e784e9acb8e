/*
 * Returns the stored fragment on every call, acting as an owner producer.
 */
package com.player.chen.feature.mine

import androidx.fragment.app.Fragment

class MineFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
