/*
 * Hosts the main screen: a Compose bottom bar built from four tab entries switches among routed
 * fragments inside one container, and each fragment is cached under its route name. On creation it
 * re-links the fragments that the fragment manager restored and shows the home tab. It opens the
 * watch screen for an episode id passed in the intent or carried by a pending deep link, and
 * starts the update check. AdjustUpdate events from the bus reach getAttribution, which may start
 * a re-initialisation coroutine with the reported ad network.
 */
package com.player.chen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.common.base.BaseActivity
import com.player.chen.common.base.BaseFragment
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.global.AppConstant
import com.player.chen.common.widget.MainBottomEntity
import com.player.chen.common.widget.MainBottomView
import com.player.chen.common.widget.dialog.AppUpdateManager
import com.player.chen.constant.DeeplinkObj
import com.player.chen.constant.RouterPath
import com.player.chen.databinding.ActivityMainBinding
import com.player.chen.feature.watch.WatchActivity
import com.player.chen.widget.dialog.AppUpdateDialog
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault

/**
 * 主页
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * The order of these entries fixes the index that showFragment receives and posts in
     * MainTabChecked; entry 0 is the home route that onCreate shows first.
     */
    private val mainList by lazy {
        mutableListOf(
            MainBottomEntity(
                text = getString(R.string.str_main_tab_home),
                resNor = R.drawable.ic_tab_home_nor,
                resSel = R.drawable.ic_tab_home_sel,
                colorNor = Color(getColor(R.color.color_main_tab)),
                colorSel = Color(getColor(R.color.color_main_tab_sel)),
                routerName = RouterPath.HOME
            ),
            MainBottomEntity(
                text = getString(R.string.str_main_tab_discover),
                resNor = R.drawable.ic_tab_discover_nor,
                resSel = R.drawable.ic_tab_discover_sel,
                colorNor = Color(getColor(R.color.color_main_tab)),
                colorSel = Color(getColor(R.color.color_main_tab_sel)),
                routerName = RouterPath.DISCOVER
            ),
            MainBottomEntity(
                text = getString(R.string.str_main_tab_reward),
                resNor = R.drawable.ic_tab_reward_nor,
                resSel = R.drawable.ic_tab_reward_sel,
                colorNor = Color(getColor(R.color.color_main_tab)),
                colorSel = Color(getColor(R.color.color_main_tab_sel)),
                routerName = RouterPath.REWARD
            ),
            MainBottomEntity(
                text = getString(R.string.str_main_tab_mine),
                resNor = R.drawable.ic_tab_mine_nor,
                resSel = R.drawable.ic_tab_mine_sel,
                colorNor = Color(getColor(R.color.color_main_tab)),
                colorSel = Color(getColor(R.color.color_main_tab_sel)),
                routerName = RouterPath.MINE
            ),
        )
    }
    /**
     * Maps each route name to its fragment. A null value means the manager held no fragment under
     * that tag, so showFragment treats it like a missing entry and creates one.
     */
    private val fragments = mutableMapOf<String, Fragment?>()
    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Tapping a tab passes its index and route name to showFragment.
        binding.mainBottom.setContent {
            MainBottomView(
                Modifier.fillMaxSize(),
                mainList
            ) { index, entity ->
                showFragment(index, entity.routerName)
            }
        }
        // tabs the fragment manager restored after a recreation are shown or hidden like the others
        mainList.forEach { fragments[it.routerName] = supportFragmentManager.findFragmentByTag(it.routerName) }
        showFragment(0, RouterPath.HOME)

        val episodeId = intent.getLongExtra("episodeId", 0L)
        // This runs only on a fresh start. After a recreation savedInstanceState is non-null, so
        // an intent carrying episodeId 42 does not reopen the watch screen a second time, and an
        // id of 0 or less is ignored.
        if (episodeId > 0 && savedInstanceState == null) launchWatch(episodeId)

        AppUpdateManager.checkUpdate {
            AppUpdateDialog(this).show()
        }

        lifecycleScope.launch {
            delay(3000)
            NetworkUtils.isWifiConnected()
        }

        //深链接
        if (DeeplinkObj.deeplink != null) {
            parseUri(DeeplinkObj.deeplink)
            // The link is cleared after it is parsed, so the same deep link opens the watch screen
            // only once.
            DeeplinkObj.deeplink = null
        }

        lifecycleScope.launch {
            // Starts two child coroutines in the activity's lifecycle scope, so both are cancelled
            // when the activity is destroyed.
            launch(block = MainActivityOnCreateClosure4x1(this@MainActivity))
            launch(block = MainActivityOnCreateClosure4x2(this@MainActivity))
        }

    }

    /**
     * Increments a shared counter, then asks Adjust for the attribution asynchronously. A null
     * attribution or network gives an empty name, which leads to no action.
     */
    fun getAttribution() {
        AppConstant.refreshUserSourceCount++
        Log.d("Adjust", "RefreshUserSource1 : ${AppConstant.refreshUserSourceCount}")
        Adjust.getAttribution { attribution ->
            val network = attribution?.network ?: ""
            Log.d("Adjust", "RefreshUserSource2：$network")
            // A network name starting with either listed prefix counts as adSource 1; for example
            // "Adv_Android_x" gives 1, while "" or "Organic" gives 0.
            val adSource = if (network == "Facebook Web"
                || network.startsWith("Facebook")
                || network.startsWith("Adv_Android_")
            ) 1 else 0
            if (adSource == 1) {
                AppConstant.isRefreshUserSource = false
                reInit(adSource, network)
            }
        }
    }

    private fun reInit(adSource: Int = 0, network: String = "") {
        // Runs in lifecycleScope, so the work stops if the activity is destroyed.
        lifecycleScope.launch(block = MainActivityReInitClosure(adSource, network))
    }

    private fun launchWatch(episodeId: Long) {
        if (episodeId > 0L) {
            WatchActivity.launch(this, episodeId, 0, false)
        }
    }

    /**
     * Reuses the cached fragment for routerName or builds a new one through the router. It then
     * makes that fragment visible in a single transaction and announces the position on the event
     * bus.
     */
    fun showFragment(position: Int, routerName: String) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_NONE)
        if (fragments.containsKey(routerName) && fragments[routerName] != null) {
            this.currentFragment = fragments[routerName]
        } else {
            val fragment = TheRouter.build(routerName).createFragment<BaseFragment>()
            this.currentFragment = fragment
            fragments[routerName] = fragment
        }
        // Each cached entry, together with the target route and the open transaction, goes through
        // MainActivityShowFragmentClosure before the target is added or shown.
        fragments.forEach(MainActivityShowFragmentClosure(routerName, ft))
        val currentFragment = this.currentFragment
        if (currentFragment != null) {
            if (!currentFragment.isAdded) {
                // The fragment is tagged with its route name, which is what findFragmentByTag in
                // onCreate looks up after a recreation.
                ft.add(R.id.fl_main, currentFragment, routerName)
            }
            if (currentFragment.isHidden) {
                ft.show(currentFragment)
            }
        }

        // Allows the commit even after state has been saved, at the cost that this change can be
        // lost if the activity is then recreated.
        ft.commitAllowingStateLoss()
        FlowEventBus.post(Event.MainTabChecked(position))
    }

    //深链接
    private fun parseUri(uri: Uri?) {
        // For example, the query "id=15&from=push" opens episode 15. The query "video_id=3" passes
        // the contains check but has no "id" key, so urlParse returns "null", which parses to 0,
        // and nothing opens.
        uri?.let {
            val query = it.encodedQuery
            if (query != null && query.contains("id")) {
                launchWatch(urlParse(query, "id").toLongOrDefault(0L))
            }
        }
    }

    /**
     * 解析 url参数
     */
    private fun urlParse(url: String, key: String): String {
        // Splits on "&" and then on "=", keeping only pair[1]. A pair without "=" is dropped,
        // "a=b=c" gives the value "b", and a repeated key keeps its last value. A missing key
        // returns the text "null".
        val pairs = url.split("&".toRegex()).toTypedArray()
        val params = HashMap<String, String>()
        for (i in pairs.indices) {
            val pair = pairs[i].split("=".toRegex()).toTypedArray()
            if (pair.size > 1) {
                params[pair[0]] = pair[1]
            }
        }
        return params[key].toString()
    }

    companion object {
        /**
         * Puts episodeId in the extras, which onCreate reads to open the watch screen.
         */
        fun launch(context: Context, episodeId: Long) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("episodeId", episodeId)
            })
        }
    }

}
