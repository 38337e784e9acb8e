/*
 * A Parcelable user record stored through AppConstant.userData. Here userid is a String, unlike
 * the Long in AppInitBean.
 */
package com.player.chen.common.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * reg_time defaults to the time at construction.
 */
@Parcelize
data class UserData(
    val acc_type: Int = 0,
    val userid: String = "",
    val token: String = "",
    val device_id: String = "",
    val amount: Int = 0,
    val username: String = "",
    val reg_time: Long=System.currentTimeMillis(),
    val is_bind:Int=0
) : Parcelable
