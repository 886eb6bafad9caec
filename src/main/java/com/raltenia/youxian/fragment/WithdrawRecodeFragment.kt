/*
 * Shows one type of withdrawal record in a list that pages in from the view model, with
 * pull-to-refresh and a trailing load-more footer. The type comes from the arguments and is sent
 * with every request. initAdapter wires the RecyclerView, the footer and the refresh layout.
 * initData fires the first page and observes the parsed results and errors. The page counter is
 * shared by the refresh, load-more and retry paths. Page 1 replaces the list and later pages
 * append to it, and RefreshLoadMoreUtil receives the page and item count to settle the refresh and
 * footer state.
 */
package com.raltenia.youxian.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.WithdrawModel
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.WithdrawRecodeAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentRecycleBinding
import com.raltenia.youxian.model.WithdrawRecodeBean
import com.raltenia.youxian.util.RefreshLoadMoreUtil

class WithdrawRecodeFragment :
    BaseVmFragment<FragmentRecycleBinding, WithdrawModel>() {
    /**
     * This must be built by initAdapter before a result arrives, because both observers read it.
     */
    private lateinit var helper: QuickAdapterHelper

    override fun bindView() = FragmentRecycleBinding.inflate(layoutInflater)

    private val mAdapter = WithdrawRecodeAdapter()
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * The number of the page most recently requested; refresh resets it to 1 and each load-more
     * adds one.
     */
    private var page = 1
    private var type = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // newInstance always supplies this key, so the default "1" only holds when there are
            // no arguments.
            type = bundle.getString("type").toString()
        }

    }

    override fun initView(view: View) {
    }

    override fun initEvent() {
        initAdapter()

    }

    override fun initData() {
        viewModel.withdrawalsRecord(mActivity, page, type)

        viewModel.withdrawRecodeBean.observe(this) {
            try {
                val beanType = object : TypeToken<WithdrawRecodeBean?>() {}.getType()
                val bean = Gson().fromJson<WithdrawRecodeBean>(it, beanType)
                // For example, a refresh sets page 1 and submitList replaces the rows; the next
                // load-more asks for page 2 and addAll appends those rows.
                if (page == 1) {
                    mAdapter.submitList(bean.list)
                } else {
                    mAdapter.addAll(bean.list)
                }
                RefreshLoadMoreUtil.getInstance().setSuccessView(
                    mBinding.refreshLayout,
                    helper, page, bean.list.size
                )
            } catch (e: Throwable) {
                // A parse failure is handled the same way as a request error, with the current
                // page passed along.
                RefreshLoadMoreUtil.getInstance().setExceptionView(
                    mAdapter,
                    mBinding.refreshLayout, helper, page, e
                )
            }
        }
        viewModel.withdrawRecodeEx.observe(this) {
            RefreshLoadMoreUtil.getInstance().setExceptionView(
                mAdapter,
                mBinding.refreshLayout, helper, page, Throwable(it)
            )
        }
    }

    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = (
            getEmptyView(
                mBinding.recycle,
                R.layout.view_empty,
                "暂无提现记录"
            )
        )
        mAdapter.isEmptyViewEnable = true
        loadMoreAdapter.setOnLoadMoreListener(object :
            TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.withdrawalsRecord(mActivity, page, type)
            }

            // This blocks load-more while a pull-to-refresh is running, so the two requests don't
            // both change page.
            override fun isAllowLoading() = !mBinding.refreshLayout.isRefreshing

            override fun onLoad() {
                // The counter moves forward before the request, so a failed page stays current for
                // onFailRetry.
                page++
                viewModel.withdrawalsRecord(mActivity, page, type)
            }
        })
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()
        mBinding.recycle.adapter = helper.adapter
        mBinding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    /**
     * 下拉刷新数据
     */
    private fun refreshData() {
        mBinding.refreshLayout.isRefreshing = true
        // NotLoading(false) resets the footer so load-more works again after a page earlier
        // reported that the list had ended.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.withdrawalsRecord(mActivity, page, type)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String) =
            WithdrawRecodeFragment().apply {
                arguments = Bundle().also {
                    it.putString("type", type)
                }
            }

    }
}
