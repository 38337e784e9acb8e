/*
 * Registers six route paths, each mapped to a fragment or activity class name, with the router's
 * route table by calling addRouteItem once per route. ROUTERMAP holds the same six mappings as a
 * JSON string. addRoute lives on the companion and needs no instance. The class keeps no state of
 * its own, and each call to addRoute passes the same six items again, in the same fixed order.
 */
package a

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * 本类[RouterMap__TheRouter__294152990]由 TheRouter 的注解处理器生成，不建议手动编辑内容
 */
@Keep
@StabilityInferred(parameters = 0)
public class RouterMap__TheRouter__294152990 : IRouterMapAPT {

    /**
     * These constants are const vals, so their values are inlined at compile time into any code
     * that reads them.
     */
    public companion object {
        public const val THEROUTER_APT_VERSION: String = "1.2.3-rc1"

        public const val TAG: String = "Created by routerdev, and KSP Version is 1.2.3-rc1."

        /**
         * A JSON array with one object per route, giving path, className, empty action and
         * description, and empty params. Its entries follow the same order as the addRouteItem
         * calls in addRoute, so a route changed in one place must be changed in the other to keep
         * them matching.
         */
        public const val ROUTERMAP: String = "[{\"path\":\"main_tab_reward\",\"className\":\"com.player.chen.feature.task.SignTaskFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"page_recharge\",\"className\":\"com.player.chen.feature.recharge.RechargeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"main_tab_mine\",\"className\":\"com.player.chen.feature.mine.MineFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"main_tab_home\",\"className\":\"com.player.chen.feature.home.HomeFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"main_tab_discover\",\"className\":\"com.player.chen.feature.discover.DiscoverFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"main_tab_collect\",\"className\":\"com.player.chen.feature.collect.CollectFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        @JvmStatic
        public fun addRoute() {
            // com.player.chen.feature.task.SignTaskFragment
            addRouteItem(RouteItem("main_tab_reward","com.player.chen.feature.task.SignTaskFragment","", ""))
            // com.player.chen.feature.recharge.RechargeActivity
            addRouteItem(RouteItem("page_recharge","com.player.chen.feature.recharge.RechargeActivity","", ""))
            // com.player.chen.feature.mine.MineFragment
            addRouteItem(RouteItem("main_tab_mine","com.player.chen.feature.mine.MineFragment","", ""))
            // com.player.chen.feature.home.HomeFragment
            addRouteItem(RouteItem("main_tab_home","com.player.chen.feature.home.HomeFragment","", ""))
            // com.player.chen.feature.discover.DiscoverFragment
            addRouteItem(RouteItem("main_tab_discover","com.player.chen.feature.discover.DiscoverFragment","", ""))
            // com.player.chen.feature.collect.CollectFragment
            addRouteItem(RouteItem("main_tab_collect","com.player.chen.feature.collect.CollectFragment","", ""))
        }

    }
}
