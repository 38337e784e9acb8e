/*
 * Hosts a Compose sign-in task page inside this fragment and triggers a user info query whenever a
 * tab-checked event for position 2 arrives. initView subscribes to the event bus and sets the
 * Compose content, and both use the same view model instance.
 */
package com.player.chen.feature.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.base.BaseFragment
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.databinding.FragmentRewardBinding
import com.player.chen.viewmodel.UserInfoIntent
import com.player.chen.viewmodel.UserInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

@AndroidEntryPoint(BaseFragment::class)
class SignTaskFragment : Hilt_SignTaskFragment() {

    /**
     * Lazy inflation means later onCreateView calls return the same binding root.
     */
    private val binding by lazy {
        FragmentRewardBinding.inflate(layoutInflater)
    }

    private val userInfoViewModel by viewModels<UserInfoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun initView() {
        lifecycleScope.launch {
            launch {
                lifecycleScope.launch(Dispatchers.Main) {
                    // distinctUntilChanged skips an event equal to the one just before it, so a
                    // repeated identical tab event does not send another query.
                    FlowEventBus.getFlow(Event.MainTabChecked::class.java.simpleName)
                        .distinctUntilChanged()
                        .collect {
                            // The handler suspends until the lifecycle is at least CREATED before
                            // it checks the event.
                            lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                                // Refresh user info when the tab at position 2 is selected
                                if (it is Event.MainTabChecked && it.position == 2) {
                                    userInfoViewModel.sendIntent(UserInfoIntent.QueryUserInfo)
                                }
                            }
                        }
                }
            }
        }

        binding.composeView.setContent {
            // The page gets the view model that receives QueryUserInfo above.
            SignInTaskPage(viewModel = userInfoViewModel)
        }
    }
}
