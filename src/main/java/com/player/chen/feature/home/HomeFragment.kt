/*
 * Shows the home screen: a view-binding layout with a sign-in button and a ComposeView that hosts
 * a pull-to-refresh Compose screen. Data loads by sending the banner and video query intents to
 * HomeViewModel through queryData. This happens once in initView and again on every pull to
 * refresh. The binding's root is what onCreateView returns as the fragment's view.
 */
package com.player.chen.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.player.chen.common.base.BaseFragment
import com.player.chen.databinding.FragmentHomeBinding
import com.player.chen.feature.task.SignInTaskActivity
import com.player.chen.viewmodel.HomeIntent
import com.player.chen.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {
    /**
     * Inflated on first use with the fragment's layoutInflater, so onCreateView and initView both
     * work on this one instance.
     */
    private val binding by lazy {
        FragmentHomeBinding.inflate(layoutInflater)
    }

    private val homeVM: HomeViewModel by viewModels()

    @Composable
    private fun HomeScreen(model: HomeViewModel) {
        val swipeRefreshState = rememberUltraSwipeRefreshState()
        val scope = rememberCoroutineScope()
        UltraSwipeRefresh(
            state = swipeRefreshState,
            onRefresh = {
                // Keep the refresh indicator visible for a second while the data reloads
                scope.launch {
                    swipeRefreshState.isRefreshing = true
                    queryData()
                    // queryData is not a suspend call, so this fixed delay decides how long the
                    // indicator stays on screen, not the data arriving.
                    delay(1000)
                    swipeRefreshState.isRefreshing = false
                }
            },
            onLoadMore = {},
            content = HomeFragmentHomeScreenClosure3(model)
        )
    }

    internal fun queryData() {
        homeVM.sendIntent(HomeIntent.QueryBannerList)
        homeVM.sendIntent(HomeIntent.QueryVideoList)
    }

    override fun initView() {
        binding.btnSign.setOnClickListener {
            // context is null once the fragment is detached, and then the tap does nothing.
            context?.let { SignInTaskActivity.launch(it) }
        }

        binding.composeView.setContent {
            HomeScreen(homeVM)
        }
        queryData()
        lifecycleScope.launch {
            // The inner launch is a child of lifecycleScope, so the block is cancelled when the
            // fragment's lifecycle is destroyed.
            launch(block = HomeFragmentInitViewClosure3x1(this@HomeFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
