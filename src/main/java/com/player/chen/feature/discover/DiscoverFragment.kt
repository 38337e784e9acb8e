/*
 * Hosts a ViewPager2 of VideoFragment pages built from the view model's discover list and plays
 * whichever page is selected. The adapter builds each page from uiStates.discoverList and records
 * it in mFragmentList by position. Play and stop calls find pages through that map. Page selection
 * triggers play, onPause stops playback, and a MainTabChecked bus event plays the current page for
 * tab position 1 and stops it otherwise.
 */
package com.player.chen.feature.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.player.chen.common.base.BaseFragment
import com.player.chen.common.bus.Event
import com.player.chen.common.bus.FlowEventBus
import com.player.chen.databinding.FragmentDiscoverBinding
import com.player.chen.feature.video.AesCryptUtil
import com.player.chen.feature.video.VideoFragment
import com.player.chen.viewmodel.DiscoverIntent
import com.player.chen.viewmodel.DiscoverViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class DiscoverFragment: BaseFragment() {
    
    /**
     * Lazy inflation makes onCreateView return the same root on every call, and the pager helpers
     * and bus collector all reach vpVideo through it.
     */
    internal val binding: FragmentDiscoverBinding by lazy {
        FragmentDiscoverBinding.inflate(layoutInflater)
    }
    private val viewModel :DiscoverViewModel by viewModels()
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            play(position)
        }
    }
    /**
     * Filled only by createFragment, keyed by adapter position; a recreated position overwrites
     * its entry, and nothing here removes entries.
     */
    private val mFragmentList: MutableMap<Int, VideoFragment> = mutableMapOf()

    internal fun initPager(){
        binding.vpVideo.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        val pagerAdapter = ScreenSlidePagerAdapter(childFragmentManager,lifecycle)
        binding.vpVideo.adapter = pagerAdapter
        binding.vpVideo.registerOnPageChangeCallback(changeCallback)
    }

    internal fun jumpToPage(index:Int,withAnim:Boolean){
        // Only indexes below 5 are moved to; a NextVideo request from position 4 asks for 5 and is
        // ignored.
        if(index < 5){
            binding.vpVideo.setCurrentItem(index,withAnim)
            try {
                if(mFragmentList.containsKey(index)){
                    mFragmentList[index]
                }
            }catch (e: Exception){
            }
        }
    }

    private fun play(position: Int){
        try {
            // Each map entry is handed to DiscoverFragmentPlayClosure with the selected position
            // before that position itself is played.
            mFragmentList.forEach(DiscoverFragmentPlayClosure(position,this))
            setPlayState(position,true)
        }catch (e: Exception){
        }
    }

    internal fun setPlayState(position:Int,isPlay: Boolean){
        if(isPlay){
            // A position without an entry yet plays nothing here; createFragment starts that page
            // once it is built and still current.
            if(mFragmentList.containsKey(position) && mFragmentList[position] != null){
                mFragmentList[position]?.play()
            }
        }else{
            // The stop branch ignores position and goes through every recorded page.
            mFragmentList.forEach(DiscoverFragmentSetPlayStateClosure)
        }
    }


    override fun initView() {
        lifecycleScope.launch {
            launch{
                lifecycleScope.launch(Dispatchers.Main) {
                    FlowEventBus
                        .getFlow(Event.MainTabChecked::class.java.simpleName)
                        .distinctUntilChanged()
                        .collect {
                            // The block waits until the lifecycle is at least CREATED, so binding
                            // access happens on a live fragment.
                            lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                                if(it is Event.MainTabChecked){
                                    // Tab position 1 plays the current page; any other tab stops
                                    // all recorded pages.
                                    setPlayState(binding.vpVideo.currentItem,it.position == 1)
                                }
                            }
                        }
                }
            }
            launch(block = DiscoverFragmentInitViewClosure1x2(this@DiscoverFragment))
            launch(block = DiscoverFragmentInitViewClosure1x3(this@DiscoverFragment))
        }

        // Sent after the collectors are launched; getItemCount reads discoverList, so an empty
        // list gives zero pages.
        viewModel.sendIntent(DiscoverIntent.QueryDiscoverList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        setPlayState(binding.vpVideo.currentItem,false)
    }

    inner class ScreenSlidePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

        override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
            super.onViewDetachedFromWindow(holder)
            // layoutPosition serves as the map key, so the page detached from that slot is told it
            // was removed.
            if(mFragmentList.containsKey(holder.layoutPosition)){
                mFragmentList[holder.layoutPosition]?.removed()
            }
        }

        override fun createFragment(position: Int): Fragment {
            // Position indexes discoverList directly, so the list must still hold that index when
            // the page is created.
            val bean = viewModel.uiStates.discoverList[position]
            val playPath = AesCryptUtil.decrypt(bean.vedio_link)
            val mFragment = VideoFragment.newInstance(
                isListEnter = true,
                tvName = bean.playlet_info?.tv_name?:"",
                tvId = bean.playlet_info?.tv_id?:0L,
                num = bean.series_num,
                collect = bean.playlet_info?.collect?:0,
                playPath = playPath
            )
            mFragmentList[position] = mFragment
            if (position == binding.vpVideo.currentItem) mFragment.play()    // a page made after it was selected
            return mFragment
        }

        override fun getItemCount(): Int = viewModel.uiStates.discoverList.size
    }
}
