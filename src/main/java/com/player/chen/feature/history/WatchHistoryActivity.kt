package com.player.chen.feature.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.player.chen.common.base.BaseActivity
import com.player.chen.viewmodel.WatchHistoryIntent
import com.player.chen.viewmodel.WatchHistoryViewModel

class WatchHistoryActivity : BaseActivity() {
    private val viewModel: WatchHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WatchHistoryPage(
                "History",
                viewModel.uiStates.playletList,
                { finish() }
            )
        }

        viewModel.sendIntent(WatchHistoryIntent.QueryHistory())
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, WatchHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
