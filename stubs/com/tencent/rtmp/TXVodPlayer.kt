// Stand-in for Tencent's video-on-demand player (native SDK and renderer, cannot load here): it draws
// nothing, but keeps the URL and the play/pause state it is given and reports the player's events
// (begin, pause/resume through isPlaying, end, errors) to its listener and its plug-in listeners.
package com.tencent.rtmp

import android.content.Context
import android.os.Bundle
import com.tencent.liteav.base.ContextUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.thumbplayer.tcmedia.tplayer.plugins.ListenerDispatcher
import com.tencent.thumbplayer.tcmedia.tplayer.plugins.PluginListener

object TXLiveConstants {
    const val PLAY_EVT_PLAY_BEGIN = 2004
    const val PLAY_EVT_PLAY_END = 2006
    const val PLAY_ERR_NET_DISCONNECT = -2301
    const val EVT_DESCRIPTION = "EVT_MSG"
}

fun interface ITXVodPlayListener {
    fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle)
}

class TXVodPlayer(context: Context) {
    private val plugins = ListenerDispatcher()
    private var listener: ITXVodPlayListener? = null
    var playerView: TXCloudVideoView? = null
        private set
    var url: String? = null
        private set
    private var playing = false

    init {
        ContextUtils.initApplicationContext(context)
        plugins.init()
    }

    fun setPlayerView(view: TXCloudVideoView?) {
        playerView = view
        view?.player = this
    }

    fun setVodListener(listener: ITXVodPlayListener?) {
        this.listener = listener
    }

    fun addPluginListener(listener: PluginListener) = plugins.addListener(listener)

    /** Starts the URL: 0 when started, -1 (and an error event) when it is not a playable address. */
    fun startVodPlay(url: String?): Int {
        this.url = url
        if (url.isNullOrBlank() || !Regex("^(https?|file)://\\S+").matches(url)) {
            playing = false
            report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "cannot open $url")
            return -1
        }
        playing = true
        plugins.start()
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin")
        return 0
    }

    fun pause() {
        playing = false
    }

    fun resume() {
        if (url != null) playing = true
    }

    fun isPlaying() = playing

    /** The end of the video: what the renderer reports when the last frame has played. */
    fun onPlayEnd() {
        playing = false
        report(TXLiveConstants.PLAY_EVT_PLAY_END, "play end")
    }

    fun stopPlay(clearLastFrame: Boolean): Int {
        playing = false
        url = null
        return 0
    }

    private fun report(event: Int, msg: String) {
        plugins.dispatchEvent(event, 0, 0, msg, this)
        listener?.onPlayEvent(this, event, Bundle().apply { putString(TXLiveConstants.EVT_DESCRIPTION, msg) })
    }
}
