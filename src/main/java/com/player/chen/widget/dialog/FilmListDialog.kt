/*
 * Dialog fragment that shows a film's cover, name and description above a paged episode picker.
 * Every input travels in the arguments bundle built by show, except the callback. onViewCreated
 * fills the header, then splits the episodes into pages of up to 20. Each page is an
 * EpisodeListFragment in a ViewPager2 linked to a TabLayout whose tabs carry range labels. A pick
 * in any page goes through pageClick, which forwards the index to clickCall and dismisses the
 * dialog. clickCall lives only in a field, so an instance recreated by the system starts with it
 * null.
 */
package com.player.chen.widget.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.player.chen.R
import com.player.chen.common.base.BaseBottomDialogFragment
import com.player.chen.databinding.DialogFilmListBinding
import com.player.chen.databinding.TabEpisodeTitleBinding
import com.player.chen.feature.episode.EpisodeListFragment
import com.player.chen.model.EpisodeData

class FilmListDialog : BaseBottomDialogFragment() {
    /**
     * Read lazily, after show has set the arguments. A missing list becomes empty, which still
     * yields one empty page.
     */
    private val filmEpisodes by lazy { requireArguments().getParcelableArrayList<EpisodeData>("filmEpisodes").orEmpty() }

    private val binding by lazy { DialogFilmListBinding.inflate(layoutInflater) }

    private var mediator: TabLayoutMediator? = null
    /**
     * Episode count, set in initTab before the adapter can create pages. getEndIndex clamps
     * against it.
     */
    private var size = 0
    private val pageSize = 20
    var clickCall: ((index: Int) -> Unit)? = null
    /**
     * Handed to every page fragment, including ones restored after recreation, so any pick
     * forwards the index and then closes the dialog.
     */
    private val pageClick: (Int) -> Unit = { index ->
        clickCall?.invoke(index)
        dismiss()
    }

    /** 选中页对应的标签高亮 */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Restyles every tab on each page change. The selected tab shows its indicator and bold
        // text in the highlight colour. The others hide the indicator without freeing its space
        // and use regular grey-toned text.
        override fun onPageSelected(position: Int) {
            var tab: TabLayout.Tab?
            for (i in 0 until binding.tabEpisode.tabCount) {
                tab = binding.tabEpisode.getTabAt(i)
                val titleLayout = tab?.customView as? LinearLayout
                val tv = titleLayout?.findViewById<TextView>(R.id.tv_title)
                val indicator = titleLayout?.findViewById<View>(R.id.indicator)
                if (tab?.position == position) {
                    indicator?.visibility = View.VISIBLE
                    tv?.setTextColor(Color.parseColor("#EBEAEA"))
                    tv?.textSize = 12f
                    tv?.typeface = Typeface.DEFAULT_BOLD
                } else {
                    indicator?.visibility = View.INVISIBLE
                    tv?.setTextColor(Color.parseColor("#7E7E7E"))
                    tv?.textSize = 12f
                    tv?.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    private fun initTab() {
        val currentPosition = arguments?.getInt("currentPosition", 0) ?: 0
        size = filmEpisodes.size
        // Ceiling division: 45 episodes give (45+19)/20 = 3 pages. 20 or fewer give 1, so an empty
        // list still shows a single page.
        val count = if (size <= pageSize) 1 else (size + pageSize - 1) / pageSize
        binding.vpEpisode.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // pages restored with the dialog (after a recreation) are not made again by the adapter
        childFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().forEach { it.clickCall = pageClick }
        binding.vpEpisode.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return count
            }

            override fun createFragment(position: Int): Fragment {
                // Each page gets the slice from position*20 up to min(position*20+20, size). For
                // example, page 2 of 45 episodes gets indices 40 until 45, along with
                // currentPosition and its own page index.
                return EpisodeListFragment.newInstance(
                    currentPosition,
                    position,
                    filmEpisodes.subList(getStartIndex(position), getEndIndex(position))
                ).also {
                    it.clickCall = pageClick
                }
            }
        }
        binding.vpEpisode.registerOnPageChangeCallback(changeCallback)
        mediator =
            TabLayoutMediator(binding.tabEpisode, binding.vpEpisode) { tab, position ->
                val titleBinding = TabEpisodeTitleBinding.inflate(layoutInflater).apply {
                    tvTitle.text = getEpisodeTitle(position)
                }
                tab.customView = titleBinding.root
            }.also {
                it.attach()
            }
    }

    private fun getEpisodeTitle(position: Int): String {
        // Labels are 1-based and inclusive: with 45 episodes, position 0 reads 1-20 and position 2
        // reads 41-45.
        val end = if ((position + 1) * pageSize > filmEpisodes.size) {
            filmEpisodes.size
        } else (position + 1) * pageSize
        return "${position * pageSize + 1}-${end}"
    }

    private fun getStartIndex(position: Int): Int {
        return position * pageSize
    }

    private fun getEndIndex(position: Int): Int {
        val end = position * pageSize + pageSize
        // Clamping the last page to the list end keeps subList in range.
        return if (end >= size) {
            size
        } else end
    }

    private fun initView() {
        // Missing strings fall back to empty text, and an empty cover is still passed to Coil as
        // the image data.
        val cover = arguments?.getString("cover", "") ?: ""
        val name = arguments?.getString("name", "") ?: ""
        val desc = arguments?.getString("desc", "") ?: ""
        binding.tvName.text = name
        binding.tvDesc.text = desc
        binding.ivCover.apply {
            val request = ImageRequest.Builder(context).data(cover).target(this).apply {
                // All four corners are rounded by the same radius, 7 dp converted to pixels.
                val radius = SizeUtils.dp2px(7f).toFloat()
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }.build()
            Coil.imageLoader(context).enqueue(request)
        }
        initTab()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the lazy binding, so it is inflated on first access here rather than
        // with the given inflater.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        fun show(
            fm: FragmentManager,
            currentPosition: Int,
            cover: String,
            name: String,
            desc: String,
            filmEpisodes: List<EpisodeData>,
            clickCall: ((index: Int) -> Unit)? = null
        ) {
            val dialog = FilmListDialog().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because the bundle call takes one. The
                    // callback cannot go in the bundle, so it is set on the instance instead.
                    putParcelableArrayList("filmEpisodes", ArrayList(filmEpisodes))
                    putInt("currentPosition", currentPosition)
                    putString("cover", cover)
                    putString("name", name)
                    putString("desc", desc)
                }
                this.clickCall = clickCall
            }
            dialog.show(fm, "FilmListDialog")
        }
    }
}
