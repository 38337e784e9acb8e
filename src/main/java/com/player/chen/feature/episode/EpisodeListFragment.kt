/*
 * Shows one page of episodes in a list. newInstance packs the start index and episode list into
 * arguments. initView reads them back, configures the adapter and relays taps to clickCall as
 * zero-based indexes.
 */
package com.player.chen.feature.episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.player.chen.common.base.BaseFragment
import com.player.chen.databinding.FragmentEpisodeListBinding
import com.player.chen.model.EpisodeData

class EpisodeListFragment : BaseFragment() {
    /**
     * requireArguments throws if the fragment was built without arguments. A missing "list" entry
     * becomes an empty list.
     */
    private val list by lazy { requireArguments().getParcelableArrayList<EpisodeData>("list").orEmpty() }
    private val mAdapter by lazy { EpisodeListAdapter() }

    private val binding by lazy { FragmentEpisodeListBinding.inflate(layoutInflater) }

    var clickCall: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun initView() {
        // Falls back to 0, so the first episode is highlighted when no index was passed.
        val currentIndex = arguments?.getInt("currentIndex", 0) ?: 0
        mAdapter.currentIndex = currentIndex
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Converts the one-based series_num back to the zero-based index that currentIndex
            // uses. If no host has set clickCall, the tap is ignored.
            clickCall?.let { it(item.series_num - 1) }
        }
        binding.rvEpisode.adapter = mAdapter
        // A mutable copy is handed over, so the adapter never shares the lazily read list.
        mAdapter.setNewInstance(list.toMutableList())
    }

    companion object {
        fun newInstance(
            currentIndex: Int,
            tabPosition: Int,
            list: List<EpisodeData>
        ): EpisodeListFragment {
            val args = Bundle()
            args.putInt("currentIndex", currentIndex)
            args.putInt("position", tabPosition)
            args.putParcelableArrayList("list", ArrayList(list))
            val fragment = EpisodeListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
