/*
 * Shows a two-step account deletion screen built with Compose inside an activity. onCreate hands
 * the content to AccountClosePage, which holds one boolean state that picks between StepOne and
 * StepTwo. StepOne shows explanations and a continue button. StepTwo shows the notice text, an
 * agreement checkbox and a confirm button. The top bar's back action first steps back from StepTwo
 * to StepOne and only then finishes the activity. StepTwo keeps its own checkbox state, and only a
 * checked box lets the confirm button call LoginUtils.closeAccount() and close the screen.
 */
package com.player.chen.feature.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.player.chen.R
import com.player.chen.common.base.BaseActivity
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.utils.toast
import com.player.chen.common.widget.fangYuanFamily
import com.player.chen.utils.LoginUtils
import com.player.chen.widget.TopView

/**
 * Hosts the deletion flow and has no view model. All flow state lives in Compose state created
 * inside the composables below.
 */
class AccountDeletionActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with an explicit intent and no extras, so every launch opens on step
         * one.
         */
        fun launch(context: Context) {
            val intent = Intent(context, AccountDeletionActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Composable
    private fun AccountClosePage() {
        // Here false means step one and true means step two. It is held with remember rather than
        // rememberSaveable, so if the activity is recreated (for example on rotation) the page
        // starts again at step one.
        val confirm = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopView(
                Modifier.fillMaxWidth(),
                stringResource(R.string.str_set_account_cancel),
                backCall = {
                    // Back from the confirmation step returns to the first step
                    if (confirm.value) {
                        confirm.value = false
                    } else {
                        finish()
                    }
                }
            )
            // Only one step is in composition at a time. Leaving StepTwo therefore discards its
            // remembered checkbox state.
            if (confirm.value) {
                StepTwo()
            } else {
                // The continue button only moves the flow forward. Nothing is deleted until the
                // confirm button in StepTwo is pressed with the box checked.
                StepOne {
                    confirm.value = true
                }
            }
        }
    }

    @Composable
    private fun StepOne(onClick: () -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 48 top gap and the 207 and 328 text widths are in cdp and csp units from
            // the common utils, not raw dp.
            Spacer(modifier = Modifier.height(48.cdp))
            Image(
                painter = painterResource(id = R.drawable.ic_set_account_close),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(16.cdp))
            Text(
                modifier = Modifier.width(207.cdp),
                text = stringResource(id = R.string.str_account_close_tip1),
                color = Color(0xFFFFFFFF),
                fontFamily = fangYuanFamily,
                fontSize = 17.csp,
                lineHeight = 25.csp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.cdp))
            Text(
                modifier = Modifier.width(328.cdp),
                text = stringResource(id = R.string.str_account_close_tip2),
                color = Color(0xFF999999),
                fontFamily = fangYuanFamily,
                fontSize = 12.csp,
                lineHeight = 25.csp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.cdp))
            // The outer padding insets the dark card 16 from the screen edges. The inner padding
            // then keeps the text 16 from the card's sides but only 2 from its top.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.cdp)
                    .background(Color(0xFF181818), RoundedCornerShape(12.cdp))
                    .padding(
                        start = 16.cdp,
                        top = 2.cdp,
                        end = 16.cdp,
                        bottom = 16.cdp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.str_account_close_tip3),
                    color = Color(0xFFFFFFFF),
                    fontFamily = fangYuanFamily,
                    fontSize = 12.csp,
                    lineHeight = 25.csp,
                    textAlign = TextAlign.Start
                )
            }
            // This weighted spacer takes whatever height the texts and card leave over. That
            // pushes the continue button to the bottom of the column instead of directly under the
            // card.
            Spacer(modifier = Modifier.weight(1f))
            // The order of modifiers matters here. Padding comes before the background and the
            // click area, so the 16 side and 20 vertical margins stay outside the gradient and are
            // not clickable. The 44 height applies to the button itself.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.cdp, vertical = 20.cdp)
                    .fillMaxWidth()
                    .height(44.cdp)
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFF3100),
                                Color(0xFFFF6F45)
                            )
                        ),
                        shape = RoundedCornerShape(21.cdp)
                    )
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.str_account_close_tip4),
                    color = Color(0xFFFFFFFF),
                    fontFamily = fangYuanFamily,
                    fontSize = 16.csp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }

    @Composable
    @Preview
    private fun StepTwo() {
        // This state starts unchecked each time StepTwo enters composition. Going back to step one
        // and returning therefore requires the box to be ticked again.
        val check = remember { mutableStateOf(false) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.cdp))
            Text(
                modifier = Modifier.padding(start = 16.cdp),
                text = "Notice:",
                color = Color(0xFFFFFFFF),
                fontFamily = fangYuanFamily,
                fontSize = 12.csp
            )
            Spacer(modifier = Modifier.height(16.cdp))
            // weight(1f) plus verticalScroll lets the notice take all leftover height and scroll
            // inside it. The checkbox row and confirm button stay visible at the bottom however
            // long the text is. The seven strings are joined with no separator, so any spacing or
            // line breaks must come from the resources themselves.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.cdp)
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                text = stringResource(id = R.string.str_account_close_confirm_tip1) +
                        stringResource(id = R.string.str_account_close_confirm_tip2) +
                        stringResource(id = R.string.str_account_close_confirm_tip3) +
                        stringResource(id = R.string.str_account_close_confirm_tip4) +
                        stringResource(id = R.string.str_account_close_confirm_tip5) +
                        stringResource(id = R.string.str_account_close_confirm_tip6) +
                        stringResource(id = R.string.str_account_close_confirm_tip7),
                color = Color(0xFF999999),
                fontFamily = fangYuanFamily,
                fontSize = 12.csp,
                lineHeight = 25.csp
            )
            // The dark footer spans the full width and centres the checkbox row and the button
            // horizontally.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF181818)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The checkbox is the only thing that changes check. The button below reads
                    // check on every recomposition to pick its colours and its click behaviour.
                    Checkbox(
                        checked = check.value,
                        onCheckedChange = {
                            check.value = it
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = Color(0xFFFF3100),
                            checkmarkColor = Color(0xFFFF6F45)
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.str_account_close_confirm_btn),
                        color = Color(0xFFFFFFFF),
                        fontFamily = fangYuanFamily,
                        fontSize = 10.csp
                    )
                }
                // The button is always clickable. Only its look changes with check: the red
                // gradient when checked, and a flat two-stop gradient of one dark colour when
                // unchecked, so it reads as disabled.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.cdp, vertical = 0.cdp)
                        .fillMaxWidth()
                        .height(44.cdp)
                        .background(
                            Brush.horizontalGradient(
                                colors = if (check.value) {
                                    listOf(
                                        Color(0xFFFF3100),
                                        Color(0xFFFF6F45)
                                    )
                                } else {
                                    listOf(
                                        Color(0xFF222222),
                                        Color(0xFF222222)
                                    )
                                }
                            ),
                            shape = RoundedCornerShape(21.cdp)
                        )
                        .clickable {
                            // The tap is guarded on the current check value. An unchecked tap only
                            // shows a toast and leaves the screen open.
                            if (check.value) {
                                // The deletion call runs first, and the activity closes right
                                // after the call returns. finish() is not made to depend on any
                                // result of the call.
                                LoginUtils.closeAccount()
                                finish()
                            } else {
                                toast("please read and agree with the Notices")
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label follows the same checked state as the background. Its alpha goes
                    // from full white to 0x33, which is 51 of 255, about 20 percent, while the box
                    // is unchecked.
                    Text(
                        text = stringResource(id = R.string.str_account_close_confirm_btn2),
                        color = if (check.value)Color(0xFFFFFFFF) else Color(0x33FFFFFF),
                        fontFamily = fangYuanFamily,
                        fontSize = 16.csp,
                        fontWeight = FontWeight.W500
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI comes from AccountClosePage. No XML layout is inflated, and no state is
        // restored from savedInstanceState.
        setContent {
            AccountClosePage()
        }
    }
}
