/*
 * Hosts a Tencent VOD player in Compose. The player is built per URL, attached to an inflated
 * player view, started on entry and stopped on dispose. A separate effect pauses or resumes it
 * whenever isPlay changes.
 */
package com.player.chen.widget.player

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.player.chen.common.utils.onClick
import com.player.chen.databinding.ExoVideoPlayerBinding
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer

/**
 * 腾讯播放器: 播放 [videoUrl], 跟随 [isPlay]; 点击切换播放, 播放状态变化时回调 [onPlayStateChange](是否显示控制栏),
 * 播放出错或播完时回调 [errorContent]
 */
@Composable
fun VideoPlayer(
    videoUrl: String,
    isPlay: Boolean,
    isControllerVisible: Boolean,
    onPlayStateChange: (Boolean) -> Unit,
    onControllerSwitch: (Boolean) -> Unit,
    errorContent: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on videoUrl: a new URL builds a new player, which also restarts the DisposableEffect
    // below.
    val player = remember(videoUrl) { TXVodPlayer(context) }
    // The listener always calls the latest errorContent, so a new callback does not restart
    // playback.
    val onEnd by rememberUpdatedState(errorContent)
    AndroidView(
        factory = { ExoVideoPlayerBinding.inflate(LayoutInflater.from(it)).root },
        modifier = Modifier
            .fillMaxSize()
            .onClick { onControllerSwitch(!isPlay) },
        update = { player.setPlayerView(it) }
    )
    DisposableEffect(player) {
        // The end event and any negative event code both count as an end.
        player.setVodListener { _, event, _ ->
            if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event < 0) onEnd()
        }
        player.startVodPlay(videoUrl)
        onDispose { player.stopPlay(true) }
    }
    LaunchedEffect(player, isPlay) {
        if (isPlay) player.resume() else player.pause()
        // Reports true while paused or while the controller is visible; playing with the
        // controller hidden gives false.
        onPlayStateChange(!isPlay || isControllerVisible)
    }
}
