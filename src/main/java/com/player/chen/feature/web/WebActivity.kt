/*
 * Shows a web page with a title bar. launch puts the url and title into the Intent extras.
 * onCreate sets the bound layout, fills the compose view with a TopView showing the title, then
 * loads the url into the WebView.
 */
package com.player.chen.feature.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.player.chen.common.base.BaseActivity
import com.player.chen.databinding.ActivityWebBinding
import com.player.chen.widget.TopView

class WebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    /**
     * Inflated on first use, which is the setContentView call in onCreate; later uses get the same
     * views.
     */
    private val binding by lazy {
        ActivityWebBinding.inflate(layoutInflater)
    }


    private fun initView() {
        val title = intent.getStringExtra("title") ?: ""
        binding.composeView.setContent {
            TopView(modifier = Modifier.fillMaxWidth(), title = title) {
                // The TopView back action closes this screen.
                finish()
            }
        }

        initWebView()

    }

    private fun initWebView() {
        val url = intent.getStringExtra("url") ?: ""
        // A missing or empty url leaves the WebView blank rather than loading anything.
        if (TextUtils.isEmpty(url)) {
            return
        }
        binding.webView.loadUrl(url)
    }


    companion object {
        /**
         * The "url" and "title" keys must match the ones read in initView and initWebView.
         */
        fun launch(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
