/*
 * Holds one process-wide deep link Uri for other code to read.
 */
package com.player.chen.constant

import android.net.Uri

/**
 * 承载Deeplink 传递的必要对象
 */
object DeeplinkObj {

    var deeplink :Uri? = null

}
