/*
 * Shows the view model's playlet list as a two-column grid of HomeVideo cells and asks the view
 * model to load history and collections. initView sets the Compose content, then sends
 * QueryHistory before QueryCollect. onResume sends the same pair again.
 */
package com.player.chen.feature.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.player.chen.common.base.BaseFragment
import com.player.chen.common.utils.cdp
import com.player.chen.databinding.FragmentCollectBinding
import com.player.chen.feature.home.HomeVideo
import com.player.chen.viewmodel.CollectIntent
import com.player.chen.viewmodel.CollectViewModel

class CollectFragment : BaseFragment() {

    /**
     * Inflated once, on first access, with the fragment's own layoutInflater, so the inflater and
     * container passed to onCreateView are not used.
     */
    private val binding: FragmentCollectBinding by lazy { FragmentCollectBinding.inflate(layoutInflater) }
    /**
     * viewModels() scopes this to the fragment, so it outlives configuration changes.
     */
    internal val collectVM: CollectViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        binding.composeView.setContent {
            LazyVerticalGrid(GridCells.Fixed(2)) {
                // Read inside the grid content; each entry becomes one cell, filling rows two at a
                // time.
                val playletList = collectVM.uiStates.playletList
                items(playletList) { playletItem ->
                    HomeVideo(
                        modifier = Modifier
                            .padding(top = 10.cdp)
                            .fillMaxWidth(),
                        startMargin = 16.cdp,
                        endMargin = 0.cdp,
                        item = playletItem
                    )
                }
            }
        }

        //加载数据
        collectVM.sendIntent(CollectIntent.QueryHistory())
        collectVM.sendIntent(CollectIntent.QueryCollect())
    }

    override fun onResume() {
        super.onResume()
        //重新获取历史记录和收藏
        collectVM.sendIntent(CollectIntent.QueryHistory())
        // Repeats the initView queries so the list is reloaded whenever the fragment resumes.
        collectVM.sendIntent(CollectIntent.QueryCollect())
    }
}
