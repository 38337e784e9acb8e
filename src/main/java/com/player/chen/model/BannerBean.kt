/*
 * Holds one banner's link, image, title, remark and sort value, defaulting to empty or zero.
 */
package com.player.chen.model

data class BannerBean(
    val ad_link: String = "",
    val ad_img: String = "",
    val title: String = "",
    val remark: String = "",
    val sort: Int = 0
)
