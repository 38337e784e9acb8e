/*
 * Holds app-wide flags, the init response, the user record and the fb_ profile strings. Reads and
 * writes of each property go through a SpiritCacheExt or SpiritCacheParcelableExt delegate.
 */
package com.player.chen.common.global

import com.player.chen.common.model.AppInitBean
import com.player.chen.common.model.UserData
import com.player.chen.common.utils.SpiritCacheExt
import com.player.chen.common.utils.SpiritCacheParcelableExt

object AppConstant {
    /**
     * javaObjectType passes the boxed Boolean class rather than the primitive one. true is the
     * default given to the delegate.
     */
    var isFirstInstall: Boolean by SpiritCacheExt("", true, Boolean::class.javaObjectType)

    /**
     * This is nullable and takes no default, because the Parcelable types use the parcelable
     * delegate.
     */
    var appInitData: AppInitBean? by SpiritCacheParcelableExt("", AppInitBean::class.java)

    var userData: UserData? by SpiritCacheParcelableExt("", UserData::class.java)

    var fb_photo: String by SpiritCacheExt("", "", String::class.java)

    var fb_email: String by SpiritCacheExt("", "", String::class.java)

    var fb_name: String by SpiritCacheExt("", "", String::class.java)

    var isRecharged: Boolean by SpiritCacheExt("", false, Boolean::class.javaObjectType)

    var isRefreshUserSource: Boolean by SpiritCacheExt("", true, Boolean::class.javaObjectType)

    var refreshUserSourceCount: Int by SpiritCacheExt("", 0, Int::class.javaObjectType)

}
