/*
 * Shows the orders a merchant can grab for one status value, with paging and a grab action. The
 * status comes from the fragment arguments. refreshData and the trailing load-more listener ask
 * the view model for a page. The merchantGrabBean observer parses the JSON reply, then either
 * replaces the list or appends to it. A successful grab reloads from page 1, and a failed one is
 * spoken aloud. Nothing loads unless isOpen is 1; that flag is read from shared preferences and
 * updated by OrderSwitchBean events from EventBus, while NewOrderEvent only triggers a reload.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.OrderCenterAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentRecycleBinding
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.event_bean.NewOrderEvent
import com.raltenia.youxian.fragment.vm.OrderCenterModel
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.OrderSwitchBean
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.util.TTSUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderCenterChildFragment : BaseVmFragment<FragmentRecycleBinding, OrderCenterModel>() {

    /**
     * newInstance writes this key through the new instance inside apply, so the writer and
     * onCreate use the same key.
     */
    private val ORDER_CENTER = "center_type"
    private val mAdapter = OrderCenterAdapter()
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    private lateinit var helper: QuickAdapterHelper
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    /**
     * The page number starts at 1. Refresh and a successful grab reset it to 1, and only onLoad
     * increments it. The observer checks it to choose between replacing and appending.
     */
    private var page = 1
    private var status = "0"
    private var merchantId = ""
    private var bno = ""
    private var isOpen = 0

    override fun bindView(): FragmentRecycleBinding {
        return FragmentRecycleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // status keeps its "0" default only when the fragment has no arguments at all.
            status = it.getString(ORDER_CENTER).toString()
        }
        // The launcher is registered in onCreate because registerForActivityResult must be called
        // before the fragment is started.
        startActivityLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            result.resultCode
        }
    }

    override fun initView(view: View) {
        // The view can be created more than once for the same fragment, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // With the default 0, ordering counts as closed until a stored value says 1.
        isOpen = SharedPreUtils.getInstance().getParam("isOpen", 0) as Int
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
    }

    override fun initEvent() {
        initAdapter()
    }

    override fun initData() {
        refreshData()

        viewModel.merchantGrabBean.observe(this) {
            try {
                val bean: OrderCenterBean =
                    Gson().fromJson(it, object : TypeToken<OrderCenterBean>() {}.type)
                // Page 1 replaces the whole list, so a refresh drops earlier pages. Any later page
                // is appended. If list is null, the !! or size call throws, and the catch shows
                // the exception state instead.
                if (page == 1) {
                    mAdapter.submitList(bean.list)
                } else {
                    mAdapter.addAll(bean.list!!)
                }
                // The helper receives the page number and the count of rows just received.
                RefreshLoadMoreUtil.getInstance().setSuccessView(
                    mBinding.refreshLayout,
                    helper,
                    page,
                    bean.list!!.size
                )
            } catch (e: Throwable) {
                RefreshLoadMoreUtil.getInstance()
                    .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }
        }

        // The error text is wrapped in a Throwable so that server failures and parse failures
        // share one exception path.
        viewModel.merchantGrabEx.observe(this) {
            RefreshLoadMoreUtil.getInstance()
                .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, Throwable(it))
        }

        // After a grab, the list reloads from page 1 so the grabbed order reflects the server's
        // new state.
        viewModel.grabOrderBean.observe(this) {
            dismissLoading()
            page = 1
            viewModel.getMerchantGrabList(mActivity, status, page)
            ToastUtils.showShort("优鲜猫提示，抢单成功，尽快备货哦！")
        }

        // A failed grab is announced by speech. The loading dialog shown by the tap is closed here
        // or by the success observer.
        viewModel.grabOrderEx.observe(this) {
            TTSUtil.getInstance().speak(it)
            dismissLoading()
        }
    }

    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = (
            getEmptyView(
                mBinding.recycle, R.layout.view_empty, "暂无抢单数据"
            )
        )
        mAdapter.isEmptyViewEnable = true

        // The expanded flag lives on the item itself, so it persists while the item stays in the
        // list. notifyItemChanged rebinds only that row.
        mAdapter.addOnItemChildClickListener(R.id.layout_extend) { adapter, view, position ->
            val item: OrderBeanItem = adapter.getItem(position) as OrderBeanItem
            item.isExpanded = !item.isExpanded
            mAdapter.notifyItemChanged(position)
        }

        mAdapter.addOnItemChildClickListener(R.id.tv_order_rush) { adapter, view, position ->
            showLoading()
            val item: OrderBeanItem = adapter.getItem(position) as OrderBeanItem
            // The item is read before the request goes out. The literal "1" is passed as given.
            bno = item.bno
            viewModel.grabOrder(mActivity, merchantId, item.orderNo, "1")
        }

        // This listener and the next two open the same dialog activity with title and desc extras.
        // Only the text differs.
        mAdapter.addOnItemChildClickListener(R.id.iv_delivery_question) { adapter, view, position ->
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "配送费说明")
            intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
            startActivity(intent)
        }

        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question) { adapter, view, position ->
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "优惠券说明")
            intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
            startActivity(intent)
        }

        mAdapter.addOnItemChildClickListener(R.id.iv_service_question) { adapter, view, position ->
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "平台服务费说明")
            intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
            startActivity(intent)
        }

        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // The page is incremented before the request. onFailRetry below repeats the same
                // page without incrementing.
                page++
                viewModel.getMerchantGrabList(mActivity, status, page)
            }

            override fun onFailRetry() {
                viewModel.getMerchantGrabList(mActivity, status, page)
            }

            override fun isAllowLoading(): Boolean {
                // Load-more is blocked while a pull refresh runs, so a reset to page 1 and an
                // increment cannot interleave.
                return (!mBinding.refreshLayout.isRefreshing)
            }
        })

        // The recycler must use helper.adapter rather than mAdapter, or the load-more footer is
        // never shown.
        helper =
            QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(loadMoreAdapter)
                .build()

        mBinding.recycle.adapter = helper.adapter

        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * This method reads the lateinit helper, so initAdapter must run first. When open, it resets
     * the footer to not-at-end and requests page 1. When closed, it clears the list, hides the
     * footer, explains via the empty view, and disables pull refresh.
     */
    private fun refreshData() {
        if (isOpen == 1) {
            mBinding.refreshLayout.isRefreshing = true
            helper.trailingLoadState = LoadState.NotLoading(false)
            page = 1
            viewModel.getMerchantGrabList(mActivity, status, page)
            mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "暂无抢单数据")
            mBinding.refreshLayout.isEnabled = true
        } else {
            mAdapter.submitList(null)
            helper.trailingLoadState = LoadState.None
            mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "未开启接单")
            mBinding.refreshLayout.isEnabled = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: NewOrderEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: OrderSwitchBean) {
        try {
            // The new flag is announced, saved for the next initView, then applied by refreshData.
            isOpen = event.status
            if (isOpen == 1) {
                TTSUtil.getInstance().speak("已开启接单")
            } else {
                TTSUtil.getInstance().speak("已关闭接单")
            }
            SharedPreUtils.getInstance().putParam("isOpen", isOpen)
            refreshData()
        } catch (e: Throwable) {
            // errors while switching order mode are ignored
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this)
    }

    companion object {

        @JvmStatic
        fun newInstance(status: String) =
            OrderCenterChildFragment().apply {
                arguments = Bundle().apply {
                    putString(ORDER_CENTER, status)
                }
            }
    }


}
