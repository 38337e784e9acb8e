/*
 * Pauses whichever VideoFragment it receives and ignores the key.
 */
package com.player.chen.feature.discover

import com.player.chen.feature.video.VideoFragment

internal object DiscoverFragmentSetPlayStateClosure : (Int, VideoFragment) -> Unit {
    override fun invoke(key: Int, fragment: VideoFragment) {
        fragment.pause()
    }
}
