// Stand-in for Tencent's MMKV (com.tencent:mmkv): the served artifact needs libmmkv.so, which cannot
// load on the JVM. A small key-value store with the members the app calls, kept in a file under
// the app's files dir so values survive a restart.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {
    private val props = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    @Synchronized
    private fun put(key: String, value: String?): Boolean {
        if (value == null) props.remove(key) else props.setProperty(key, value)
        file.parentFile?.mkdirs()
        // Every write rewrites the whole properties file in this stub, whereas MMKV appends
        // changes to a memory-mapped file.
        file.outputStream().use { props.store(it, null) }
        return true
    }

    private fun get(key: String): String? = props.getProperty(key)

    fun encode(key: String, value: Boolean) = put(key, value.toString())
    fun encode(key: String, value: Int) = put(key, value.toString())
    fun encode(key: String, value: Long) = put(key, value.toString())
    fun encode(key: String, value: Float) = put(key, value.toString())
    fun encode(key: String, value: String?) = put(key, value)
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, null)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun decodeBool(key: String, defaultValue: Boolean) = get(key)?.toBooleanStrictOrNull() ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int) = get(key)?.toIntOrNull() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long) = get(key)?.toLongOrNull() ?: defaultValue
    fun decodeFloat(key: String, defaultValue: Float) = get(key)?.toFloatOrNull() ?: defaultValue
    fun decodeString(key: String, defaultValue: String?) = get(key) ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = get(key)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String) {
        put(key, null)
    }

    fun containsKey(key: String) = props.containsKey(key)

    companion object {
        private var rootDir: File? = null
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            if (dir != rootDir) default = null
            rootDir = dir
            return dir.path
        }

        @JvmStatic
        @Synchronized
        fun defaultMMKV(): MMKV {
            val dir = checkNotNull(rootDir) { "MMKV.initialize() must be called first" }
            return default ?: MMKV(File(dir, "mmkv.default")).also { default = it }
        }
    }
}
