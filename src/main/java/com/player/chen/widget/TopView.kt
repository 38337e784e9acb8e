/*
 * Draws a top bar below the status bar, with a back arrow and a "Back" label on the left, a
 * centered title and an optional dimmed action text on the right. The arrow and the label both
 * call the same backCall. The right text appears only when rightText is non-empty, so a caller
 * that passes none gets no right action.
 */
package com.player.chen.widget

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.player.chen.R
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.widget.fangYuanFamily

@Composable
fun TopView(
    modifier: Modifier,
    title: String = "",
    rightText: String = "",
    rightClickCall: (() -> Unit)? = null,
    backCall: () -> Unit,
) {
    // statusBarsPadding comes after the fixed 68 cdp height, so the status bar inset is taken from
    // inside that height rather than added to it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(68.cdp)
            .statusBarsPadding(),
        contentAlignment = Alignment.CenterStart
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.cdp)
                .width(20.cdp)
                .height(20.cdp)
                .clickable(onClick = {
                    backCall()
                }),
            tint = Color.White
        )
        // The 40 cdp start padding places the label just past the icon, which ends at 16 + 20 = 36
        // cdp, leaving a 4 cdp gap.
        Text(
            text = "Back",
            modifier = Modifier
                .padding(start = 40.cdp)
                .clickable(onClick = {
                    backCall()
                }),
            color = Color.White,
            fontSize = 13.csp,
            fontFamily = fangYuanFamily,
        )
        // The title is aligned to the centre of the full box width, independent of where the left
        // and right items sit.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center),
            color = Color.White,
            fontSize = 17.csp,
            fontFamily = fangYuanFamily,
        )
        // Empty rightText leaves the view out entirely. A null rightClickCall with non-empty text
        // shows the text, but a tap does nothing.
        if (!TextUtils.isEmpty(rightText)) {
            Text(
                text = rightText,
                modifier = Modifier
                    .padding(end = 16.cdp)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = {
                        rightClickCall?.invoke()
                    }),
                color = Color.White.copy(0.6f),
                fontSize = 15.csp,
                fontFamily = fangYuanFamily,
            )
        }
    }
}
