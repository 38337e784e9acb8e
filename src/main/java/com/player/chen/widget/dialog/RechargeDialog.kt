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

@Composable
fun RechargeDialogView(viewModel: RechargeViewModel, gpViewModel: GooglePayViewModel) {
    LazyVerticalGrid(GridCells.Fixed(2), modifier = Modifier.padding(start = 6.cdp, end = 14.cdp)) {
        items(viewModel.uiStates.rechargeList) { bean ->
            RechargeItem(bean) {
                gpViewModel.sendIntent(GooglePayIntent.RechargeOrder(bean.product_id, bean.price))
            }
        }
    }
}
