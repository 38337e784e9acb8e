package com.player.chen.model

import androidx.annotation.DrawableRes

/**
 * 扩展任务中心列表bean类
 */
data class TaskProgressBean(
    @DrawableRes val icon: Int = 0,
    val id: Int = 0,
    val title: String = "",
    val reward: Int = 0,
    val state: Int = 0,
)
