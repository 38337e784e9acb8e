/*
 * Pauses the given fragment and ignores the integer key, so it can be applied to each entry of a
 * key-to-fragment map.
 */
package com.player.chen.feature.watch

import com.player.chen.feature.video.VideoFragment

internal object WatchActivitySetPlayStateClosure : Function2<Int, VideoFragment, Unit> {
    override fun invoke(key: Int, fragment: VideoFragment) {
        fragment.pause()
    }
}
