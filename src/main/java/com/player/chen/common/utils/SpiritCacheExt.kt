/*
 * Property delegate that keeps a property's value in MMKV's default instance. It picks the typed
 * read from the runtime type of the default value, and the typed write from the runtime type of
 * the new value.
 */
package com.player.chen.common.utils

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV 缓存属性委托: key 为空时用属性名
 */
class SpiritCacheExt<T>(
    val key: String,
    private val defaultValue: T,
    val valueRawType: Class<T>
) : ReadWriteProperty<Any?, T> {

    /**
     * The instance is opened on first access, so MMKV must already be initialised before the
     * property is first read or written.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val k = findKey(property)
        // Dispatch follows the default's type, so a null default reads as a String. Types other
        // than Boolean, Int, Long, Float and String fail the cast to String?.
        return when (defaultValue) {
            is Boolean -> mmkv.decodeBool(k, defaultValue)
            is Int -> mmkv.decodeInt(k, defaultValue)
            is Long -> mmkv.decodeLong(k, defaultValue)
            is Float -> mmkv.decodeFloat(k, defaultValue)
            else -> mmkv.decodeString(k, defaultValue as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val k = findKey(property)
        // Dispatch follows the new value's type, so reads and writes only line up when it has the
        // default's type.
        when (value) {
            is Boolean -> mmkv.encode(k, value)
            is Int -> mmkv.encode(k, value)
            is Long -> mmkv.encode(k, value)
            is Float -> mmkv.encode(k, value)
            else -> mmkv.encode(k, value as String?)
        }
    }

    private fun findKey(property: KProperty<*>): String {
        return key.ifEmpty { property.name }
    }
}
