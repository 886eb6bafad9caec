/*
 * Shows earnest records page by page in a pull-to-refresh list. initEvent builds the adapter
 * chain: the records adapter, a trailing load-more footer and the refresh listener. initData asks
 * the view model for the first page and observes two LiveData streams. JSON results are parsed
 * with Gson, and failures go to RefreshLoadMoreUtil's exception view. The page counter is shared:
 * load-more raises it and refresh resets it to 1. helper is lateinit, so initAdapter must run
 * before any result reaches the observers.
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
import com.raltenia.youxian.activity.vm.EarnestRechargeModel
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.EarnestDetailsAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentRecycleBinding
import com.raltenia.youxian.model.EarnestDetailsData
import com.raltenia.youxian.util.RefreshLoadMoreUtil

class EarnestDetailsFragment : BaseVmFragment<FragmentRecycleBinding, EarnestRechargeModel>() {

    private lateinit var helper: QuickAdapterHelper
    private val mAdapter = EarnestDetailsAdapter()
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * One-based page index; the observers read it to choose between replacing the list and
     * appending to it.
     */
    private var page = 1
    /**
     * Stays "0" unless arguments are present when onCreate runs.
     */
    private var type = "0"


    override fun bindView(): FragmentRecycleBinding {
        return FragmentRecycleBinding.inflate(layoutInflater)
    }


    override fun initView(view: View) {

    }

    override fun initEvent() {
        initAdapter()
    }

    override fun initData() {
        viewModel.earnestRecord(mActivity, page, type)
        viewModel.earnestRecordBean.observe(this) {
            try {
                val bean = Gson().fromJson<EarnestDetailsData>(
                    it, object : TypeToken<EarnestDetailsData?>() {}.type
                )
                // Page 1 (first load or refresh) replaces every row; e.g. page 3 appends to the
                // rows from pages 1 and 2.
                if (page == 1) {
                    mAdapter.submitList(bean.list)
                } else {
                    // A null list throws here and is handled by the catch below, like a Gson parse
                    // failure.
                    mAdapter.addAll(bean.list!!)
                }
                // The count of rows just received goes to the helper together with the page.
                RefreshLoadMoreUtil.getInstance().setSuccessView(
                    mBinding.refreshLayout, helper, page, bean.list?.size!!
                )
            } catch (e: Throwable) {
                RefreshLoadMoreUtil.getInstance().setExceptionView(
                    mAdapter, mBinding.refreshLayout, helper, page, e
                )
            }

        }
        // Error strings are wrapped in a Throwable so they take the same exception path as parse
        // failures.
        viewModel.earnestRecordEx.observe(this) {
            RefreshLoadMoreUtil.getInstance().setExceptionView(
                mAdapter, mBinding.refreshLayout, helper, page, Throwable(it)
            )
        }
    }


    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "暂无明细")
        mAdapter.isEmptyViewEnable = true
        loadMoreAdapter.setOnLoadMoreListener(object :
            TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.earnestRecord(mActivity, page, type)
            }
            // Load-more is held back while the refresh spinner shows, so page is not raised during
            // a reset to 1.
            override fun isAllowLoading(): Boolean = !mBinding.refreshLayout.isRefreshing
            override fun onLoad() {
                // Raised before the request, so a failure leaves page at the failed value.
                page += 1
                viewModel.earnestRecord(mActivity, page, type)//加载更多
            }
        })
        // The RecyclerView gets the helper's combined adapter, not mAdapter, so the trailing
        // footer is shown below the rows.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()
        mBinding.recycle.adapter = helper.adapter
        mBinding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    private fun refreshData() {
        mBinding.refreshLayout.isRefreshing = true
        // NotLoading(false) marks pagination as not finished, so load-more works again after an
        // earlier end.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.earnestRecord(mActivity, page, type)//刷新
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type").toString()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String): EarnestDetailsFragment {
            val fragment = EarnestDetailsFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


}
