package com.player.chen.common.widget

import androidx.compose.ui.graphics.Color

/**
 * 主页底部导航栏样式
 */
data class MainBottomEntity(
    val text: String,
    val icon: Int,
    val iconSel: Int,
    val color: Color,
    val selColor: Color,
    val routerName: String
)
