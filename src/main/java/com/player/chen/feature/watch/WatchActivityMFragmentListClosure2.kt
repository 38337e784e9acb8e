/*
 * Supplies a new, empty mutable map from integer keys to VideoFragment instances on each call.
 */
package com.player.chen.feature.watch

import com.player.chen.feature.video.VideoFragment

internal object WatchActivityMFragmentListClosure2 : Function0<MutableMap<Int, VideoFragment>> {
    override fun invoke(): MutableMap<Int, VideoFragment> = mutableMapOf<Int, VideoFragment>()
}
