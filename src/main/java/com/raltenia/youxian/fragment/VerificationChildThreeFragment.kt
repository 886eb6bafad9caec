/*
 * Shows a paged, pull-to-refresh list of orders for one fixed status, loaded through
 * VerificationModel. Start-up runs initAdapter and then refreshData, which requests page 1. Each
 * orderBean response is parsed with Gson. Page 1 replaces the list and later pages are appended,
 * and RefreshLoadMoreUtil then updates the refresh spinner and the load-more footer. Pulling to
 * refresh does not reload directly: it posts RefreshVerificationAndBadgeData, and onMoonEvent
 * reloads when the event's type contains this fragment's status. Registration on the EventBus in
 * initView is paired with unregistration in onDestroy.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.VerificationThreeAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentRecycleBinding
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.fragment.vm.VerificationModel
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.event.RefreshVerificationAndBadgeData
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerificationChildThreeFragment : BaseVmFragment<FragmentRecycleBinding, VerificationModel>() {
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>
    private lateinit var helper: QuickAdapterHelper
    /**
     * Sent with every list request and also matched by substring against incoming event types.
     */
    private var status = "3"
    /**
     * Last requested page. A value of 1 makes the next response replace the list rather than
     * append to it.
     */
    private var page = 1
    override fun bindView(): FragmentRecycleBinding =
        FragmentRecycleBinding.inflate(layoutInflater)

    companion object {

        /**
         * 新建实例
         */
        @JvmStatic
        fun newInstance(status: String) =
            VerificationChildThreeFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity Result launchers must be registered before the fragment reaches STARTED, which
        // is why this is done in onCreate. A result code of 2003 posts type "1,3", which also
        // matches this fragment's own status.
        startActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { response ->
            if (response.resultCode == 2003)
                EventBus.getDefault().post(
                    RefreshVerificationAndBadgeData("1,3")
                )
        }
    }

    private val mAdapter = VerificationThreeAdapter()
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    override fun initView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() {
        // Must come before refreshData, which reads the lateinit helper.
        initAdapter()
        refreshData()
        viewModel.orderBean.observe(this) { res ->
            try {
                val dataBean: OrderCenterBean = Gson().fromJson(
                    res,
                    object : TypeToken<OrderCenterBean>() {}.type
                )
                // For example, a page-1 response of 10 items replaces the list and scrolls to the
                // top, and a page-2 response of 10 items is appended, making 20.
                if (page == 1) {
                    mAdapter.submitList(dataBean.list)
                    mBinding.recycle.scrollToPosition(0)
                } else {
                    mAdapter.addAll(dataBean.list)
                }
                // Given the page and the number of items just returned, so that the footer state
                // can follow the size of the last page.
                RefreshLoadMoreUtil.getInstance()
                    .setSuccessView(
                        mBinding.refreshLayout, helper,
                        page, dataBean.list.size
                    )
            } catch (e: Throwable) {
                // A parse failure takes the same error path as a failed request, keeping the
                // current page number.
                RefreshLoadMoreUtil.getInstance()
                    .setExceptionView(
                        mAdapter, mBinding.refreshLayout, helper,
                        page, e
                    )
            }
        }
        viewModel.orderEx.observe(this) { errorMsg ->
            RefreshLoadMoreUtil.getInstance()
                .setExceptionView(
                    mAdapter, mBinding.refreshLayout, helper,
                    page, Throwable(errorMsg)
                )
        }
    }


    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "暂无数据")
        mAdapter.isEmptyViewEnable = true
        // Flips the row's expanded flag and redraws only that row.
        mAdapter.addOnItemChildClickListener(R.id.layout_extend) { adapter, _, position ->
            val item = adapter.getItem(position)!!
            item.isExpanded = !item.isExpanded
            mAdapter.notifyItemChanged(position)
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_call_reserved) { adapter, _, position ->//拨打预留电话
            val item = adapter.getItem(position)!!
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.userPhone}"))
            startActivity(intent)
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_delivery_question) { adapter, _, position ->//配送费问号跳转
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "配送费说明")
            intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
            startActivity(intent)
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question) { adapter, _, position ->//优惠券问号跳转
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "优惠券说明")
            intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
            startActivity(intent)
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_service_question) { adapter, _, position ->//平台服务费问号跳转
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "平台服务费说明")
            intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
            startActivity(intent)
        }
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // The page advances before the request. A failed load is retried by onFailRetry
                // with the same page, without advancing again.
                page++
                viewModel.getOrderList(mActivity, status, page)
            }

            override fun onFailRetry() {
                viewModel.getOrderList(mActivity, status, page)
            }

            override fun isAllowLoading(): Boolean {
                // Blocks loading more during a pull refresh, which resets the page to 1.
                return !mBinding.refreshLayout.isRefreshing
            }
        })
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        mBinding.recycle.adapter = helper.adapter

        // The reload comes back through onMoonEvent, the same path that other posts of this event
        // take.
        mBinding.refreshLayout.setOnRefreshListener {
            EventBus.getDefault().post(RefreshVerificationAndBadgeData(status))
        }
    }

    override fun initEvent() {

    }

    private fun refreshData() {
        mBinding.refreshLayout.isRefreshing = true
        // Clears any finished or failed footer state so that paging can start again.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getOrderList(mActivity, status, page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(
        event: RefreshVerificationAndBadgeData
    ) {
        // Substring match: for example, "1,3".contains("3") is true, so an event of type "1,3"
        // reloads this list.
        if (event.type.contains(status))
            refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
