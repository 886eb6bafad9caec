/*
 * Shows a paged, pull-to-refresh list of merchant orders fetched with a fixed status of "1", and
 * runs actions from buttons inside each row: cancelling an order, marking stock ready, opening a
 * cabinet, dialling contacts and showing fee explanations. Each click calls a HomeViewModel
 * method, and the reply arrives later through a LiveData observer set up in initData, so values
 * the reply needs (orderNo, verifyCode, page) are kept in fields between the two steps. A refresh
 * can come from pull-down, from a result code returned by the cancel screen, or from a
 * MineOrderEvent on EventBus. Every refresh resets paging to page 1 and posts a badge-refresh
 * event.
 */
package com.raltenia.youxian.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.OrderMineOneAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentOrderMineBinding
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.dialog.CancelOrderDialog
import com.raltenia.youxian.dialog.OpenBoxDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.event_bean.MineOrderEvent
import com.raltenia.youxian.event_bean.StockUpEvent
import com.raltenia.youxian.fragment.vm.HomeViewModel
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.event.RefreshOrderMineBadgeData
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderMineChildOneFragment : BaseVmFragment<FragmentOrderMineBinding, HomeViewModel>() {
    private lateinit var helper: QuickAdapterHelper
    /**
     * Guard shared by the stock-up and open-cabinet flows: while it is true, taps on those buttons
     * are ignored, and the dismiss listener of whichever dialog ends the flow clears it.
     */
    var isShow: Boolean = false

    /**
     * Launches the cancel-order screen, whose result decides whether the list reloads.
     */
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    private val mAdapter: OrderMineOneAdapter = OrderMineOneAdapter()
    private val loadMoreAdapter: CustomLoadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * One-based page of the latest list request: load-more increments it before asking, a refresh
     * sets it back to 1, and the list observer reads it to choose between replacing and appending
     * rows.
     */
    private var page: Int = 1
    private var merchantId: String = ""

    /**
     * Sent with every list request and never changed, so this screen always lists that one status.
     */
    private var status: String = "1"

    /**
     * Set from the tapped row just before getOpenTimes, so the openTimesBean observer, whose reply
     * carries no code, can pass it to OpenBoxDialog.
     */
    var verifyCode = ""
    /**
     * Same pattern for cancelling: kept when the cancel button is tapped so the deductFeeBean
     * observer knows which order to hand to the cancel screen.
     */
    var orderNo = ""
    override fun bindView(): FragmentOrderMineBinding {
        return FragmentOrderMineBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen before the fragment is started, which is why it sits in
        // onCreate instead of in the click path that launches it.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a result code of 2003 reloads the list; any other result, including a back
                // press, leaves it as it is.
                if (it.resultCode == 2003) {
                    refreshData()
                }
            }
    }

    override fun initView(view: View) {
        // initView can run again when the view is recreated while this instance lives, and
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
    }

    override fun initEvent() {
        initAdapter()
    }

    override fun initData() {
        viewModel.getMerchantOrderlist(mActivity, status, page)
        viewModel.merchantGrabBean.observe(this) {
            try {
                // The reply is a JSON string; a malformed one throws inside the try and is shown
                // through the exception view for the current page.
                val orderCenterBean = Gson().fromJson<OrderCenterBean>(
                    it,
                    object : TypeToken<OrderCenterBean>() {}.type
                )

                // Page 1 replaces the whole list, so a refresh drops rows from earlier pages; any
                // later page is appended after the existing rows.
                if (page == 1) {
                    mAdapter.submitList(orderCenterBean.list)
                } else {
                    mAdapter.addAll(orderCenterBean.list)
                }
                // Given the page and the number of rows that arrived; a parse failure above skips
                // this call and goes to the exception view instead.
                RefreshLoadMoreUtil.getInstance().setSuccessView(
                    mBinding.refreshLayout,
                    helper,
                    page,
                    orderCenterBean.list.size
                )
            } catch (e: Throwable) {
                RefreshLoadMoreUtil.getInstance()
                    .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }
        }

        // Error replies arrive as text and are wrapped in a Throwable so the same exception view
        // as a parse failure can be used.
        viewModel.merchantGrabEx.observe(this) {
            RefreshLoadMoreUtil.getInstance()
                .setExceptionView(
                    mAdapter,
                    mBinding.refreshLayout,
                    helper,
                    page,
                    Throwable(it)
                )
        }
        viewModel.stockUpBean.observe(this) {
            // Success does not reload the list directly: the MineOrderEvent posted here is
            // received by this fragment's own subscriber below, which calls refreshData, and by
            // any other subscriber of that event.
            EventBus.getDefault().post(MineOrderEvent())
            dismissLoading()
            ToastUtils.showShort(it)
        }
        viewModel.stockUpEx.observe(this) {
            dismissLoading()
        }

        viewModel.openBoxBean.observe(this) {
            refreshData()
            dismissLoading()
            ToastUtils.showShort(it)
        }

        viewModel.openBoxEx.observe(this) {
            dismissLoading()
        }

        // Reply to getOpenTimes, read as an integer count. For "0" the cabinet dialog opens at
        // once; for "2" a yes/no dialog comes first and the cabinet dialog appears only after the
        // user confirms. A reply that is not an integer throws in parseInt and is caught, so once
        // the loading indicator is hidden nothing else happens.
        viewModel.openTimesBean.observe(this) {
            try {
                dismissLoading()
                val times = Integer.parseInt(it)
                if (times > 0) {
                    // Raised here because the open-cabinet click handler only checks the flag;
                    // dismissing either dialog clears it again.
                    isShow = true
                    val cancelOrSureDialog = CancelOrSureDialog(mActivity)
                    cancelOrSureDialog.setContent(
                        "你需要二次打开生鲜柜吗？",
                        "是",
                        "否",
                        object :CancelOrSureDialog.OnSelectListener{
                            override fun sure() {
                                val openBoxDialog = OpenBoxDialog(mActivity)
                                openBoxDialog.setContent(verifyCode)
                                openBoxDialog.show()
                                openBoxDialog.setOnDismissListener(DialogInterface.OnDismissListener {
                                    isShow = false

                                })
                            }

                        })
                    cancelOrSureDialog.show()
                    cancelOrSureDialog.setOnDismissListener { isShow = false }


                } else {
                    val openBoxDialog = OpenBoxDialog(mActivity)
                    openBoxDialog.setContent(verifyCode)
                    openBoxDialog.show()
                    openBoxDialog.setOnDismissListener(DialogInterface.OnDismissListener {
                        isShow = false
                    })
                }

            } catch (e: Throwable) {

            }

        }

        viewModel.openTimesEx.observe(this) {
            ToastUtils.showShort(it)
            dismissLoading()
        }

        // Reply to getDeductFee, parsed as a decimal. With "0" or "0.00" the cancel screen opens
        // directly; with "5.5" a yes/no dialog showing that same text comes first and the cancel
        // screen opens only on confirm. Text that does not parse is caught and no dialog appears.
        viewModel.deductFeeBean.observe(this) {
            try {
                dismissLoading()
                val deductFee = it.toDouble()
                if (deductFee > 0) {
                    val cancelOrSureDialog = CancelOrSureDialog(mActivity)
                    cancelOrSureDialog.setContent(
                        it,
                        "是",
                        "否",
                        "2",object :CancelOrSureDialog.OnSelectListener{
                            override fun sure() {
                                // Uses the orderNo field stored by the cancel click, since the
                                // reply carries only the fee.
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
     * Goes through the launcher rather than startActivity so the screen's result code can trigger
     * the reload set up in onCreate.
     */
    fun showCancelOrderDialog(orderNo: String) {
        val intent = Intent(mActivity, CancelOrderDialog::class.java)
        intent.putExtra("type", "orderMine")
        intent.putExtra("orderId", orderNo)
        startActivityLaunch?.launch(intent)
    }

    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)

        // Shown only while the list has no rows.
        mAdapter.emptyView = (
            getEmptyView(
                mBinding.recycle,
                R.layout.view_empty, "暂无订单"
            )
        )
        mAdapter.isEmptyViewEnable = true

        mAdapter.addOnItemChildClickListener(R.id.layout_extend,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    // The expanded state is a flag on the row's own item, and only that row is
                    // redrawn, so the state survives scrolling and rebinding but not a reload that
                    // brings new item objects.
                    val orderBeanItem = adapter.getItem(position)!!
                    orderBeanItem.isExpanded = !orderBeanItem.isExpanded
                    mAdapter.notifyItemChanged(position)
                }
            })

        mAdapter.addOnItemChildClickListener(R.id.tv_cancel_order,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    val orderBeanItem = adapter.getItem(position)!!
                    // Stored before either branch so the direct path and the deferred fee reply
                    // both use the same order.
                    orderNo = orderBeanItem.orderNo!!

                    // Orders with shippingType 3 skip the fee lookup and go straight to the cancel
                    // screen; any other type first requests the deduction through the view model
                    // and continues in the deductFeeBean observer.
                    if (orderBeanItem.shippingType!! == 3) {
                        showCancelOrderDialog(orderNo)
                    } else {
                        showLoading("加载中")
                        viewModel.getDeductFee(mActivity, orderBeanItem.orderNo!!)
                    }

                }
            })

        mAdapter.addOnItemChildClickListener(R.id.tv_stock_up,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    // Ignores repeat taps while a confirmation or cabinet dialog from this
                    // fragment is up, so two dialogs cannot stack.
                    if (!isShow){
                        isShow = true
                        val cancelOrSureDialog = CancelOrSureDialog(mActivity)
                        cancelOrSureDialog.setContent(
                            "确认完成备货吗？",
                            object : CancelOrSureDialog.OnSelectListener {
                                override fun sure() {
                                    // The item is looked up when the user confirms, using the
                                    // position captured at the tap.
                                    val orderBeanItem = adapter.getItem(position)

                                    stockUp(orderBeanItem!!.orderNo!!)
                                }

                            })
                        cancelOrSureDialog.show()
                        cancelOrSureDialog.setOnDismissListener(DialogInterface.OnDismissListener {
                            isShow = false
                        })
                    }

                }
            })

        mAdapter.addOnItemChildClickListener(R.id.tv_open_cabinet,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    // This path does not raise isShow itself; the flag goes up only once the
                    // open-times reply decides to show the confirmation dialog.
                    if (!isShow){
                        showLoading("开柜中")
                        val orderBeanItem = adapter.getItem(position)
                        // Must be stored before the request, because the observer that opens the
                        // cabinet dialog reads it from the field.
                        verifyCode = adapter.getItem(position)!!.verifyCode!!
                        viewModel.getOpenTimes(mActivity, orderBeanItem!!.orderNo!!)
                    }

                }
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_call_receive,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    val orderBeanItem = adapter.getItem(position)
                    // ACTION_DIAL only fills the number into the dialler and needs no call
                    // permission; the user still places the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:${orderBeanItem!!.userPhone}")
                    intent.data = data
                    startActivity(intent)
                }
            })

        mAdapter.addOnItemChildClickListener(R.id.iv_call_reserved,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    val orderBeanItem = adapter.getItem(position)
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:${orderBeanItem!!.userPhone}")
                    intent.data = data
                    startActivity(intent)
                }
            })

        mAdapter.addOnItemChildClickListener(R.id.iv_call_rider,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    val orderBeanItem = adapter.getItem(position)
                    val intent = Intent(Intent.ACTION_DIAL)
                    // Unlike the two customer buttons, this dials the order's delivery phone.
                    val data = Uri.parse("tel:${orderBeanItem!!.deliveryPhone}")
                    intent.data = data
                    startActivity(intent)
                }
            })

        mAdapter.addOnItemChildClickListener(R.id.iv_delivery_question,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    // Each question icon opens the same description screen with a different title
                    // and string resource.
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "配送费说明")
                    intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
                    startActivity(intent)
                }
            })

        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "优惠券说明")
                    intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
                    startActivity(intent)
                }
            })

        mAdapter.addOnItemChildClickListener(R.id.iv_service_question,
            object : OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    position: Int
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "平台服务费说明")
                    intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
                    startActivity(intent)
                }
            })


        // Footer paging: each load asks for the next page with the same status.
        loadMoreAdapter.setOnLoadMoreListener(object : OnTrailingListener {
            override fun onLoad() {
                // Incremented before the request, so page already names the page being fetched
                // when the observer checks it.
                page++
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }

            override fun isAllowLoading(): Boolean {
                // Blocks load-more while a pull-to-refresh is running, so a later-page append
                // cannot mix with the page-1 reset.
                return !mBinding.refreshLayout.isRefreshing
            }

            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }
        })

        // The helper wraps mAdapter together with the footer adapter; the RecyclerView must get
        // helper.adapter, not mAdapter, or the load-more footer never shows.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()


        mBinding.recycle.adapter = helper.adapter

        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Called from the stock-up confirmation and from a StockUpEvent; the event path has no
     * confirmation here.
     */
    fun stockUp(orderNo: String) {
        showLoading("备货完成中")
        viewModel.stockUp(mActivity, orderNo)
    }

    private fun refreshData() {
        // Sets the spinner itself because this also runs from code paths other than pull-down.
        mBinding.refreshLayout.isRefreshing = true
        // Clears an end-of-list footer state so paging can start again after the reload.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getMerchantOrderlist(mActivity, status, page)
        // Every reload of this list also asks subscribers to refresh the order badge.
        EventBus.getDefault().post(RefreshOrderMineBadgeData())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(stockUpEvent: StockUpEvent) {
        // Any StockUpEvent posted on EventBus runs the same stock-up request as a confirmed tap,
        // and its result is handled by the stockUpBean observer.
        stockUp(stockUpEvent.orderNo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(tabMineOrderEvent: MineOrderEvent) {
        refreshData()
    }

    companion object {
        @JvmStatic
        fun newInstance(status: String) =
            OrderMineChildOneFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters when the instance ends, matching the once-only registration in initView.
        EventBus.getDefault().unregister(this)
    }
}
