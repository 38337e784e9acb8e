/*
 * Hides the player controller after five seconds, only if isPlay was true at the start; it is not
 * rechecked after the delay.
 */
package com.player.chen.feature.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

//延迟后隐藏播放器控制器
internal class VideoFragmentInitViewClosure3x1(
    private val fragment: VideoFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isPlay) {
            delay(5000)
            fragment.controllerSwitch(false)
        }
    }
}
