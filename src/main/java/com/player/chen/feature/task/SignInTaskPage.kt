/*
 * Compose page for daily check-in and task rewards. On first composition it asks both view models
 * to load user info, check-in progress and task progress. It then renders from their UI state: the
 * coin balance, a seven-day check-in strip, a check-in button and a lazy task list. Data that has
 * not loaded yet falls back to zero, a default CheckInConf or the current task list. The check-in
 * button sends SignIn to the task view model.
 */
package com.player.chen.feature.task

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.player.chen.R
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.utils.onClick
import com.player.chen.common.widget.fangYuanFamily
import com.player.chen.model.CheckInConf
import com.player.chen.model.TaskProgressBean
import com.player.chen.viewmodel.SignInTaskIntent
import com.player.chen.viewmodel.SignInTaskViewModel
import com.player.chen.viewmodel.UserInfoIntent
import com.player.chen.viewmodel.UserInfoViewModel
import com.player.chen.widget.TopView

/**
 * 签到任务页: 金币余额, 7天签到, 任务列表
 */
@Composable
fun SignInTaskPage(
    viewModel: UserInfoViewModel = viewModel(),
    taskViewModel: SignInTaskViewModel = viewModel(),
    backCall: (() -> Unit)? = null,
) {
    // Keyed on Unit, so the three requests are sent once when the page enters composition and not
    // on recomposition. Leaving and re-entering composition sends them again.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(UserInfoIntent.QueryUserInfo)
        taskViewModel.sendIntent(SignInTaskIntent.QuerySignInProgress)
        taskViewModel.sendIntent(SignInTaskIntent.QueryActProgress)
    }
    val progress = taskViewModel.uiStates.signInProgressBean
    val tasks = taskViewModel.uiStates.taskProgressBean
    Column(Modifier.fillMaxSize().background(colorResource(R.color.appBg))) {
        // The top bar appears only when a back callback is given, so the page can also be embedded
        // without one.
        if (backCall != null) TopView(Modifier, title = stringResource(R.string.str_main_tab_reward), backCall = backCall)
        // The balance shows 0 until user data has loaded.
        Text(
            "${stringResource(R.string.str_balance)}: ${viewModel.uiStates.userData?.amount ?: 0}",
            Modifier.padding(16.cdp), color = Color.White, fontSize = 18.csp, fontFamily = fangYuanFamily
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.cdp), horizontalArrangement = Arrangement.SpaceBetween) {
            for (day in 1..7) {
                // Before progress loads, every day is drawn with a default CheckInConf and zero
                // checked-in days.
                SignInDayView(day, progress?.checkin_conf ?: CheckInConf(), progress?.checkin_days ?: 0)
            }
        }
        // checkin_onday equal to 1 shows the completed label and makes the tap do nothing. Any
        // other value, including no progress yet, shows the check-in label and sends SignIn on
        // tap.
        Text(
            stringResource(if (progress?.checkin_onday == 1) R.string.str_task_complete else R.string.str_sign_in_today),
            Modifier
                .padding(16.cdp)
                .fillMaxWidth()
                .background(colorResource(R.color.color_main), RoundedCornerShape(20.cdp))
                .onClick { if (progress?.checkin_onday != 1) taskViewModel.sendIntent(SignInTaskIntent.SignIn) }
                .padding(10.cdp),
            color = Color.White, fontSize = 16.csp, fontFamily = fangYuanFamily
        )
        LazyColumn(Modifier.fillMaxWidth()) {
            // There is one item per task. Each item is built by the given item content, which
            // receives the task list and the task view model.
            items(tasks.size, itemContent = SignInTaskActivitySignInTaskPageInvokeInlinedItemsDefaultClosure3x1x3x4(tasks, taskViewModel))
        }
    }
}

/** 签到条中的一天: 2 已签, 1 今天可签, 0 之后 */
@Composable
fun SignInDayView(day: Int, checkInConf: CheckInConf, checkInDay: Int) {
    // SignInUtil works out the state from the day number and the count of days already checked in.
    val state = SignInUtil.getStateByDay(day, checkInDay)
    // The background colour is picked per state. Any value other than 2 or 1 gets the same colour
    // as 0.
    Column(
        Modifier
            .width(44.cdp)
            .background(Color(if (state == 2) 0xFF3A3A3A else if (state == 1) 0xFFFF3D6E else 0xFF1E1E1E), RoundedCornerShape(6.cdp))
            .padding(vertical = 6.cdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.ic_sign_in_coid), null, Modifier.size(20.cdp))
        // The coin amount for each day comes from the check-in configuration, so before loading,
        // the default config decides what is shown.
        Text("+${SignInUtil.getCoinByDay(day, checkInConf)}", color = Color.White, fontSize = 12.csp)
        Text("Day $day", color = Color(0xFF999999), fontSize = 10.csp)
    }
}

/** 一个任务: 0 未完成(去完成), 1 可领取, 2 已领取; onClick 收到 0 前往 / 1 领取 */
@Composable
fun TaskItemView(item: TaskProgressBean, onClick: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.cdp, vertical = 8.cdp), verticalAlignment = Alignment.CenterVertically) {
        // An icon id of 0 means the task has no icon. The image is then skipped, and the spacer
        // alone keeps the gap.
        val icon = SignInUtil.getTaskIcon(item.id)
        if (icon != 0) Image(painterResource(icon), null, Modifier.size(36.cdp))
        Spacer(Modifier.width(10.cdp))
        // Weight 1 lets the title column take the free width and pushes the action button to the
        // end of the row.
        Column(Modifier.weight(1f)) {
            Text(item.title, color = Color.White, fontSize = 14.csp, fontFamily = fangYuanFamily)
            Text("+${item.reward}", color = colorResource(R.color.color_sub), fontSize = 12.csp)
        }
        // The label is go for state 0, receive for 1, and completed for any other value. Taps
        // reach onClick only for states below 2 and carry the state, so the caller can tell go
        // from receive. For example, state 3 shows completed on the main colour and ignores taps,
        // while only state 2 gets the locked colour.
        Text(
            stringResource(
                when (item.state) {
                    0 -> R.string.str_task_go
                    1 -> R.string.str_task_receive
                    else -> R.string.str_task_complete
                }
            ),
            Modifier
                .background(colorResource(if (item.state == 2) R.color.color_episode_lock else R.color.color_main), RoundedCornerShape(14.cdp))
                .onClick { if (item.state < 2) onClick(item.state) }
                .padding(horizontal = 14.cdp, vertical = 6.cdp),
            color = Color.White, fontSize = 12.csp
        )
    }
}
