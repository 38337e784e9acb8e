/*
 * Hosts the recharge screen. It renders RechargeScreen with the activity-scoped view model, then
 * asks that view model for the recharge list (argument 0) and first-recharge data. It closes
 * itself when a RechargeSuccess event arrives on FlowEventBus.
 */
package com.player.chen.feature.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.player.chen.common.base.BaseActivity
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.viewmodel.RechargeIntent
import com.player.chen.viewmodel.RechargeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class RechargeActivity : Hilt_RechargeActivity() {

    private val viewModel: RechargeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RechargeScreen(viewModel = viewModel)
        }
        // Both queries run on every onCreate, so they are sent again after the activity is
        // recreated, for example on rotation.
        viewModel.sendIntent(RechargeIntent.QueryRechargeList(0))
        viewModel.sendIntent(RechargeIntent.QueryFirstRecharge)
        lifecycleScope.launch {
            // Close the screen once a recharge has succeeded
            lifecycleScope.launch(Dispatchers.Main) {
                // The bus keys flows by the event's simple class name. distinctUntilChanged skips
                // an event equal to the one just handled.
                FlowEventBus.getFlow(Event.RechargeSuccess::class.java.simpleName)
                    .distinctUntilChanged()
                    .collect { event ->
                        lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                            if (event is Event.RechargeSuccess) {
                                finish()
                            }
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * Passes no extras, so every launch starts with the same initial queries.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, RechargeActivity::class.java))
        }
    }
}
