/*
 * Shows two record lists as swipeable pages under a tab bar, page 0 a RecordItemFragment and page
 * 1 a CoinRecordItemFragment. onCreate sets the layout and wires the back button, then initTab
 * builds the adapter, a callback that restyles tab titles, and a mediator giving each tab a custom
 * title; onDestroy undoes both links.
 */
package com.player.chen.feature.record

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.player.chen.R
import com.player.chen.common.base.BaseActivity
import com.player.chen.databinding.ActivityAccountRecordBinding
import com.player.chen.databinding.TabRecordTitleBinding

class AccountRecordActivity : BaseActivity() {
    companion object {
        /**
         * Starts this screen with an explicit intent from the given context.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, AccountRecordActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which happens in onCreate when setContentView takes its root.
     */
    private val binding by lazy {
        ActivityAccountRecordBinding.inflate(layoutInflater)
    }
    /**
     * Kept so onDestroy can detach the tab-to-pager link; null until initTab runs.
     */
    private var mediator: TabLayoutMediator? = null

    /**
     * On each page change the tab at the selected position gets a bold highlighted title and all
     * others a regular one; tabs lacking a custom view or tv_title are passed over by the null
     * checks.
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            for (i in 0 until binding.tabRecord.tabCount) {
                val tabAt = binding.tabRecord.getTabAt(i)
                val view = tabAt?.customView
                val tvTitle = view?.findViewById<TextView>(R.id.tv_title)
                if (tabAt?.position == position) {
                    tvTitle?.setTextColor(Color.parseColor("#FFFFFF"))
                    tvTitle?.typeface = Typeface.DEFAULT_BOLD
                } else {
                    tvTitle?.setTextColor(Color.parseColor("#FF999999"))
                    tvTitle?.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    private fun initTab() {
        binding.vpRecord.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.vpRecord.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return 2
            }

            // Index 0 gives RecordItemFragment; any other index gives CoinRecordItemFragment.
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    RecordItemFragment.newInstance()
                } else {
                    CoinRecordItemFragment.newInstance()
                }
            }

        }
        binding.vpRecord.registerOnPageChangeCallback(changeCallback)
        // Runs once per tab: position 0 is titled str_recharge, others str_recharge_consume, each
        // in its own inflated title view.
        mediator = TabLayoutMediator(binding.tabRecord, binding.vpRecord)
        { tab, position ->
            val titleBinding = TabRecordTitleBinding.inflate(layoutInflater)
            titleBinding.tvTitle.text = getString(if (position == 0) R.string.str_recharge else R.string.str_recharge_consume)
            tab.customView = titleBinding.root
        }
        // Builds the tabs from the adapter's two pages and keeps them in step with the pager.
        mediator?.attach()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        initTab()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        // Both links are undone before super.onDestroy, reversing what initTab set up.
        mediator?.detach()
        binding.vpRecord.unregisterOnPageChangeCallback(changeCallback)
        super.onDestroy()
    }
}
