package com.player.chen.common.utils

import android.os.Parcelable

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SpiritCacheParcelableExt<T : Parcelable>(
    val key: String,
    val valueRawType: Class<T>
): ReadWriteProperty<Any?, T?> {

    /**
     * Resolved on first read or write, so MMKV.initialize must have run by then.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return mmkv.decodeParcelable(findKey(property), valueRawType)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value == null) {
            putValue(findKey(property), null)
        } else {
            putValue(findKey(property), value)
        }
    }

    /**
     * The property name is the key when none is given, so renaming the property loses access to
     * values already stored.
     */
    private fun findKey(property: KProperty<*>): String {
        return key.ifEmpty { property.name }
    }

    private fun putValue(key: String, value: T?) {
        mmkv.encode(key, value)
    }

}
