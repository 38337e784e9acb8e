/*
 * Shows a recharge dialog: a view-bound fragment that shows the unlock price and the user's
 * balance, and hosts a Compose two-column grid of recharge options taken from RechargeViewModel's
 * state. Tapping an option sends a RechargeOrder intent with that option's product id and price to
 * GooglePayViewModel. Once the view exists, initView asks the recharge view model for
 * first-recharge data and then, after a delay, for the option list. It also listens on
 * FlowEventBus for RechargeSuccess and closes the dialog when one arrives.
 */
package com.player.chen.widget.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.player.chen.common.utils.cdp
import com.player.chen.feature.recharge.RechargeItem
import com.player.chen.viewmodel.GooglePayIntent
import com.player.chen.viewmodel.GooglePayViewModel
import com.player.chen.viewmodel.RechargeViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.base.BaseBottomDialogFragment
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.common.global.AppConstant
import com.player.chen.databinding.DialogRechargeBinding
import com.player.chen.viewmodel.RechargeIntent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun RechargeDialogView(viewModel: RechargeViewModel, gpViewModel: GooglePayViewModel) {
    LazyVerticalGrid(GridCells.Fixed(2), modifier = Modifier.padding(start = 6.cdp, end = 14.cdp)) {
        items(viewModel.uiStates.rechargeList) { bean ->
            RechargeItem(bean) {
                // Every tap sends a new order intent, and repeated taps are not filtered here.
                gpViewModel.sendIntent(GooglePayIntent.RechargeOrder(bean.product_id, bean.price))
            }
        }
    }
}

@AndroidEntryPoint(BaseBottomDialogFragment::class)
class RechargeDialog : Hilt_RechargeDialog() {
    /**
     * Created on first access, which happens in onCreateView, and kept for the life of this
     * fragment instance.
     */
    private val binding by lazy {
        DialogRechargeBinding.inflate(layoutInflater)
    }
    /**
     * Both view models are scoped to this dialog by viewModels(), so the grid and initView work on
     * the same instances.
     */
    private val viewModel: RechargeViewModel by viewModels()
    private val gpViewModel: GooglePayViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // With no arguments bundle, price is null and the text ends in "null"; a bundle without
        // the "price" key gives 0.
        val price = arguments?.getInt("price")
        binding.tvUnlock.text = "Unlock this episode:   " + price
        // If userData is null, the balance text shows "null".
        binding.tvCurrent.text = "Current balance:        " + AppConstant.userData?.amount

        binding.composeView.setContent {
            RechargeDialogView(viewModel, gpViewModel)
        }

        // QueryFirstRecharge is sent first. The list query follows in a child coroutine after 200
        // ms when isRecharged is true, or 1000 ms otherwise, without holding up the outer
        // coroutine.
        lifecycleScope.launch {
            viewModel.sendIntent(RechargeIntent.QueryFirstRecharge)
            launch {
                delay(if (AppConstant.isRecharged) 200 else 1000)
                viewModel.sendIntent(RechargeIntent.QueryRechargeList(3))
            }
        }

        lifecycleScope.launch {
            // Close the dialog once a recharge succeeds, handling events only while at least CREATED
            lifecycleScope.launch(Dispatchers.Main) {
                // distinctUntilChanged drops an event equal to the one before it, so a repeated
                // equal RechargeSuccess does not dismiss twice.
                FlowEventBus.getFlow(Event.RechargeSuccess::class.java.simpleName).distinctUntilChanged()
                    .collect {
                        withStateAtLeast(Lifecycle.State.CREATED) {
                            if (it is Event.RechargeSuccess) {
                                dismissAllowingStateLoss()    // the host may be stopped, its state saved
                            }
                        }
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the lazily inflated binding root, whose views initView fills once onViewCreated
        // runs.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come after onCreateView, because initView writes to binding views and sets the
        // ComposeView content.
        initView()
    }
}
