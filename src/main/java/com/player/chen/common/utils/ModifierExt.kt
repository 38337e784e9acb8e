/*
 * Adds a click modifier whose ripple is opt-in. By default a click gives no visual feedback, and
 * an unspecified ripple colour falls back to the theme's.
 */
package com.player.chen.common.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 点击，可选水波纹效果
 */
fun Modifier.onClick(
    enableRipple: Boolean = false,
    rippleColor: Color = Color.Unspecified,
    onClick: () -> Unit
) = composed {
    // It is remembered inside composed, so each modified element keeps one interaction source
    // across recompositions.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    val indication = if (enableRipple) ripple(
        color = rippleColor
    ) else null
    clickable(
        interactionSource = mutableInteractionSource,
        indication = indication
    ) {
        onClick.invoke()
    }
}
