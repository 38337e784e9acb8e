/*
 * A Parcelable init record whose parceling code @Parcelize generates. Every field has a default.
 */
package com.player.chen.common.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AppInitBean(
    val acc_type: Int = 0,
    val device_id: String = "",
    val token: String = "",
    val userid: Long = 0,
    val username: String = ""
) : Parcelable
