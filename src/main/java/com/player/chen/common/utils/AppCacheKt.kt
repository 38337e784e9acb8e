/*
 * Builds cache property delegates from any receiver; both pass an empty key, which the Parcelable
 * delegate replaces with the property name.
 */
@file:JvmName("AppCacheKt")

package com.player.chen.common.utils

import android.os.Parcelable

inline fun <R, reified T> R.kvCache(defaultValue: T) =
    SpiritCacheExt("", defaultValue, T::class.java)

inline fun <R, reified T : Parcelable> R.kvCacheParcelable(valueRawType: Class<T>) =
    SpiritCacheParcelableExt("", valueRawType)
