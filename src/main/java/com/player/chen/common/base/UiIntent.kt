package com.player.chen.common.base

import androidx.annotation.Keep

/**
 * Description 用户事件分类存储
 */
@Keep
interface UiIntent
