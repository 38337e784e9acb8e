/*
 * Shows one video episode. initView reads the argument bundle, then either plays a given path at
 * once or fetches one through getVideoPath. Playback is drawn by a Compose VideoPlayer placed into
 * the binding's composeView. isPlay and isControllerVisible are Compose state, so play, pause,
 * removed and controllerSwitch change the running player without calling setContent again. The
 * collect button runs a call on the IO dispatcher and flips isCollect and the icon tint only when
 * that call succeeds.
 */
package com.player.chen.feature.video

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.player.chen.R
import com.player.chen.common.base.BaseApp
import com.player.chen.common.base.BaseFragment
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.widget.ZImage
import com.player.chen.databinding.FragmentVideoBinding
import com.player.chen.feature.watch.WatchActivity
import com.player.chen.utils.AvatarRandomUtil
import com.player.chen.widget.player.VideoPlayer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseFragment::class)
class VideoFragment : Hilt_VideoFragment() {
    /**
     * Inflated on first access with the fragment's layoutInflater, so onCreateView and every later
     * binding access share one view tree.
     */
    internal val binding by lazy {
        FragmentVideoBinding.inflate(layoutInflater)
    }
    /**
     * Read inside the VideoPlayer content, so writing it recomposes the player instead of
     * rebuilding it.
     */
    internal var isPlay by mutableStateOf(false)
    private var isControllerVisible by mutableStateOf(true)
    /**
     * tvId and num are kept so that PlayEmptyView clicks and play() retries can fetch the path
     * again with the same values.
     */
    internal var tvId: Long = 0
    internal var num: Int = 0
    internal var cover: String? = null
    internal var isListEnter = false
    internal var isCollect = 0
    /**
     * While this is true, play() fetches the path again instead of only resuming.
     */
    internal var isPlayError = false
    /**
     * Called by controllerSwitch with the new visibility, after the fragment's own buttons have
     * been updated.
     */
    var controllerSwitchCall: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    // Cover image with a centered button that reloads the video path
    @Composable
    internal fun PlayEmptyView() {
        // ZImage is drawn whenever cover is non-null, and the play icon is drawn over it.
        Box(modifier = Modifier.fillMaxSize()) {
            cover?.let {
                ZImage(
                    Modifier.fillMaxSize(),
                    it
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_pause),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(36.cdp)
                    .align(Alignment.Center)
                    .clickable {
                        // Uses the fragment's current tvId and num, not values captured when the
                        // view was composed.
                        getVideoPath(tvId, num)
                    }
            )
            // Shares the centre alignment with the icon, so the label is drawn on top of it.
            Text("Play", Modifier.align(Alignment.Center), Color.White, 11.csp)
        }
    }

    override fun onDestroy() {
        // Clears the play flag so no later composition of the player starts in the playing state.
        isPlay = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clears the play flag so that a recreated view starts paused.
        isPlay = false
        super.onDestroyView()
    }

    internal fun playVideo(playPath: String, cover: String? = null) {
        // An empty path returns without touching composeView, so earlier content stays on screen.
        if (!TextUtils.isEmpty(playPath)) {
            // Replaces any earlier content of composeView. The lambda reads the two state fields,
            // so later writes to them update this player.
            binding.composeView.setContent {
                VideoPlayer(
                    videoUrl = playPath,
                    isPlay = isPlay,
                    isControllerVisible = isControllerVisible,
                    onPlayStateChange = VideoFragmentPlayVideoClosure1x1(this@VideoFragment),
                    onControllerSwitch = VideoFragmentPlayVideoClosure1x2(this@VideoFragment),
                    errorContent = VideoFragmentPlayVideoClosure1x3(this@VideoFragment)
                )
            }
        }
    }

    private fun setCollect() {
        // A value of 1 tints the icon with the main colour; any other value tints it white.
        if (isCollect == 1) {
            binding.ivCollect.setColorFilter(
                ContextCompat.getColor(
                    BaseApp.appContext,
                    R.color.color_main
                )
            )
        } else {
            binding.ivCollect.setColorFilter(ContextCompat.getColor(BaseApp.appContext, R.color.white))
        }
    }

    fun pause() {
        isPlay = false
    }

    fun play() {
        isPlay = true
        // For example, after a failed load, play() sets isPlay to true and also starts a new fetch
        // for the same tvId and num.
        if (isPlayError) {
            getVideoPath(tvId, num)
        }
    }

    fun removed() {
        // Has the same effect as pause().
        isPlay = false
    }

    private fun collect() {
        lifecycleScope.launch {
            // The closure runs on the IO dispatcher, and its result is checked on the lifecycle
            // coroutine.
            withContext(
                Dispatchers.IO,
                VideoFragmentCollectInvokeSuspendInlinedApiCallClosure1x1(this@VideoFragment)
            ).takeIf {
                it.isSuccess()
            }?.apply {
                // Toggles the value: 1 becomes 0, and 0 or any other value becomes 1.
                isCollect = if (isCollect == 1) {
                    0
                } else {
                    1
                }
                setCollect()
            }
        }
    }

    override fun initView() {
        // Each read falls back to a default when arguments is null.
        isListEnter = arguments?.getBoolean("isListEnter", false) ?: false
        val tvName = arguments?.getString("tvName", "") ?: ""
        tvId = arguments?.getLong("tvId", 0) ?: 0
        num = arguments?.getInt("num", 0) ?: 0
        // The value is read and then discarded.
        arguments?.getInt("currentPosition", 0)
        cover = arguments?.getString("cover", "") ?: ""
        val playPath = arguments?.getString("playPath", "") ?: ""
        if (!TextUtils.isEmpty(playPath)) {
            playVideo(playPath, cover)
        } else {
            getVideoPath(tvId, num)
        }
        // Read after playback has already been started, just before the icon tint is applied.
        isCollect = arguments?.getInt("collect", 0) ?: 0

        setCollect()

        val avatar = AvatarRandomUtil.randomAvatar(111)

        // A result of 0 or less keeps the avatar image set by the layout.
        if (avatar > 0) {
            binding.ivAvatar.setImageResource(avatar)
        }

        binding.ivCollect.setOnClickListener {
            collect()
        }

        binding.btnList.setOnClickListener {
            // From the list entry, opens WatchActivity for this tvId. Otherwise, shows the list on
            // the top activity, which does nothing if that activity is not a WatchActivity.
            if (isListEnter) {
                WatchActivity.launch(
                    BaseApp.topAct,
                    tvId,
                    0,
                    true
                )
            } else {
                (BaseApp.topAct as? WatchActivity)?.apply {
                    showList()
                }
            }
        }

        // The title and episode labels are shown only when the fragment was opened from the list.
        if (isListEnter) {
            binding.tvName.visibility = VISIBLE
            binding.tvEpisode.visibility = VISIBLE
            binding.tvName.text = tvName
        } else {
            binding.tvName.visibility = GONE
            binding.tvEpisode.visibility = GONE
        }

        // The two child coroutines run side by side and are cancelled together with the lifecycle
        // scope.
        lifecycleScope.launch {
            launch(block = VideoFragmentInitViewClosure3x1(this@VideoFragment))
            launch(block = VideoFragmentInitViewClosure3x2(this@VideoFragment))
        }
    }

    internal fun controllerSwitch(isVisible: Boolean) {
        // From the list entry, switching is ignored, so isControllerVisible stays true.
        if (isListEnter) return
        isControllerVisible = isVisible
        // The avatar is hidden on every switch, including when the controller becomes visible.
        binding.ivAvatar.visibility = GONE
        binding.btnList.visibility = if (isControllerVisible) VISIBLE else GONE
        binding.ivCollect.visibility = if (isControllerVisible) VISIBLE else GONE
        controllerSwitchCall?.invoke(isControllerVisible)
    }

    internal fun getVideoPath(tvId: Long, num: Int) {
        // Each call starts its own coroutine with the given tvId and num.
        lifecycleScope.launch(block = VideoFragmentGetVideoPathClosure(tvId, num, this))
    }

    /**
     * Null when the fragment is not hosted by a WatchActivity.
     */
    internal val act: WatchActivity?
        get() = activity as? WatchActivity

    companion object {
        fun newInstance(
            isListEnter: Boolean,
            tvName: String = "",
            tvId: Long,
            num: Int,
            collect: Int = 0,
            currentPosition: Int = 0,
            cover: String = "",
            name: String = "",
            desc: String = "",
            playPath: String = ""
        ): VideoFragment {
            // These keys must match the ones that initView reads.
            val args = Bundle()
            val fragment = VideoFragment()
            args.putBoolean("isListEnter", isListEnter)
            args.putString("tvName", tvName)
            args.putString("playPath", playPath)
            args.putString("cover", cover)
            args.putString("name", name)
            args.putString("desc", desc)
            args.putLong("tvId", tvId)
            args.putInt("num", num)
            args.putInt("collect", collect)
            args.putInt("currentPosition", currentPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
