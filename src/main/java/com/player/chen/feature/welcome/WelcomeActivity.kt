/*
 * Splash screen that opens the main screen only after two things have happened: the view model
 * reports app-init success on the event bus, and a deferred or intent link has been read for an
 * episode id. appDeepLink asks Facebook for a deferred app link, falls back to the launch intent,
 * stores any "id" query value in episodeId, then completes linkRead. initAdjust sends an Init
 * intent built from Adjust attribution and starts a timer that resends an organic Init every 15
 * seconds. The bus collector waits on linkRead, then stops the timer, opens MainActivity with
 * episodeId and finishes.
 */
package com.player.chen.feature.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.facebook.applinks.AppLinkData
import com.player.chen.MainActivity
import com.player.chen.R
import com.player.chen.common.base.BaseActivity
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.viewmodel.WelcomeIntent
import com.player.chen.viewmodel.WelcomeViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault
import org.json.JSONObject

class WelcomeActivity : BaseActivity() {
    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * Stays 0 when there is no link or the id is not a number. It is written in the link callback
     * and read only after linkRead completes.
     */
    var episodeId: Long = 0
    private var timer: Timer? = null
    /** The deferred or intent link has been read: the main screen opens with its id. */
    private val linkRead = CompletableDeferred<Unit>()

    private fun appDeepLink() {
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData: AppLinkData? ->
            if (appLinkData?.targetUri == null) {
                handleIntent(intent)
            } else {
                // A deferred link with any other scheme is ignored and does not fall back to the
                // intent, so episodeId stays 0.
                if (appLinkData.targetUri.toString().startsWith("biteplay://")) {
                    parseUri(appLinkData.targetUri, Intent.ACTION_VIEW)
                }
            }
            // Completed on both branches, so the collector's await resumes whether or not a link
            // was found.
            linkRead.complete(Unit)
        }
    }

    /**
     * Returns null when the referrer is not valid JSON.
     */
    private fun extractFBInstallReferrerJSON(attribution: AdjustAttribution): JSONObject? {
        return try {
            JSONObject(attribution.fbInstallReferrer)
        } catch (e: Exception) {
            Log.d("example", e.message!!)
            // Error occurred. Nothing to do.
            null
        }
    }

    private fun handleIntent(intent: Intent) {
        val appLinkAction = intent.action
        val appLinkData = intent.data
        Log.e("Wind_handleIntent", "11:"+appLinkData?.toString())
        // An intent without data leaves episodeId unchanged.
        if (appLinkData?.toString() != null) {
            parseUri(appLinkData, appLinkAction)
        }
    }

    private fun initAdjust() {
        Adjust.getAttribution { attribution ->
            attribution?.let {
                Log.d("AdjustConfig", "Attribution：${attribution.network}")
            }
            // A null attribution gives false here and an empty network name below.
            val isUA =
                (attribution?.network == "Facebook Web" || attribution?.network?.startsWith("Facebook") == true || attribution?.network?.startsWith("Adv_Android_") == true)
            viewModel.sendIntent(WelcomeIntent.Init(isUA, attribution?.network ?: ""))
        }
        // get the adid
        Adjust.getAdid { adid ->
            Log.d("ZZZZ", "getAdid: $adid")
        }
        // The first run has zero delay, so an organic Init goes out right away, alongside the
        // attributed one.
        startTimer()
    }

    private fun parseUri(appLinkData: Uri?, appLinkAction: String?) {
        // Deferred links pass ACTION_VIEW explicitly. Intent links count only if the intent's own
        // action is VIEW.
        if (Intent.ACTION_VIEW == appLinkAction && appLinkData != null) {
            val queryData = appLinkData.encodedQuery
            if (queryData != null) {
                // This is a substring test. For "video=1" it passes, urlParse returns "null", and
                // episodeId becomes 0.
                if (queryData.contains("id")) {
                    val id = urlParse(queryData, "id")
                    episodeId = id.toLongOrDefault(0)
                }
            }

        }
    }

    // Re-sends an organic init periodically until AppInitSuccess, or leaving the screen, stops the timer
    private fun startTimer() {
        timer = Timer("", false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    viewModel.sendIntent(WelcomeIntent.Init(false, "Organic"))
                }
            }, 0L, 15 * 1000L)
        }
    }

    private fun stopTimer() {
        timer?.cancel()
    }

    /**
     * Example: "id=42&lang=en" gives a map of id→42 and lang→en, so the result is "42". Params
     * without "=" are dropped, a repeated key keeps its last value, and a missing key yields the
     * string "null".
     */
    private fun urlParse(url: String, key: String): String {
        val params = url.split("&".toRegex())
            .toTypedArray()
        val map = HashMap<String, String>()
        for (param in params) {
            // "a=b=c" splits into three parts, and only "b" is kept as the value.
            val pair = param.split("=".toRegex())
                .toTypedArray()
            if (pair.size > 1) {
                map[pair[0]] = pair[1]
            }
        }
        return map[key].toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        lifecycleScope.launch {
            launch {
                lifecycleScope.launch(Dispatchers.Main) {
                    // distinctUntilChanged drops repeats of an equal event, so the launch path
                    // runs once per distinct event.
                    FlowEventBus.getFlow(Event.AppInitSuccess::class.java.simpleName)
                        .distinctUntilChanged()
                        .collect {
                            // Waits for the link so that episodeId is final before MainActivity is
                            // launched.
                            linkRead.await()
                            withStateAtLeast<Unit>(Lifecycle.State.CREATED) {
                                when (it) {
                                    is Event.AppInitSuccess -> {
                                        stopTimer()
                                        MainActivity.launch(this@WelcomeActivity,episodeId)
                                        finish()
                                    }
                                    else -> Unit
                                }
                            }
                        }
                }
            }
        }
        appDeepLink()
        initAdjust()
    }

    override fun onDestroy() {
        // Cancelling here stops the resends once the screen is gone, even if init never succeeded.
        stopTimer()
        super.onDestroy()
    }
}
