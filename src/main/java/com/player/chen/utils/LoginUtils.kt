/*
 * Runs session requests on BaseApp.appScope with the IO dispatcher and stores the results in
 * shared AppConstant fields. Each request checks connectivity and catches any throwable, so an
 * offline device or a failed call arrives as an ApiResultBean with code 500 and goes through the
 * same isSuccess branch. appInit clears the stored session, asks the server for fresh init data
 * and rebuilds appInitData and userData from it. closeAccount calls appInit whatever its outcome,
 * and logout hands its work to a LoginUtilsLogoutClosure block.
 */
package com.player.chen.utils

import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.R
import com.player.chen.common.base.BaseApp
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.global.AppConstant
import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.model.UserData
import com.player.chen.common.utils.toast
import com.player.chen.network.RetrofitNetwork
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LoginUtils {

    internal fun appInit(){
        // Captured before the fields are cleared below, so the previous device id and token can
        // still serve as fallbacks when the response arrives.
        val stored = AppConstant.appInitData
        // Stays true unless the request succeeds, because only the success branch resets it.
        AppConstant.isFirstInstall = true
        AppConstant.appInitData = null
        AppConstant.userData = null
        BaseApp.appScope.launch(Dispatchers.IO) {
            try {
                val response = withContext(Dispatchers.IO){
                    try {
                        if (!NetworkUtils.isConnected()) {
                            ApiResultBean(500, "Network connection error")
                        } else {
                            RetrofitNetwork.api.init()
                        }
                    } catch (e: Throwable) {
                        ApiResultBean(500, e.message)
                    }
                }

                when (response.isSuccess()) {
                    true -> {

                        val data = response.data
                        if(data!=null){
                            // Fall back to the stored device id and token when the server returns empty ones
                            val deviceId = if (!TextUtils.isEmpty(data.device_id)) {
                                data.device_id
                            } else {
                                if(stored != null){
                                    stored.device_id
                                }else{
                                    ""
                                }
                            }

                            val token =  if (!TextUtils.isEmpty(data.token)) {
                                data.token
                            } else {
                                if(stored != null){
                                    stored.token
                                }else{
                                    ""
                                }
                            }

                            AppConstant.appInitData = data.copy(
                                device_id = deviceId,
                                token = token,
                            )

                            // userData was cleared at the start, so this normally builds a new
                            // user from the response; the check leaves in place any value set in
                            // the meantime.
                            if(AppConstant.userData == null){
                                AppConstant.userData = UserData(
                                    0,
                                    data.userid.toString(),
                                    data.token,
                                    username = data.username
                                )
                            }

                        }
                        AppConstant.isFirstInstall = false
                    }
                    false -> {
                        // On failure appInitData and userData stay null and isFirstInstall stays
                        // true.
                        toast(response.msg.toString())
                    }
                }
                // Posted after either branch, so listeners get a LoginOut event whether or not
                // init succeeded; it is skipped only when an exception reaches the outer catch.
                FlowEventBus.post(Event.LoginOut())
            } catch (e: Throwable) {
                // Cancelling the app scope ends the coroutine without a toast.
                if (e !is CancellationException) {
                    toast(e.message.toString())
                }
            }
        }
    }

    fun closeAccount(){
        BaseApp.appScope.launch(Dispatchers.IO) {
            try {
                val response = withContext(Dispatchers.IO){
                    try {
                        if (!NetworkUtils.isConnected()) {
                            ApiResultBean(500, "Network connection error")
                        } else {
                            RetrofitNetwork.api.logoff()!!
                        }
                    } catch (e: Throwable) {
                        ApiResultBean(500, e.message)
                    }
                }
                when (response.isSuccess()) {
                    true -> {
                        toast(BaseApp.appContext.getString(R.string.str_set_account_close))
                        // Both outcomes end in appInit, which resets the local session and fetches
                        // new init data whether or not the server accepted the close.
                        appInit()
                    }
                    false -> {
                        toast(response.msg.toString())
                        appInit()
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    toast(e.message.toString())
                }
            }
        }
    }

    fun logout(){
        BaseApp.appScope.launch(Dispatchers.IO, block = LoginUtilsLogoutClosure())
    }
}
