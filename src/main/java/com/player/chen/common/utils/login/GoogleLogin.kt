/*
 * Runs Google sign-in and turns the signed-in account into a ThirdLoginListener login request.
 * auth shows loading, signs out any Firebase user and starts the sign-in intent from the top
 * activity with RC_SIGN_IN. The caller must pass the resulting task to login. reqAccessToken then
 * fetches an OAuth token on a background coroutine and calls requestLogin with type 1 on the main
 * thread. An empty token or a caught failure ends in done(false).
 */
package com.player.chen.common.utils.login

import android.util.Log
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.player.chen.common.base.BaseApp
import com.player.chen.common.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object GoogleLogin : LoginUtil() {
    /**
     * Request code that the activity result handler must match before it passes the sign-in task
     * to login.
     */
    val RC_SIGN_IN = 2

    /**
     * GoogleAuthUtil.getToken blocks, so this must run off the main thread. On any exception it
     * returns an empty string and shows the message on the main thread.
     */
    fun getAccessToken(email: String): String {
        val scopes = "oauth2:https://www.googleapis.com/auth/plus.login"
        var token = ""
        try {
            token = GoogleAuthUtil.getToken(BaseApp.appContext, email, scopes)
        } catch (e: Exception) {
            GlobalScope.launch(Dispatchers.Main) {
                Log.e("Wind", "IOException：${e.message}")
                toast(e.message.toString())
            }
        }
        return token
    }

    private fun reqAccessToken(account: GoogleSignInAccount) {
        GlobalScope.launch {
            val token = async {
                // The email is asserted non-null here; the sign-in options ask for it with
                // requestEmail.
                getAccessToken(account.email!!)
            }.await()

            if (token.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.Main) {
                    val uid = account.id
                    val name = account.displayName ?: ""
                    val email = account.email ?: ""
                    val photoUrl = account.photoUrl?.toString() ?: ""
                    // If the account has no id, no listener method is called.
                    if (uid != null) {
                        listener?.requestLogin(uid, token, 1, name, email, photoUrl)
                    }
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) { listener?.done(false) }
            }
        }
    }

    fun auth(serverClientId: String) {
        listener?.showLoading()
        try {
            // Firebase is initialised before Firebase.auth is read, so the auth instance has an
            // app to attach to.
            FirebaseApp.initializeApp(BaseApp.appContext)
            val firebaseAuth = Firebase.auth
            firebaseAuth.signOut()
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build()

            // Build a GoogleSignInClient with the options specified by gso.
            val mGoogleSignInClient = GoogleSignIn.getClient(BaseApp.topAct, gso)
            val signInIntent = mGoogleSignInClient.signInIntent
            BaseApp.topAct.startActivityForResult(signInIntent, RC_SIGN_IN)

        } catch (e: Exception) {
            toast(e.message.toString())
            listener?.done(false)
        }
    }

    fun login(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in fails, and the catch below turns that
            // into done(false).
            val account = task.getResult(ApiException::class.java)
            reqAccessToken(account!!)
        } catch (e: ApiException) {
            // Google Sign In failed, update UI appropriately
            Log.w("Google", "Google sign in failed", e)
            toast("Google sign in failed " + e)
            listener?.done(false)
        }
    }

}
