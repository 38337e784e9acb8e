package com.player.chen.feature.watch

import com.player.chen.feature.video.VideoFragment

// Stops playback on every fragment except the one at the given position.
internal class WatchActivityPlayClosure(
    private val position: Int,
    private val activity: WatchActivity,
) : Function2<Int, VideoFragment, Unit> {
    /**
     * Only the key decides. The entry at position is never passed to setPlayState(false).
     */
    override fun invoke(key: Int, fragment: VideoFragment) {
        if (key != position) {
            activity.setPlayState(key, false)
        }
    }
}
