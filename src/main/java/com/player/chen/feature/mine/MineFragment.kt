/*
 * Shows the user's "mine" page by hosting the Compose MinePage inside this fragment's view, with
 * UserInfoViewModel supplying its state. The lazily inflated binding is both the root returned by
 * onCreateView and the place initView sets the Compose content. The fragment asks the view model
 * to query user info on every resume, and whenever a login-success or logout event arrives on
 * FlowEventBus.
 */
package com.player.chen.feature.mine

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
import com.player.chen.databinding.FragmentMineBinding
import com.player.chen.viewmodel.UserInfoIntent
import com.player.chen.viewmodel.UserInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MineFragment : BaseFragment() {
    /**
     * Lazy, so onCreateView and initView share one binding, inflated on first access.
     */
    private val binding: FragmentMineBinding by lazy {
        FragmentMineBinding.inflate(layoutInflater)
    }
    /**
     * viewModels scopes this instance to the fragment, so MinePage and the event collectors act on
     * the same view model.
     */
    internal val viewModel by viewModels<UserInfoViewModel>()

    override fun initView() {
        binding.composeView.setContent {
            MinePage(viewModel)
        }
        // Refresh the user info whenever the login state changes
        lifecycleScope.launch {
            launch {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The bus is keyed by the event class's simple name. distinctUntilChanged
                    // drops an event equal to the one just before it, so back-to-back equal events
                    // trigger one query.
                    FlowEventBus.getFlow(Event.LoginSuccess::class.java.simpleName)
                        .distinctUntilChanged()
                        .collect { event ->
                            lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                                // The flow is looked up by name, not by type, so the type check
                                // ensures only LoginSuccess triggers a query.
                                if (event is Event.LoginSuccess) {
                                    viewModel.sendIntent(UserInfoIntent.QueryUserInfo)
                                }
                            }
                        }
                }
            }
            launch {
                lifecycleScope.launch(Dispatchers.Main) {
                    FlowEventBus.getFlow(Event.LoginOut::class.java.simpleName)
                        .distinctUntilChanged()
                        .collect { event ->
                            lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                                // Logout triggers the same user-info query as login.
                                if (event is Event.LoginOut) {
                                    viewModel.sendIntent(UserInfoIntent.QueryUserInfo)
                                }
                            }
                        }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, apart from any bus event, so the page re-queries when the fragment
        // comes back to the foreground.
        viewModel.sendIntent(UserInfoIntent.QueryUserInfo)
    }
}
