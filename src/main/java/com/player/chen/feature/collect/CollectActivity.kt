/*
 * Shows a screen with a top bar and a two-column grid of the items in the view model's
 * playletList, and asks the view model for history and collect data. onCreate sets the binding's
 * root as the content view, then initView places the Compose page in the binding's composeView and
 * sends both queries. onResume sends the same two queries again, so they also run each time the
 * activity returns to the foreground.
 */
package com.player.chen.feature.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.player.chen.R
import com.player.chen.common.base.BaseActivity
import com.player.chen.common.utils.cdp
import com.player.chen.databinding.FragmentCollectBinding
import com.player.chen.feature.home.HomeVideo
import com.player.chen.viewmodel.CollectIntent
import com.player.chen.viewmodel.CollectViewModel
import com.player.chen.widget.TopView

class CollectActivity : BaseActivity() {

    companion object {
        /**
         * context : 上下文
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, CollectActivity::class.java))
        }
    }

    /**
     * Lazy, so the layout is inflated on first access, which happens in onCreate.
     */
    private val binding by lazy { FragmentCollectBinding.inflate(layoutInflater) }

    /**
     * viewModels() ties the view model to this activity, so it survives configuration changes.
     */
    private val collectVM: CollectViewModel by viewModels()


    @Composable
    private fun CollectPage() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar's back action closes this activity.
            TopView(modifier = Modifier, title = stringResource(R.string.str_main_tab_my_list1)) { finish() }
            // Fixed(2) splits the width into two equal cells, so five items take three rows, the
            // last holding one item.
            LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                val playletList = collectVM.uiStates.playletList
                items(playletList) { info ->
                    HomeVideo(
                        Modifier
                            .padding(top = 10.cdp)
                            .fillMaxWidth(),
                        16.cdp,
                        0.cdp,
                        info,
                    )
                }
            }
        }
    }

    private fun initView() {
        binding.composeView.setContent {
            CollectPage()
        }
        // History is requested before collect, and onResume repeats both in the same order.
        collectVM.sendIntent(CollectIntent.QueryHistory())
        collectVM.sendIntent(CollectIntent.QueryCollect())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        collectVM.sendIntent(CollectIntent.QueryHistory())
        collectVM.sendIntent(CollectIntent.QueryCollect())
    }
}
