package com.player.chen.common.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Description Activity基类
 */
open class BaseActivity : AppCompatActivity()
