/*
 * Marker type bounding BaseViewModel's state; it declares no members.
 */
package com.player.chen.common.base

import androidx.annotation.Keep

@Keep
interface UiState {
}
