/*
 * Callback run per named fragment that hides it in the given transaction unless its name equals
 * routerName.
 */
package com.player.chen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class MainActivityShowFragmentClosure(private val routerName: String, private val ft: FragmentTransaction) :
    (String, Fragment?) -> Unit {
    override fun invoke(name: String, fragment: Fragment?) {
        // Null fragments and the one matching routerName are left untouched, and nothing is
        // committed here.
        if (routerName != name && fragment != null) {
            ft.hide(fragment)
        }
    }
}
