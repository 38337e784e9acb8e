package com.player.chen.constant

/**
 * 网站链接配置Object
 */
object H5UrlConstant {

    /**
     * 隐私政策H5
     */
    const val PRIVACY = "https://www.shortplay.example/privacy"

    /**
     * 用户协议
     */
    const val AGREEMENT = "https://www.shortplay.example/agreement"

}
