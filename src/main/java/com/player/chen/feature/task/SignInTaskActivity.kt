/*
 * Hosts the sign-in task screen: onCreate sets SignInTaskPage as the Compose content and passes it
 * a callback that finishes the activity, while launch starts the activity from any Context.
 */
package com.player.chen.feature.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.player.chen.common.base.BaseActivity

class SignInTaskActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SignInTaskPage { finish() }
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SignInTaskActivity::class.java))
        }
    }
}
