/*
 * Callback that forwards the controller enter flag straight to the fragment's controllerSwitch.
 */
package com.player.chen.feature.video

internal class VideoFragmentPlayVideoClosure1x1(
    private val fragment: VideoFragment
) : (Boolean) -> Unit {
    override fun invoke(isControllerEnter: Boolean) {

        fragment.controllerSwitch(isControllerEnter)
    }
}
