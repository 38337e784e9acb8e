/*
 * Derives locale and carrier codes from the system language and SIM operator, and reads the SIM
 * serial number once phone-state permission is granted. Each getter reads the system language
 * again on every access.
 */
package com.player.chen.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.PhoneUtils

object ZUtil {

    /**
     * Any country other than CN, including a missing one read as empty, yields "en".
     */
    val area: String
        get() {
            val country = LanguageUtils.getSystemLanguage()?.country ?: ""
            return if (country != "CN")
                "en"
            else
                "CN"
        }

    /**
     * For country CN this joins language and country, so zh and CN give "zh_CN"; every other
     * country gives "en".
     */
    val language: String
        get() {
            val language = LanguageUtils.getSystemLanguage()?.language
            val country = LanguageUtils.getSystemLanguage()?.country
            return if (country == "CN")
                "$language"+"_"+"$country"
            else
                "en"
        }

    /**
     * Chinese in CN gives 1, Chinese with another country (e.g. zh with TW) gives 2, and any other
     * language gives 3.
     */
    val languageType: Int
        get() {
            val language = LanguageUtils.getSystemLanguage()?.language
            val country = LanguageUtils.getSystemLanguage()?.country
            return if (language == "zh") {
                if (country == "CN"){
                    1
                }else {
                    2
                }
            }else{
                3
            }
        }

    /**
     * Any operator name outside the three matched, including an unknown or missing SIM, maps to 4.
     */
    val mncType: Int
        get() = when(PhoneUtils.getSimOperatorByMnc()) {
            "中国移动" -> 3    //三网归属 (1_中国电信  2_中国联通 3_中国移动 4 其它)
            "中国联通" -> 2
            "中国电信" -> 1
            else -> 4
        }

    /**
     * 获取ICCID
     */
    @SuppressLint("HardwareIds")
    fun getSimCardNumber(context: Context): String {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager
        // from Android 10 only privileged apps may read it: others get a SecurityException
        val iccId = try { telephonyManager.simSerialNumber } catch (e: SecurityException) { null }
        telephonyManager.simOperatorName
        // A missing or denied serial comes back as an empty string, so callers never receive null.
        return iccId ?:""
    }

}
