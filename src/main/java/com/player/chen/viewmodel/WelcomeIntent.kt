/*
 * Welcome screen intents; Init carries an ad-user flag, false by default, and a network string.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class WelcomeIntent: UiIntent {

    data class Init(val isAdUser: Boolean = false,val network:String) : WelcomeIntent()

}
