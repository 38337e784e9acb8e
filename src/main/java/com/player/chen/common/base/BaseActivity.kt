/*
 * Base activity that hands each activity result to the third-party login helpers, so subclasses
 * get sign-in result handling without overriding anything.
 */
package com.player.chen.common.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.player.chen.common.utils.login.FacebookLogin
import com.player.chen.common.utils.login.GoogleLogin

/**
 * Description Activity基类
 */
open class BaseActivity : AppCompatActivity() {

    /** 第三方登录的结果: Facebook 交给其 CallbackManager, Google 交给 GoogleLogin */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FacebookLogin.onActivityResult(requestCode, resultCode, data)
        // Google only sees results that carry its own request code, while Facebook receives every
        // result.
        if (requestCode == GoogleLogin.RC_SIGN_IN) GoogleLogin.login(GoogleSignIn.getSignedInAccountFromIntent(data))
    }
}
