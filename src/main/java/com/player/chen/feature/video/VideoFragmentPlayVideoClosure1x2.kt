/*
 * Callback that stores the reported play state in the fragment's isPlay field.
 */
package com.player.chen.feature.video

internal class VideoFragmentPlayVideoClosure1x2(
    private val fragment: VideoFragment
) : (Boolean) -> Unit {
    override fun invoke(isPlay: Boolean) {

        fragment.isPlay = isPlay
    }
}
