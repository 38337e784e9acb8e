/*
 * Runs the welcome screen's app initialization. An Init intent goes through handleEvent to
 * appInit, which sends an init request with the ad-user flag and the network type. A successful
 * response is stored in the shared AppConstant globals. The UI state is then marked initialized
 * and an AppInitSuccess event is posted. A failure clears those globals and retries, and
 * initRetryCount bounds the retries.
 */
package com.player.chen.viewmodel

import android.text.TextUtils
import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.global.AppConstant
import com.player.chen.common.model.UserData
import com.player.chen.common.network.req.AppInitReq
import com.player.chen.common.utils.toast
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 欢迎界面
 */
@HiltViewModel
class WelcomeViewModel @Inject constructor() : BaseViewModel<WelcomeUiState, WelcomeIntent>(
    WelcomeUiState()
) {
    // 重试次数超过3次后,不重试
    private fun appInit(isAdUser: Boolean, network: String) {
        // Guard on the retry counter: counts 0 through 3 still send a request, and 4 or more
        // returns without one.
        if (uiStates.initRetryCount > 3) {
            return
        }
        request(
            {
                RetrofitNetwork.api.init(
                    AppInitReq(
                        ad_source = if (isAdUser) 1 else 0,
                        network = network,
                    )
                )
            },
            {
                // On first install the response replaces the stored data outright, and a fresh
                // UserData is built with id 0 and a zero amount.
                if (AppConstant.isFirstInstall) {
                    AppConstant.appInitData = it
                    AppConstant.userData = UserData(
                        0,
                        userid = it.userid.toString(),
                        token = it.token,
                        username = it.username,
                        amount = 0
                    )
                } else {
                    // Later launches keep the previously stored device_id or token when the
                    // response returns an empty one. For example, an empty token in the response
                    // with a stored token keeps the stored one.
                    AppConstant.appInitData = it.copy(
                        device_id = if (!TextUtils.isEmpty(it.device_id)) {
                            it.device_id
                        } else {
                            AppConstant.appInitData?.device_id ?: ""
                        },
                        token = if (!TextUtils.isEmpty(it.token)) {
                            it.token
                        } else {
                            AppConstant.appInitData?.token ?: ""
                        }
                    )
                    // Existing user data is kept; only a missing one is rebuilt from the response.
                    if (AppConstant.userData == null) {
                        AppConstant.userData = UserData(
                            0,
                            userid = it.userid.toString(),
                            token = it.token,
                            username = it.username,
                            amount = 0
                        )
                    }
                }
                // Cleared only after the globals are filled, so the next successful init takes the
                // merge branch.
                AppConstant.isFirstInstall = false
                sendUiState { copy(isInit = true) }
                FlowEventBus.post(Event.AppInitSuccess)
            },
            {
                it.message?.toast()
                // 初始化失败的话,重置登录状态
                AppConstant.isFirstInstall = true
                AppConstant.appInitData = null
                AppConstant.userData = null
                appInit(isAdUser, network)
                // Each failure adds one to the counter checked at the top of appInit.
                sendUiState { copy(initRetryCount = uiStates.initRetryCount + 1) }
            }
        )
    }

    /**
     * Maps each WelcomeIntent to its action; Init is the only case and forwards its two fields to
     * appInit.
     */
    override fun handleEvent(event: WelcomeIntent) {
        when (event) {
            is WelcomeIntent.Init -> {
                appInit(isAdUser = event.isAdUser, network = event.network)
            }
        }
    }
}
