/*
 * Converts sizes taken from a 375 dp wide design into dp and sp scaled by the current screen
 * width.
 */
package com.player.chen.common.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.player.chen.common.base.BaseApp

/** 设计稿宽度(dp): 尺寸按屏宽等比缩放 */
private const val DESIGN_WIDTH = 375f

private val scale: Float
    get() = BaseApp.appContext.resources.configuration.screenWidthDp.takeIf { it > 0 }?.div(DESIGN_WIDTH) ?: 1f

val Int.cdp: Dp get() = (this * scale).dp

val Int.csp: TextUnit get() = (this * scale).sp
