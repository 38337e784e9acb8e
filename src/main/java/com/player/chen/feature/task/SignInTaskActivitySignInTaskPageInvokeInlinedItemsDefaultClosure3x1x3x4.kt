/*
 * Builds the per-row Compose content for a lazy list of TaskProgressBean: each row shows
 * TaskItemView and turns the view's action code into a view-model intent carrying that row's task
 * id.
 */
package com.player.chen.feature.task

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.player.chen.model.TaskProgressBean
import com.player.chen.viewmodel.SignInTaskIntent
import com.player.chen.viewmodel.SignInTaskViewModel

fun SignInTaskActivitySignInTaskPageInvokeInlinedItemsDefaultClosure3x1x3x4(items: List<TaskProgressBean>, viewModel: SignInTaskViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items.get(index)
    TaskItemView(item, {
        // Action codes other than 0 and 1 send nothing.
        when(it) {
            0 -> viewModel.sendIntent(SignInTaskIntent.GoComplete(item.id))
            1 -> viewModel.sendIntent(SignInTaskIntent.ReceiveTask(item.id))
        }
    })
}
