/*
 * Base class whose listener receives each login provider's callbacks.
 */
package com.player.chen.common.utils.login

open class LoginUtil {
    var listener: ThirdLoginListener? = null
}
