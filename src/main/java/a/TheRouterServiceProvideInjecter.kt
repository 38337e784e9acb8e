/*
 * Exposes top-level hooks as static methods; only initDefaultRouteMap does work.
 */
@file:JvmName("TheRouterServiceProvideInjecter")

package a

import android.content.Context
import com.therouter.flow.Digraph

fun trojan() {
}

fun initDefaultRouteMap() {
    // Catching Throwable stops any failure in addRoute from propagating and prints it instead.
    try {
        RouterMap__TheRouter__294152990.addRoute()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun addFlowTask(context: Context?, digraph: Digraph) {

}

fun autowiredInject(obj: Any?) {
}
