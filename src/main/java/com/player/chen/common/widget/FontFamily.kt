/*
 * Defines a Compose font family backed by a single bundled font resource.
 */
package com.player.chen.common.widget

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.player.chen.common.R

/**
 * All six weights, Normal through Black, point at the same font_player file, so text in this
 * family uses that one file whichever of these weights it asks for.
 */
val fangYuanFamily = FontFamily(
    Font(R.font.font_player, FontWeight.Normal),
    Font(R.font.font_player, FontWeight.Medium),
    Font(R.font.font_player, FontWeight.SemiBold),
    Font(R.font.font_player, FontWeight.Bold),
    Font(R.font.font_player, FontWeight.ExtraBold),
    Font(R.font.font_player, FontWeight.Black))
