/*
 * Carries one playlet's fields, each defaulted so empty construction works.
 */
package com.player.chen.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayletInfo(
    val tv_id:Long = 0L,
    val tv_name:String = "",
    val episode_total:Int = 0,
    val pay_seri:Int = 0,
    val remark:String = "",
    val tag:String = "",
    val price:Int = 0,
    val cover:String = "",
    val collect:Int = 0,
    val series_num:Int = 0
): Parcelable
