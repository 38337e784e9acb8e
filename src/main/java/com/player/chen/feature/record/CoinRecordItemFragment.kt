/*
 * Shows a paged list of coin records with pull-to-refresh and load-more. initView attaches the
 * adapter and listener, then loads page 1. Refresh resets pageIndex to 1 and load-more increments
 * it; each then calls initData, which fetches that page on the IO dispatcher. Back on the
 * lifecycle scope, page 1 replaces the adapter's rows and later pages are appended. pageIndex is
 * the shared state that ties these steps together, and a failed fetch rolls it back.
 */
package com.player.chen.feature.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.player.chen.common.base.BaseFragment
import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.network.req.PageReq
import com.player.chen.databinding.FragmentRecordItemBinding
import com.player.chen.databinding.LayoutEmptyBinding
import com.player.chen.model.CoinRecordResult
import com.player.chen.network.RetrofitNetwork
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoinRecordItemFragment : BaseFragment() {
    /**
     * Inflated once per fragment instance on first use, so onCreateView returns the same root view
     * each time it is called.
     */
    private val binding: FragmentRecordItemBinding by lazy {
        FragmentRecordItemBinding.inflate(layoutInflater)
    }

    internal val emptyBinding: LayoutEmptyBinding by lazy {
        LayoutEmptyBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Arguments are an empty bundle, so the fragment needs no input to build its list.
         */
        fun newInstance(): CoinRecordItemFragment {
            val args = Bundle()
            val fragment = CoinRecordItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    internal val mAdapter: CoinRecordAdapter by lazy {
        CoinRecordAdapter()
    }

    /**
     * Last page requested, starting at 1; changed only on the main thread by the refresh listener
     * and by the failure branch of initData.
     */
    var pageIndex = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun initData() {
        // The page is captured before launching, so the result is checked against the page it was
        // requested for even if pageIndex changes meanwhile.
        val page = pageIndex


        lifecycleScope.launch {

            launch {
                // Any failure, including no connection, is reported as a 500 result
                val bean = withContext(Dispatchers.IO) {
                    try {
                        if (!NetworkUtils.isConnected()) {
                            ApiResultBean<CoinRecordResult>(500, "Network connection error")
                        } else {
                            RetrofitNetwork.api.coinRecord(PageReq(page))!!
                        }
                    } catch (e: Throwable) {
                        ApiResultBean<CoinRecordResult>(500, e.message)
                    }
                }

                if (page > 1 && pageIndex < page) return@launch    // a refresh came while this page was on its way
                if (bean.isSuccess()) {
                    // A successful result with null data or a null paylist changes nothing, and
                    // pageIndex stays advanced.
                    bean.data?.paylist?.let {
                        // A refresh that returns an empty list clears the old rows and shows the
                        // empty view; a later empty page appends nothing.
                        if (page == 1) {
                            if (it.isEmpty()) {
                                mAdapter.setNewInstance(null)
                                mAdapter.setEmptyView(emptyBinding.root)
                            } else {
                                mAdapter.setNewInstance(it.toMutableList())
                            }
                        } else {
                            mAdapter.addData(it.toMutableList())
                        }
                    }
                } else {
                    pageIndex = page - 1    // the failed page (and any after it) is asked again next time
                    mAdapter.setEmptyView(emptyBinding.root)
                }

            }

        }

    }

    override fun initView() {

        binding.rvRecord.adapter = mAdapter

        binding.srlRecord.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                initData()
                // The loading indicator closes after 500 ms whether or not the request has
                // returned.
                binding.srlRecord.finishLoadMore(500);
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                initData()
                binding.srlRecord.finishRefresh(500);
            }
        })

        // The first page is requested as soon as the view is set up, before any user gesture.
        initData()

    }
}
