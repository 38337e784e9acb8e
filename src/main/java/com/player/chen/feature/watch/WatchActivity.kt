/*
 * Plays a series as vertical pages, one VideoFragment per episode. onCreate reads the series id,
 * start page and list flag from the intent, then asks WatchViewModel for the detail. setDetail
 * builds the pager adapter from that detail only once. Fragments are recorded in mFragmentList by
 * page index as they are created. Page selection, onPause and onResume then drive playback through
 * setPlayState on that map, while the episode list dialog reports taps through listClick.
 */
package com.player.chen.feature.watch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.player.chen.R
import com.player.chen.common.base.BaseActivity
import com.player.chen.feature.video.VideoFragment
import com.player.chen.model.EpisodeData
import com.player.chen.viewmodel.WatchIntent
import com.player.chen.viewmodel.WatchViewModel
import com.player.chen.widget.dialog.FilmListDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 追剧: 每集一页, 上下滑动
 */
@AndroidEntryPoint(BaseActivity::class)
class WatchActivity : Hilt_WatchActivity() {
    internal val viewModel: WatchViewModel by viewModels()
    internal var tvId: Long = 0
    private var position = 0
    private var showListOnDetail = false
    /**
     * Maps page index to fragment; it is filled by createFragment and read by play and
     * setPlayState, so an index whose page has not been created yet yields no fragment.
     */
    private val mFragmentList: MutableMap<Int, VideoFragment> = WatchActivityMFragmentListClosure2()
    private val vpVideo: ViewPager2 by lazy { requireViewById<ViewPager2>(R.id.vp_video) }
    /**
     * Sends the tapped index together with index + 1: for example, row 4 gives Check(4, tvId, 5).
     * It is kept in a field so a dialog restored by the fragment manager can be reconnected in
     * onCreate.
     */
    private val listClick: (Int) -> Unit = { index -> viewModel.sendIntent(WatchIntent.Check(index, tvId, index + 1)) }

    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The index is stored first so that onPause and onResume act on the page now shown.
            this@WatchActivity.position = position
            play(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch)
        tvId = intent.getLongExtra("tvId", 0L)
        position = intent.getIntExtra("position", 0)
        showListOnDetail = intent.getBooleanExtra("showList", false)
        vpVideo.orientation = ViewPager2.ORIENTATION_VERTICAL
        vpVideo.registerOnPageChangeCallback(changeCallback)
        (supportFragmentManager.findFragmentByTag("FilmListDialog") as FilmListDialog?)?.clickCall = listClick  // restored list
        lifecycleScope.launch {
            launch(block = WatchActivityInitViewClosure2x1(this@WatchActivity))
            launch(block = WatchActivityInitViewClosure2x2(this@WatchActivity))
            launch(block = WatchActivityInitViewClosure2x3(this@WatchActivity))
            launch(block = WatchActivityInitViewClosure2x4(this@WatchActivity))
        }
        // Sent after the coroutines above are started; setDetail later reads the detail it
        // requests from uiStates.
        viewModel.sendIntent(WatchIntent.QueryVideoDetail(tvId))
    }

    /** 详情到达: 第一次时建立每集一页 */
    fun setDetail() {
        // Returns once an adapter exists, so later detail updates never rebuild the pages; the
        // page count stays that of the first detail.
        if (vpVideo.adapter != null) return
        val detail = viewModel.uiStates.detail ?: return
        val info = detail.playlet_info
        val episodes = detail.episode_data.orEmpty()
        vpVideo.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = episodes.size

            override fun createFragment(position: Int): Fragment = VideoFragment.newInstance(
                isListEnter = false,
                tvName = info?.tv_name ?: "",
                tvId = tvId,
                num = episodes[position].series_num,
                collect = info?.collect ?: 0,
                currentPosition = position,
                cover = info?.cover ?: "",
                name = info?.tv_name ?: "",
                desc = info?.remark ?: ""
            ).also {
                mFragmentList[position] = it
                // onPageSelected can run before this page exists, when play found no fragment in
                // the map; starting the fragment here covers that case.
                if (position == vpVideo.currentItem) it.play()    // a page made after it was selected
            }
        }
        // Moves to the start page from the intent without animation; when that page differs from
        // the current item, the selection reaches changeCallback like a swipe.
        jumpToPage(position, false)
        if (showListOnDetail) showList()
    }

    fun getVideoDetail(index: Int): EpisodeData? = viewModel.uiStates.detail?.episode_data?.getOrNull(index)

    fun jumpToPage(pos: Int, anim: Boolean) {
        vpVideo.setCurrentItem(pos, anim)
    }

    /** 下一集 */
    fun nextVideo() {
        // With no adapter the count is 0 and nothing moves; on the last page, for example item 4
        // of 5, the check 5 < 5 fails and the pager stays put.
        val count = vpVideo.adapter?.itemCount ?: 0
        if (vpVideo.currentItem + 1 < count) jumpToPage(vpVideo.currentItem + 1, true)
    }

    /** 选集列表: 先校验能否跳转 */
    fun showList() {
        val detail = viewModel.uiStates.detail ?: return
        val info = detail.playlet_info
        FilmListDialog.show(
            supportFragmentManager, vpVideo.currentItem, info?.cover ?: "", info?.tv_name ?: "",
            info?.remark ?: "", detail.episode_data.orEmpty(), listClick
        )
    }

    private fun play(position: Int) {
        mFragmentList.forEach(WatchActivityPlayClosure(position, this))
        // The selected fragment is started after the closure has run over every entry; if it is
        // not in the map yet, createFragment starts it instead.
        setPlayState(position, true)
    }

    internal fun setPlayState(position: Int, isPlay: Boolean) {
        if (isPlay) {
            mFragmentList[position]?.play()
        } else {
            mFragmentList.forEach(WatchActivitySetPlayStateClosure)
        }
    }

    override fun onPause() {
        super.onPause()
        setPlayState(position, false)
    }

    override fun onResume() {
        super.onResume()
        // Before setDetail has built the pages there is nothing to resume.
        if (vpVideo.adapter != null) setPlayState(position, true)
    }

    override fun onDestroy() {
        vpVideo.unregisterOnPageChangeCallback(changeCallback)
        super.onDestroy()
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate; showList true opens the episode list
         * once the detail arrives.
         */
        fun launch(context: Context, tvId: Long, position: Int, showList: Boolean) {
            context.startActivity(Intent(context, WatchActivity::class.java).apply {
                putExtra("tvId", tvId)
                putExtra("position", position)
                putExtra("showList", showList)
            })
        }
    }
}
