/*
 * Builds the shared request body. Every default is computed when an instance is constructed, so
 * each request object captures the app, device, network and locale state at that moment.
 * Subclasses call the no-argument constructor and add their own fields.
 */
package com.player.chen.common.network.req

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.player.chen.common.global.AppConstant
import com.player.chen.common.utils.ZUtil

/**
 * Yes/no flags differ: first_install uses 1/0, but block (SIM ready) and proxy (VPN on) use 1/2.
 * proxyNode holds the IP only while a VPN is on. device_id falls back to empty without init data.
 * requestime truncates milliseconds, so 5999 ms gives 5.
 */
open class BodyBaseReq(
    val appid: String = ChannelConfig.APPID,
    val channel_id: String = ChannelConfig.ChannelId,
    val pkgid: String = AppUtils.getAppPackageName(),
    val os: Int = 1,
    //ios idfa
    val idfa: String = "",
    val iddev: String = "",
    val oaid: String = DeviceUtils.getUniqueDeviceId(),
    val androidid: String = DeviceUtils.getUniqueDeviceId(),
    //手机品牌
    val brand: String = DeviceUtils.getManufacturer(),
    //型号
    val model: String = DeviceUtils.getModel(),
    val mac: String = DeviceUtils.getMacAddress(),
    //app版本号
    val version: String = AppUtils.getAppVersionCode().toString(),
    //是否首次启动
    val first_install: Int = if (AppConstant.isFirstInstall) 1 else 0,
    //安卓版本
    val sysver: String = Build.VERSION.RELEASE,
    //当前时间，单位秒
    val requestime: Long = System.currentTimeMillis() / 1000,
    val device_id: String = AppConstant.appInitData?.device_id ?: "",
    val block: Int = if (PhoneUtils.isSimCardReady()) 1 else 2,
    val operator: Int = ZUtil.mncType,
    val proxy: Int = if (NetworkUtils.isUsingVPN()) 1 else 2,
    val proxyNode: String = if (NetworkUtils.isUsingVPN()) NetworkUtils.getIPAddress(true) else "",
    val systemArea: String = ZUtil.area,
    val systemLanguage: Int = ZUtil.languageType,
    val versionNumber: String = AppUtils.getAppVersionName()
)
