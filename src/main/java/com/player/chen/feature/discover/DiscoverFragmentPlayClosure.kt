/*
 * Turns play state off for every key it is given except position.
 */
package com.player.chen.feature.discover

import com.player.chen.feature.video.VideoFragment

internal class DiscoverFragmentPlayClosure(
    private val position: Int,
    private val discoverFragment: DiscoverFragment
): (Int, VideoFragment) -> Unit {
    override fun invoke(key: Int, fragment: VideoFragment) {
        // With position 2, keys 0 and 3 get setPlayState(key, false), while key 2 is skipped.
        if (key != position) discoverFragment.setPlayState(key, false)
    }
}
