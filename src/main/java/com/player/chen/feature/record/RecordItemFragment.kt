/*
 * Shows a paged pay history list with pull-to-refresh and load-more. initView attaches the
 * adapter, wires the refresh listener and loads the first page; each gesture adjusts pageIndex and
 * calls initData. initData fetches one page off the main thread, turning no connection or any
 * thrown error into a code-500 result, then replaces, appends or empties the adapter's list.
 * pageIndex is shared between the gesture callbacks and every in-flight load, which reads it again
 * on return to drop stale pages and roll back on failure.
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
import com.player.chen.databinding.FragmentRecordItemBinding
import com.player.chen.databinding.LayoutEmptyBinding
import com.player.chen.common.network.req.PageReq
import com.player.chen.network.RetrofitNetwork
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordItemFragment: BaseFragment() {
    /**
     * Counts from 1; for example, two load-mores from 1 make it 3, and a failed page 3 sets it
     * back to 2.
     */
    var pageIndex = 1
    private val mAdapter by lazy {
        RechargeRecordAdapter()
    }
    private val binding by lazy { FragmentRecordItemBinding.inflate(layoutInflater) }
    internal val emptyBinding by lazy { LayoutEmptyBinding.inflate(layoutInflater) }

    companion object {
        fun newInstance(): RecordItemFragment {
            val args = Bundle()

            val fragment = RecordItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        binding.rvRecord.adapter = mAdapter
        binding.srlRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                initData()
                // The 200 ms finish is scheduled right away, so the indicator closes whether or
                // not the request has returned.
                binding.srlRecord.finishRefresh(200)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                initData()
                binding.srlRecord.finishLoadMore(200)
            }
        })
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    private fun initData() {
        // Copied so the request, the stale check and the rollback all use the page that was asked
        // for, even if a gesture moves pageIndex meanwhile.
        val page = pageIndex
        lifecycleScope.launch {
            launch {
                val bean = withContext(Dispatchers.IO) {
                    try {
                        if (!NetworkUtils.isConnected()){
                             ApiResultBean(code = 500, "Network connection error")
                        }else{
                            // A null response makes !! throw, and the catch below turns that into
                            // a failed result.
                            RetrofitNetwork.api.payHistory(PageReq(page))!!
                        }
                    } catch (e: Throwable) {
                        ApiResultBean(code = 500, e.message)
                    }
                }
                if (page > 1 && pageIndex < page) return@launch    // a refresh came while this page was on its way
                if (bean.isSuccess()){
                    bean.data?.paylist?.let {
                        // First page replaces the list (or shows the empty view), later pages append
                        if (page == 1){
                            if (it.isEmpty()){
                                // The list is cleared with null first, so the empty layout set
                                // next is what the list shows.
                                mAdapter.setNewInstance(null)
                                mAdapter.setEmptyView(emptyBinding.root)
                            }else{
                                mAdapter.setNewInstance(it.toMutableList())
                            }
                        }else{
                            mAdapter.addData(it.toMutableList())
                        }
                    }
                }else{
                    pageIndex = page - 1    // the failed page (and any after it) is asked again next time
                    mAdapter.setEmptyView(emptyBinding.root)
                }
            }
        }

    }

}
