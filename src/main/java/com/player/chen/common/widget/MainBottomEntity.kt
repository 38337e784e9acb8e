package com.player.chen.common.widget

import androidx.compose.ui.graphics.Color

/**
 * 主页底部导航栏样式
 */
data class MainBottomEntity(
    val text: String,
    val resNor: Int,
    val resSel: Int,
    val colorNor: Color,
    val colorSel: Color,
    val routerName: String
)
