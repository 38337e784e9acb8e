/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.player.chen.feature.discover

import androidx.fragment.app.Fragment

class DiscoverFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
