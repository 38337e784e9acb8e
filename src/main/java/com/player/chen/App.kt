/*
 * Sets up app-wide defaults and third-party SDKs for the application process. Pull-to-refresh
 * defaults for both the View and Compose refresh libraries are set when the object is constructed.
 * initThirdSDK then starts Facebook, the Tencent player licence and Adjust in that order. Adjust
 * callbacks either log, post an AdjustUpdate event on FlowEventBus, or store a deferred deep link
 * in DeeplinkObj for other code to read. onCreate sets the network base URL once the base class
 * has finished its own setup.
 */
package com.player.chen

import android.util.Log
import androidx.compose.ui.res.colorResource
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.facebook.FacebookSdk
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.indicator.SwipeRefreshFooter
import com.king.ultraswiperefresh.indicator.SwipeRefreshHeader
import com.king.ultraswiperefresh.theme.UltraSwipeRefreshTheme
import com.player.chen.common.base.BaseApp
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.widget.RefreshAnimFooter
import com.player.chen.common.widget.RefreshAnimHeader
import com.player.chen.constant.DeeplinkObj
import com.player.chen.network.RetrofitNetwork
import com.player.chen.utils.TXVodPreload
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import dagger.hilt.android.HiltAndroidApp
import org.json.JSONObject

@HiltAndroidApp(BaseApp::class)
class App : Hilt_App() {

    /**
     * Runs during construction, before onCreate, so the defaults exist before any refresh layout
     * or composable is created.
     */
    init {
        // Any SmartRefreshLayout without its own header or footer gets these animated ones, built
        // from the context alone.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            RefreshAnimHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            RefreshAnimFooter(context)
        }
        // copy keeps all other theme fields. Content stays fixed while the indicators move,
        // load-more is off by default, and completion is held for 1000 ms. Both indicators use the
        // main colour, which is resolved only when they are composed.
        UltraSwipeRefreshTheme.config = UltraSwipeRefreshTheme.config.copy(
            headerScrollMode = NestedScrollMode.FixedContent,
            footerScrollMode = NestedScrollMode.FixedContent,
            loadMoreEnabled = false,
            finishDelayMillis = 1000L,
            vibrateEnabled = true,
            headerIndicator = {
                SwipeRefreshHeader(it, contentColor = colorResource(R.color.color_main))
            },
            footerIndicator = {
                SwipeRefreshFooter(it, contentColor = colorResource(R.color.color_main))
            })
    }

    /**
     * Parses the attribution's Facebook install referrer string as JSON. If parsing throws,
     * referrer is still null, so the method logs the error and returns null.
     */
    private fun extractFBInstallReferrerJSON(attr: AdjustAttribution): JSONObject? {
        var referrer: JSONObject? = null
        try {
            referrer = JSONObject(attr.fbInstallReferrer)
        } catch (e: Exception) {
            Log.d("example", e.message!!)
            return referrer
        }

        return referrer
    }

    /**
     * Every listener is attached to the config before it is passed to Adjust.initSdk.
     */
    private fun initAdjust() {
        val applicationToken: String = "YOUR_ADJUST_APP_TOKEN"
        val environment: String = "production"

        val config = AdjustConfig(this, applicationToken, environment)
        config.setLogLevel(LogLevel.VERBOSE)

        config.setOnSessionTrackingSucceededListener { adjustSessionSuccess:AdjustSessionSuccess -> Log.d("AdjustConfig", "setOnSessionTrackingSucceededListener:${adjustSessionSuccess.message}") }
        config.setOnSessionTrackingFailedListener { adjustSessionFailure -> Log.d("AdjustConfig", "setOnSessionTrackingFailedListener") }
        config.setOnEventTrackingSucceededListener { adjustEventSuccess -> Log.d("AdjustConfig", "setOnEventTrackingSucceededListener") }
        config.setOnEventTrackingFailedListener { adjustEventFailure -> Log.d("AdjustConfig", "setOnEventTrackingFailedListener") }
        // Logs the parsed referrer, then posts AdjustUpdate so FlowEventBus subscribers can react
        // to the new attribution.
        config.setOnAttributionChangedListener { attribution:AdjustAttribution ->
            Log.d("AdjustConfig", "${extractFBInstallReferrerJSON(attribution)}")
            FlowEventBus.post(Event.AdjustUpdate())
        }
        config.setOnDeferredDeeplinkResponseListener(object : OnDeferredDeeplinkResponseListener{
            override fun launchReceivedDeeplink(deeplink: android.net.Uri?): Boolean {
                Log.d("example", "Deferred deep link callback called!")
                Log.d("example", "Deep link URL: ${deeplink}")
                // Keeps the link for later use. Returning true lets the Adjust SDK open the
                // deferred link itself.
                DeeplinkObj.deeplink = deeplink
                return true
            }
        })
        Adjust.initSdk(config)
    }

    private fun initFB(){
        // Turns auto-init on, forces full initialisation immediately, then disables automatic
        // app-event logging.
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        FacebookSdk.setAutoLogAppEventsEnabled(false)
    }

    /** 腾讯云视频播放器  */
    private fun initTencentPlayer(){
        val url = getString(R.string.licence_url) // 获取到的licence url
        val key = getString(R.string.licence_key) // 获取到的licence key
        TXLiveBase.getInstance().setLicence(this, url, key)
        // The preload configuration is applied only once the licence callback arrives, whatever
        // result code it reports.
        TXLiveBase.setListener(object : TXLiveBaseListener() {
            override fun onLicenceLoaded(result: Int, reason: String) {
                Log.i(
                    "TVBase", "onLicenceLoaded: result:" + result
                            + ", reason:" + reason
                )
                TXVodPreload.setConfig()
            }
        })
    }

    override fun initThirdSDK() {
        // Base-class setup runs first.
        super.initThirdSDK()
        initFB()
        initTencentPlayer()
        initAdjust()
    }

    override fun onCreate() {
        super.onCreate()
        RetrofitNetwork.baseUrl = "https://www.streamhost.example"
    }
}
