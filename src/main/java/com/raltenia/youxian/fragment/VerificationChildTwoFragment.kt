/*
 * Shows a paged list of orders for status "2", loaded through VerificationModel and parsed from
 * JSON with Gson. initData first builds the list adapter, which is wrapped with a trailing
 * load-more adapter. It then requests page 1 and watches orderBean for results and orderEx for
 * errors. Pull-to-refresh does not reload directly: it posts RefreshVerificationAndBadgeData, and
 * onMoonEvent reloads page 1 when the event names this status. The page field is shared state:
 * load-more raises it before each request, and the observer reads it to decide whether to replace
 * the list or append to it.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.VerificationTwoAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentRecycleBinding
import com.raltenia.youxian.dialog.MerRefundMoneyDialog
import com.raltenia.youxian.dialog.MerRefuseMoneyDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.fragment.vm.VerificationModel
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.event.RefreshVerificationAndBadgeData
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerificationChildTwoFragment : BaseVmFragment<FragmentRecycleBinding, VerificationModel>() {
    /**
     * Assigned only in initAdapter, and read by refreshData and both observers, so initAdapter
     * must run before any of them.
     */
    private lateinit var helper: QuickAdapterHelper
    /**
     * Nullable because it is only set in onCreate; the refuse and refund buttons launch through it
     * so their result code can be seen.
     */
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    private val mAdapter = VerificationTwoAdapter()
    private val loadMoreAdapter = CustomLoadMoreAdapter()

    /**
     * Page index starting at 1, reset by refreshData and raised by onLoad. After two load-mores it
     * is 3, so the next response is appended rather than replacing the list.
     */
    private var page = 1
    /**
     * Sent as the status filter to getOrderList and matched against incoming refresh events.
     */
    private var status = "2"

    companion object {
        @JvmStatic
        fun newInstance(status: String) =
            VerificationChildTwoFragment().apply {
                arguments = Bundle()
            }
    }

    override fun bindView(): FragmentRecycleBinding {
        return FragmentRecycleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher is registered here because the AndroidX result API needs registration
        // before the fragment is started, not later inside a click handler.
        super.onCreate(savedInstanceState)
        //注册startActivityForResult
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Result code 2003 from the refuse or refund screens posts "2,3": the handled order
                // leaves this tab ("2") for the verified one ("3"), so both reload.
                if (it.resultCode == 2003) {
                    EventBus.getDefault().post(RefreshVerificationAndBadgeData("2,3"))
                }
            }
    }

    override fun initView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the guard lets this run again
        // for the same instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() {
        initAdapter()
        refreshData()
        viewModel.orderBean.observe(this) {
            try {
                // A null or malformed response throws here, on the !! or inside Gson, and falls
                // through to the catch, which reports the failure for the current page.
                val bean = Gson().fromJson<OrderCenterBean>(
                    it,
                    object : TypeToken<OrderCenterBean>() {}.type
                )!!
                // Page 1 replaces the whole list and scrolls to the top so a refresh starts from
                // the first row; any later page is added after the rows already shown.
                if (page == 1) {
                    mAdapter.submitList(bean.list)
                    mBinding.recycle.scrollToPosition(0)
                } else {
                    mAdapter.addAll(bean.list)
                }
                // Given the page and the number of rows received in this response.
                RefreshLoadMoreUtil.getInstance()
                    .setSuccessView(mBinding.refreshLayout, helper, page, bean.list.size)

            } catch (e: Throwable) {
                RefreshLoadMoreUtil.getInstance()
                    .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)

            }
        }

        // The error text is wrapped in a Throwable so that server errors go through the same
        // exception view path as parse failures.
        viewModel.orderEx.observe(this) {
            RefreshLoadMoreUtil.getInstance().setExceptionView(
                mAdapter,
                mBinding.refreshLayout,
                helper,
                page,
                Throwable(it)
            )
        }

    }


    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)

        mAdapter.emptyView = (
            getEmptyView(
                mBinding.recycle, R.layout.view_empty, "暂无数据"
            )
        )
        mAdapter.isEmptyViewEnable = true

        mAdapter.addOnItemChildClickListener(
            R.id.layout_extend,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val entity = adapter.getItem(i)
                    // Flips the expanded flag on the row's own item and redraws only that
                    // position, so other rows keep their state.
                    entity!!.isExpanded = !entity.isExpanded
                    mAdapter.notifyItemChanged(i)
                }
            }
        )

        mAdapter.addOnItemChildClickListener(
            R.id.iv_call_reserved,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val entity = adapter.getItem(i)
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL with a tel: URI opens the dialer with the user's number filled
                    // in; it does not place the call.
                    val data = Uri.parse("tel:" + entity!!.userPhone)
                    intent.setData(data)
                    startActivity(intent)
                }
            }
        )

        mAdapter.addOnItemChildClickListener(
            R.id.iv_delivery_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    // The three question icons all open QuestionDescriptionDialog and differ only
                    // in the title and the description string resource they pass.
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "配送费说明")
                    intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
                    startActivity(intent)
                }
            }
        )
        mAdapter.addOnItemChildClickListener(
            R.id.iv_discount_coupon_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "优惠券说明")
                    intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
                    startActivity(intent)
                }
            }
        )

        mAdapter.addOnItemChildClickListener(
            R.id.iv_service_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "平台服务费说明")
                    intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
                    startActivity(intent)
                }
            }
        )
        mAdapter.addOnItemChildClickListener(
            R.id.tv_refuse,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val entity = adapter.getItem(i)
                    // Opened through the launcher rather than startActivity, so a 2003 result from
                    // this screen triggers the refresh described in onCreate; the order's orderNo
                    // is sent under the key "orderId".
                    val intent = Intent(mActivity, MerRefuseMoneyDialog::class.java)
                    intent.putExtra("type", "verification")
                    intent.putExtra("orderId", entity!!.orderNo)
                    startActivityLaunch?.launch(intent)
                }
            }
        )
        mAdapter.addOnItemChildClickListener(
            R.id.tv_agree_refund,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val entity = adapter.getItem(i)
                    val intent = Intent(mActivity, MerRefundMoneyDialog::class.java)
                    intent.putExtra("type", "verification")
                    intent.putExtra("orderId", entity!!.orderNo)
                    // A missing refund price is sent as the string "0", so the refund screen
                    // always receives a price.
                    if (entity.refundPrice != null) {
                        intent.putExtra("price", entity.refundPrice)
                    } else {
                        intent.putExtra("price", "0")
                    }
                    startActivityLaunch?.launch(intent)
                }
            }
        )

        loadMoreAdapter.setOnLoadMoreListener(object :
            TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // The page is raised before requesting. If that request fails, onFailRetry asks
                // for the same page again: a failed page 3 is retried as page 3, not 4.
                page += 1
                viewModel.getOrderList(mActivity, status, page)
            }

            override fun onFailRetry() {
                viewModel.getOrderList(mActivity, status, page)
            }

            // Load-more is blocked while a pull refresh runs, so a page n+1 request cannot race
            // the page-1 reload that resets page.
            override fun isAllowLoading(): Boolean {
                return !mBinding.refreshLayout.isRefreshing
            }
        })
        // The helper combines mAdapter and the load-more footer into one adapter. The RecyclerView
        // must get helper.adapter, or the footer and its callbacks never appear.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        mBinding.recycle.adapter = helper.adapter

        mBinding.refreshLayout.setOnRefreshListener {
            // Posts an event instead of calling refreshData, so the reload comes back to this
            // fragment through onMoonEvent.
            EventBus.getDefault().post(RefreshVerificationAndBadgeData(status))
        }
    }

    private fun refreshData() {
        mBinding.refreshLayout.isRefreshing = true
        // Resets the footer to a plain not-loading state with more data allowed, clearing any
        // end-of-list or error state left by earlier paging.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getOrderList(mActivity, status, page)
    }

    override fun initEvent() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: RefreshVerificationAndBadgeData) {
        // This is a substring check. An event type of "2,3" contains "2", so it reloads this tab,
        // while "3" alone does not.
        if (event.type.contains(status)) {
            refreshData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so that the destroyed fragment stops receiving
        // refresh events.
        EventBus.getDefault().unregister(this)
    }
}
