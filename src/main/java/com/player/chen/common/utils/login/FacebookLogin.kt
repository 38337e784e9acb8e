/*
 * Connects the Facebook SDK login to the shared ThirdLoginListener. registerCallback must run
 * first, and the hosting activity then forwards its results through onActivityResult so the SDK
 * can call onSuccess, onCancel or onError. A success starts an asynchronous Graph "me" request
 * whose profile fields go to requestLogin with type 2, and every failure reports done(false).
 */
package com.player.chen.common.utils.login

import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

object FacebookLogin : LoginUtil() {
    /**
     * Set only by registerCallback and cleared by uninstall; while it is null, onActivityResult
     * forwards nothing.
     */
    private var mFaceBookCallbackManager: CallbackManager? = null

    internal fun fetchFacebookUserProfile(accessToken: AccessToken) {
        val userId = accessToken.userId
        val token = accessToken.token

        val request = GraphRequest.newMeRequest(accessToken) { `object`, _ ->
            if (`object` != null) {
                if (`object`.has("id")) `object`.getString("id")
                val name: String = if (`object`.has("name")) `object`.getString("name") else ""
                val email: String = if (`object`.has("email")) `object`.getString("email") else ""
                // Reads the nested picture.data.url value and falls back to an empty string when
                // any level is missing.
                val picture: String = `object`.optJSONObject("picture")?.optJSONObject("data")
                    ?.optString("url") ?: ""
                listener?.hideLoading()
                // The user id and token passed on come from the access token, not from the Graph
                // response.
                listener?.requestLogin(userId, token, 2, name, email, picture)
            } else {
                listener?.hideLoading()
                listener?.done(false)
            }
        }

        val parameters = Bundle()
        // The Graph API returns only a few default fields unless a fields list is given, so email
        // and picture have to be named here.
        parameters.putString("fields", "id,name,email,picture")
        request.parameters = parameters
        request.executeAsync()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mFaceBookCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun registerCallback(callbackManager: CallbackManager) {
        mFaceBookCallbackManager = callbackManager
        LoginManager.getInstance().registerCallback(mFaceBookCallbackManager,
            object : FacebookCallback<LoginResult> {

                override fun onSuccess(loginResult: LoginResult) {
                    val accessToken = loginResult.accessToken
                    fetchFacebookUserProfile(accessToken)
                }

                override fun onCancel() {
                    listener?.done(false)
                }

                override fun onError(error: FacebookException) {
                    listener?.done(false)
                }
            }
        )
    }

    fun uninstall() {
        LoginManager.getInstance().unregisterCallback(mFaceBookCallbackManager)
        mFaceBookCallbackManager = null
    }

}
