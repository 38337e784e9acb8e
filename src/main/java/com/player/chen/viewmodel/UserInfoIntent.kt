/*
 * Declares the one user-info intent, a request to query user info.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class UserInfoIntent : UiIntent {
    data object QueryUserInfo : UserInfoIntent()
}
