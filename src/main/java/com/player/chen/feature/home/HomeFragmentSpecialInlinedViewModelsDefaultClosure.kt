/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.player.chen.feature.home

import androidx.fragment.app.Fragment

internal class HomeFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
