/*
 * Shows a paged, pull-to-refresh list of the merchant's orders with status "3", fetched through
 * HomeViewModel and drawn by OrderMineThreeAdapter with a trailing load-more footer. initData
 * requests page 1 and observes merchantGrabBean, a JSON string that is parsed into OrderCenterBean
 * and either replaces the list (page 1) or is appended to it. Row buttons open explanation
 * screens, open the dialer, or start cancel, tip and self-delivery flows. Those flows end in
 * view-model observers, or in the activity-result launcher, and both paths reload the list through
 * refreshData. The shared page counter is raised by load-more, reset by refreshData and read by
 * the parse observer, and helper must be built in initAdapter before any list response arrives.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.OrderMineThreeAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentOrderMineBinding
import com.raltenia.youxian.dialog.AddTipDialog
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.dialog.CancelOrderDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.event_bean.MineOrderEvent
import com.raltenia.youxian.fragment.vm.HomeViewModel
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.event.RefreshOrderMineBadgeData
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderMineChildThreeFragment : BaseVmFragment<FragmentOrderMineBinding, HomeViewModel>() {
    /**
     * Built in initAdapter; the list observers and refreshData read it, and would throw if they
     * ran before it is initialised.
     */
    private lateinit var helper: QuickAdapterHelper
    /**
     * Set while the self-delivery confirmation is open, so a second tap cannot stack another
     * dialog; the dialog's dismiss listener clears it.
     */
    private var isShow = false
    /**
     * Assigned in onCreate; calls go through ?. so a launch before registration does nothing.
     */
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    private val mAdapter = OrderMineThreeAdapter()

    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * 1-based page currently shown or being fetched; load-more raises it and refreshData resets it
     * to 1.
     */
    private var page = 1
    private var merchantId = ""
    /**
     * Fixed status sent with every list request; newInstance does not change it.
     */
    private var status = "3"
    /**
     * The order picked for cancelling, kept here because the deductFeeBean observer fires later
     * and only receives the fee value.
     */
    var orderNo = ""

    companion object {
        /**
         * Returns a fragment whose arguments are an empty Bundle.
         */
        @JvmStatic
        fun newInstance(status: String) =
            OrderMineChildThreeFragment().apply {
                arguments = Bundle()
            }
    }

    override fun bindView(): FragmentOrderMineBinding {
        return FragmentOrderMineBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started; only result code 2003 triggers a reload.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == 2003) {
                    refreshData()
                }
            }
    }

    override fun initView(view: View) {
        // The isRegistered check avoids a duplicate-registration error when initView runs again
        // for a recreated view; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
    }

    override fun initEvent() {
        initAdapter()
    }

    override fun initData() {
        // The first request is issued before the observers are attached; the response still
        // reaches them because it is delivered through LiveData.
        viewModel.getMerchantOrderlist(mActivity, status, page)
        viewModel.merchantGrabBean.observe(this) {
            try {
                // A malformed body or a missing list throws here and falls into the catch, which
                // shows the error state for the current page instead of crashing.
                val list: OrderCenterBean = Gson().fromJson(
                    it, object : TypeToken<OrderCenterBean>() {}.type
                )
                // With page 1 the rows are replaced, so a pull-to-refresh drops stale orders; with
                // page 3 the new rows are appended after pages 1 and 2.
                if (page == 1) mAdapter.submitList(list.list) else mAdapter.addAll(list.list)
                // Receives the page and the number of rows just received, so the refresh spinner
                // and footer state are updated from this response.
                RefreshLoadMoreUtil.getInstance().setSuccessView(
                    mBinding.refreshLayout, helper, page, list.list.size
                )
            } catch (e: Throwable) {
                RefreshLoadMoreUtil.getInstance()
                    .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }
        }
        // The error text is wrapped in a Throwable so it follows the same exception-view path as a
        // parse failure.
        viewModel.merchantGrabEx.observe(this) {
            RefreshLoadMoreUtil.getInstance()
                .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, Throwable(it))
        }
        // Successful self-delivery reloads from page 1 before the toast, so the order's new state
        // shows at once.
        viewModel.selfDeliveryBean.observe(this) {
            refreshData()
            dismissLoading()
            ToastUtils.showShort(it)
        }
        viewModel.selfDeliveryEx.observe(this) {
            // A failure only hides the spinner; no message is shown.
            dismissLoading()
        }
        // Loading is dismissed first, so a non-numeric value that makes toDouble() throw is swallowed
        // without leaving the spinner up.
        viewModel.deductFeeBean.observe(this) {
            try {
                dismissLoading()
                // Example: "0.00" is not above 0, so the cancel screen opens at once; "3.5" first
                // shows the confirm dialog with that amount as its content, and only "sure" opens
                // the cancel screen.
                if (it.toDouble() > 0) {
                    val cancelOrSureDialog = CancelOrSureDialog(mActivity)
                    cancelOrSureDialog.setContent(it,
                        "是",
                        "否",
                        "2",
                        object : CancelOrSureDialog.OnSelectListener {
                            override fun sure() {
                                showCancelOrderDialog(orderNo)
                            }
                        })
                    cancelOrSureDialog.show()
                } else {
                    showCancelOrderDialog(orderNo)
                }
            } catch (e: Throwable) {
            }
        }
        viewModel.deductFeeEx.observe(this) {
            ToastUtils.showShort(it)
            dismissLoading()
        }
    }

    /**
     * 展示取消订单对话框
     */
    fun showCancelOrderDialog(orderNo: String) {
        // The cancel screen is an activity started through the launcher, so a 2003 result it
        // returns reloads the list.
        val intent = Intent(mActivity, CancelOrderDialog::class.java)
        intent.putExtra("type", "orderMine")
        intent.putExtra("orderId", orderNo)
        startActivityLaunch?.launch(intent)
    }

    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        // Shown when the adapter holds no rows.
        mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "暂无订单")
        mAdapter.isEmptyViewEnable = true
        mAdapter.addOnItemChildClickListener(
            R.id.layout_extend,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    // Flips the row's expanded flag and redraws only that row.
                    val bean: OrderBeanItem = adapter.getItem(i)!!
                    bean.isExpanded = !bean.isExpanded
                    mAdapter.notifyItemChanged(i)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.tv_cancel_order_four,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int,
                ) {
                    val bean = adapter.getItem(position)
                    // Stored before the asynchronous fee request so the deductFeeBean observer can
                    // pass it to the cancel screen.
                    orderNo = bean?.orderNo!!
                    val shippingType = bean?.shippingType!!
                    // Shipping type 3 skips the fee lookup and opens the cancel screen directly;
                    // any other type shows a spinner and requests the deduct fee, which continues
                    // in the deductFeeBean observer.
                    if (shippingType == 3) {
                        showCancelOrderDialog(orderNo)
                    } else {
                        showLoading("加载中")
                        viewModel.getDeductFee(mActivity, bean.orderNo)
                    }
                }

            })
        mAdapter.addOnItemChildClickListener(
            R.id.tv_add_tip,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val bean = adapter.getItem(i)
                    val intent = Intent(mActivity, AddTipDialog::class.java)
                    intent.putExtra("orderId", bean!!.orderNo)
                    // Started through the launcher, so a 2003 result from the tip screen reloads
                    // the list.
                    startActivityLaunch?.launch(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.tv_self_delivery,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    if (isShow) return
                    isShow = true
                    val cancelOrSureDialog = CancelOrSureDialog(mActivity)
                    cancelOrSureDialog.setContent(
                        "确认自己配送吗？",
                        object : CancelOrSureDialog.OnSelectListener {
                            override fun sure() {
                                showLoading("自配送中")
                                // The item is looked up when the user confirms, by the position
                                // captured at the tap.
                                val bean = adapter.getItem(i)
                                viewModel.selfDelivery(mActivity, bean!!.orderNo)
                            }
                        })
                    cancelOrSureDialog.show()
                    // The flag is cleared on any dismissal, whether the user confirmed or backed
                    // out.
                    cancelOrSureDialog.setOnDismissListener { isShow = false }
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_tip_description, object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    // Explanation screens use plain startActivity because their result is not
                    // needed.
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "加小费说明")
                    intent.putExtra("desc", "商家可以通过此按钮给骑手增加配送费，增加的配送费从订单收入中扣除。")
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_delivery_question,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "配送费说明")
                    intent.putExtra("desc", getResources().getString(R.string.delivery_cost_desc))
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_discount_coupon_question,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "优惠券说明")
                    intent.putExtra("desc", getResources().getString(R.string.discount_coupon_desc))
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_service_question,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "平台服务费说明")
                    intent.putExtra("desc", getResources().getString(R.string.service_fee_desc))
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_self_delivery_description, object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "自配送说明")
                    intent.putExtra("desc", "商家可以自己配送商品，如若选择自配送，配送费结算给商家。。")
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_call_receive, object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val bean = adapter.getItem(i)
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + bean!!.userPhone)
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_call_reserved, object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val bean = adapter.getItem(i)
                    val intent = Intent(Intent.ACTION_DIAL)
                    // This button dials the same customer number as the receive button.
                    intent.data = Uri.parse("tel:" + bean!!.userPhone)
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_call_rider, object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int,
                ) {
                    val bean = adapter.getItem(i)
                    val intent = Intent(Intent.ACTION_DIAL)
                    // Dials the rider's number rather than the customer's.
                    intent.data = Uri.parse("tel:" + bean!!.deliveryPhone)
                    startActivity(intent)
                }
            })
        loadMoreAdapter.setOnLoadMoreListener(object :
            TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // The page is raised before the request; if it fails, onFailRetry asks for this
                // same page again.
                page += 1
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }

            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }

            // Load-more is blocked during a pull-to-refresh, so a page reset to 1 and a page
            // increment cannot overlap.
            override fun isAllowLoading(): Boolean = !mBinding.refreshLayout.isRefreshing
        })
        // Wraps mAdapter with the load-more footer; the RecyclerView must get helper.adapter, not
        // mAdapter, for the footer to appear.
        helper = QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()

        mBinding.recycle.adapter = helper.adapter
        mBinding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    private fun refreshData() {
        // Shows the spinner itself because refreshData is also called from results and events, not
        // only from the pull gesture.
        mBinding.refreshLayout.setRefreshing(true)
        // Resets the footer to "not loading, end not reached" so load-more works again after an
        // earlier "no more data" state.
        helper.trailingLoadState = (LoadState.NotLoading(false))
        page = 1
        viewModel.getMerchantOrderlist(mActivity, status, page)
        // Asks whoever shows the order badge counts to refresh them along with the list.
        EventBus.getDefault().post(RefreshOrderMineBadgeData())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: MineOrderEvent) {
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
