/*
 * Shows a sign-in sheet pinned to the bottom of the screen that offers Facebook and Google
 * sign-in, and both are blocked until the agreement checkbox is ticked. Each provider reports back
 * through a ThirdLoginListener, which passes the user id, token and profile to requestLogin.
 * requestLogin wraps them in a BindAccountReq and sends it on the IO dispatcher. On success it
 * stores the returned user data and token in AppConstant, posts a LoginSuccess event and dismisses
 * the dialog; on failure it toasts the message. The window is themed in init, before onCreate sets
 * the content, and the provider listeners are cleared in onStop.
 */
package com.player.chen.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.player.chen.R
import com.player.chen.common.base.BaseApp
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.global.AppConstant
import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.model.UserData
import com.player.chen.common.network.req.BindAccountReq
import com.player.chen.common.network.req.UserInfo
import com.player.chen.common.utils.login.FacebookLogin
import com.player.chen.common.utils.login.GoogleLogin
import com.player.chen.common.utils.login.ThirdLoginListener
import com.player.chen.common.utils.toast
import com.player.chen.databinding.DialogLoginBinding
import com.player.chen.feature.web.WebActivity
import com.player.chen.network.RetrofitNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Created on first use by facebookCallback, which hands this manager to FacebookLogin so that
     * Facebook results reach the listener set there.
     */
    private val mFaceBookCallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Caches the name, email and photo in AppConstant so a later click with a still-valid token
     * can bind with that profile without running the Facebook flow again.
     */
    private fun facebookCallback() {
        FacebookLogin.listener = object : ThirdLoginListener {
            override fun done(isSuccess: Boolean) {}
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun requestLogin(userId: String, accessToken: String, type: Int, fullName: String, email: String, photoUrl: String) {
                AppConstant.fb_name = fullName
                AppConstant.fb_email = email
                AppConstant.fb_photo = photoUrl
                this@LoginDialog.requestLogin(userId, accessToken, type, fullName, email, photoUrl)
            }
        }
        FacebookLogin.registerCallback(mFaceBookCallbackManager)
    }


    /**
     * Shows a toast and returns when the agreement box is unchecked.
     */
    private fun facebookLogin() {
        if (!binding.cbLogin.isChecked) {
            BaseApp.appContext.getString(R.string.str_login_agree_tip)
                .toast()
            return
        }

        // With a current, unexpired token the Facebook UI is skipped and the dialog binds directly
        // with login type 2 and the cached profile. Otherwise the SDK flow starts from the top
        // activity, asking for profile and email permissions, and its result arrives through the
        // listener from facebookCallback.
        val accessToken = AccessToken.getCurrentAccessToken()
        val isLogin = accessToken != null && !accessToken.isExpired
        if (accessToken != null && isLogin) {
            requestLogin(accessToken.userId, accessToken.token, 2, AppConstant.fb_name, AppConstant.fb_email, AppConstant.fb_photo)
        } else {
            LoginManager.getInstance().logInWithReadPermissions(BaseApp.topAct, listOf("public_profile","email"))
        }
    }


    private fun googleLogin() {
        if (!binding.cbLogin.isChecked) {
            BaseApp.appContext.getString(R.string.str_login_agree_tip)
                .toast()
            return
        }

        // Unlike the Facebook listener, this one is reassigned on every click, so it is restored
        // after onStop clears it; the type value from GoogleLogin is passed through unchanged.
        GoogleLogin.listener = object : ThirdLoginListener {
            override fun done(isSuccess: Boolean) {}
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun requestLogin(userId: String, accessToken: String, type: Int, fullName: String, email: String, photoUrl: String) {
                this@LoginDialog.requestLogin(userId, accessToken, type, fullName, email, photoUrl)
            }
        }
        GoogleLogin.auth(StringUtils.getString(R.string.default_web_client_id))
    }

    /**
     * Inflated lazily on first access, so initView and the login handlers share the one view tree
     * that onCreate sets as content.
     */
    private val binding: DialogLoginBinding by lazy {
        DialogLoginBinding.inflate(layoutInflater)
    }

    init {
        // Window features must be requested before content is set, and that happens later in
        // onCreate.
        setDialogTheme()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }
        // The user-agreement and privacy phrases become colored, clickable spans. Each opens a web
        // page whose title is the matching string with the 《 and 》 brackets removed.
        SpanUtils.with(binding.tvTip)
            .append(ContextCompat.getString(context, R.string.str_login_tip1))
            .append(ContextCompat.getString(context, R.string.str_login_tip2))
            .setClickSpan(ContextCompat.getColor(context, R.color.color_main), false) {
                val title = ContextCompat.getString(BaseApp.topAct, R.string.str_login_user)
                    .replace("《", "")
                    .replace("》", "")
                WebActivity.launch(BaseApp.topAct, "https://www.streamhub.example/agreement", title)
            }
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_main))
            .append(ContextCompat.getString(context, R.string.str_login_tip3))
            .append(ContextCompat.getString(context, R.string.str_login_tip4))
            .setClickSpan(ContextCompat.getColor(context, R.color.color_main), false) {
                val title = ContextCompat.getString(BaseApp.topAct, R.string.str_login_pri)
                    .replace("《", "")
                    .replace("》", "")
                WebActivity.launch(BaseApp.topAct, "https://www.streamhub.example/privacy",title)
            }
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_main))
            .create()

        binding.btnFacebook.setOnClickListener {  facebookLogin() }
        // The Facebook listener is installed only here, once per creation of the dialog, so it is
        // live before the first click.
        facebookCallback()

        binding.btnGoogle.setOnClickListener { googleLogin() }
    }

    private fun setDialogTheme() {
        // Together these lines span the dialog edge to edge at the bottom of the screen. It has no
        // title, a transparent background and a dimmed backdrop.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.horizontalMargin = 0F
        window?.attributes = layoutParams
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onStop() {
        super.onStop()
        FacebookLogin.listener = null    // the sign-in listeners hold this dialog
        GoogleLogin.listener = null
    }

    /**
     * Shared by both providers. The coroutine runs in the dialog's lifecycleScope, so the network
     * call is made on IO and the result is handled back on the main dispatcher.
     */
    fun requestLogin(userId: String, accessToken: String, type: Int, fullName: String, email: String, photoUrl: String) {
        lifecycleScope.launch {
            val userInfo = UserInfo(
                userid = userId,
                email = email,
                avatar = photoUrl,
                username = fullName
            )
            val bindAccountReq = BindAccountReq(
                access_token = accessToken,
                login_type = type,
                userinfo = userInfo
            )
            // Network and request failures are turned into an error result with code 500
            val result: ApiResultBean<UserData> = withContext(Dispatchers.IO) {
                try {
                    if (!NetworkUtils.isConnected()) {
                        ApiResultBean(500, "Network connection error")
                    } else {
                        RetrofitNetwork.api.bindAccount(bindAccountReq)!!
                    }
                } catch (e: Throwable) {
                    ApiResultBean(500, e.message)
                }
            }
            // On success the user data is stored with acc_type forced to 1, and the existing app
            // init data, if any, takes the new device id and token. A success with null data still
            // toasts, posts the event and dismisses.
            if (result.isSuccess()) {
                result.data?.let { data: UserData ->
                    AppConstant.userData = data.copy(acc_type = 1)
                    AppConstant.appInitData = AppConstant.appInitData?.copy(
                        device_id = data.device_id,
                        token = data.token
                    )
                }
                "Login succeeded".toast()
                FlowEventBus.post(Event.LoginSuccess())
                dismiss()
            } else {
                // A failed result with a null message shows no toast.
                result.msg?.toast()
            }
        }
    }

    companion object {
        /**
         * Creates a fresh dialog on each call.
         */
        fun show(context: Context) {
            LoginDialog(context).show()
        }
    }
}
