/*
 * Settings screen drawn with Compose. It shows a column of tappable rows for account deletion,
 * cache clearing, update checks, copying the contact email and logging out. Each row calls a
 * handler in this activity.
 */
package com.player.chen.feature.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.player.chen.R
import com.player.chen.common.base.BaseActivity
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.utils.onClick
import com.player.chen.common.utils.toast
import com.player.chen.common.widget.dialog.AppUpdateManager
import com.player.chen.common.widget.fangYuanFamily
import com.player.chen.utils.LoginUtils
import com.player.chen.widget.TopView
import com.player.chen.widget.dialog.AppUpdateDialog

/**
 * 设置
 */
class SettingActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with an explicit intent and no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    /**
     * One full-width row with the label at the start and the end content at the far end, spread
     * apart by SpaceBetween. The default end content is a right arrow.
     */
    @Composable
    private fun SettingRow(text: String, onClick: () -> Unit, end: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_right), null, Modifier.size(16.cdp))
    }) {
        // Padding comes after the click modifier, so the whole padded row responds to taps, not
        // just the text.
        Row(
            Modifier
                .fillMaxWidth()
                .onClick(onClick = onClick)
                .padding(horizontal = 16.cdp, vertical = 16.cdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text, color = Color.White, fontSize = 15.csp, fontFamily = fangYuanFamily)
            end()
        }
    }

    @Composable
    private fun SettingPage() {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.appBg))) {
            // The top bar's back action just finishes the activity.
            TopView(Modifier.fillMaxWidth(), stringResource(R.string.str_setting), backCall = { finish() })
            SettingRow(stringResource(R.string.str_set_account_cancel), { AccountDeletionActivity.launch(this@SettingActivity) })
            SettingRow(stringResource(R.string.str_set_clear), ::clearCache)
            SettingRow(stringResource(R.string.str_set_update), {
                // The update dialog is only created inside the callback given to checkUpdate, with
                // this activity as its context.
                AppUpdateManager.checkUpdate { AppUpdateDialog(this@SettingActivity).show() }
            })
            // The email is read here because stringResource can only be called during composition,
            // not inside the click lambda. The same value is both shown and copied.
            val email = stringResource(R.string.str_email)
            SettingRow(stringResource(R.string.str_set_contact_us), { copy(email) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(email, color = Color(0xFF999999), fontSize = 13.csp)
                    Spacer(Modifier.width(6.cdp))
                    Image(painterResource(R.drawable.ic_copy), null, Modifier.size(16.cdp))
                }
            }
            Spacer(Modifier.height(24.cdp))
            // An empty end slot replaces the default arrow on the logout row, and the spacer above
            // sets it apart from the other rows.
            SettingRow(stringResource(R.string.str_set_logout), { LoginUtils.logout() }, end = {})
        }
    }

    private fun clearCache() {
        // deleteRecursively removes the directory and everything under it, and returns whether all
        // of it went. That result is not read before the toast.
        cacheDir.deleteRecursively()
        // externalCacheDir is null when shared storage is unavailable, and then this step is
        // skipped.
        externalCacheDir?.deleteRecursively()
        getString(R.string.str_cleared).toast()
    }

    /**
     * Puts the text on the clipboard as plain text labelled "email", then confirms with a toast.
     */
    private fun copy(text: String) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("email", text))
        getString(R.string.str_copy_success).toast()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SettingPage()
        }
    }
}
