/*
 * Shows a paged, filterable list of merchant orders that it loads through HomeViewModel with
 * status "5". initAdapter connects the list, its row buttons and a trailing load-more footer
 * through a QuickAdapterHelper. initData sends the first request and observes the view model: a
 * page 1 response replaces the list and a later page is appended. Pull-to-refresh, the filter
 * popup, an activity result of 2003 and a MineOrderEvent all call refreshData, which resets paging
 * to page 1. Every request is built from the shared page, status and type fields, so a filter
 * takes effect by changing type and then refreshing.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.OrderMineFiveAdapter
import com.raltenia.youxian.adapter.PopSelectedAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentOrderMineBinding
import com.raltenia.youxian.dialog.JumpMapDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.event_bean.MineOrderEvent
import com.raltenia.youxian.fragment.vm.HomeViewModel
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.event.RefreshOrderMineBadgeData
import com.raltenia.youxian.util.AnimationUtils
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.view.popwindow.CommonPopupWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderMineChildFiveFragment :
    BaseVmFragment<FragmentOrderMineBinding, HomeViewModel>(){

    private val mAdapter = OrderMineFiveAdapter()
    private lateinit var helper: QuickAdapterHelper
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * One-based index of the page most recently requested. The observer reads it to decide between
     * replacing and appending, and load-more raises it.
     */
    private var page = 1
    private var merchantId = ""
    /**
     * Sent unchanged with every order request. The popup filter varies type, not this value.
     */
    private var status = "5"
    private val localPopList: ArrayList<String> by lazy { ArrayList() }
    /**
     * Filter code from "0" to "5", set by the popup to the position of the chosen label and sent
     * with every request.
     */
    var type = "0"
    /**
     * Kept in a field so the item-click listener built inside the popup can dismiss the window
     * that contains it.
     */
    var popupWindowDevice: CommonPopupWindow? = null

    // 定义一个ActivityResultLauncher变量
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>
    companion object {
        @JvmStatic
        fun newInstance(status: String) = OrderMineChildFiveFragment().apply {
            arguments = Bundle()
        }
    }

    override fun bindView(): FragmentOrderMineBinding {
        return FragmentOrderMineBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers have to be registered before the fragment is created, which is
        // why this is done in onCreate and not when the view is set up.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 2003) {
                    refreshData()
                }
            }
    }


    override fun initView(view: View) {
        // This registration must be paired with the unregister in onDestroy. EventBus throws if
        // the same subscriber is registered twice, so a recreated view registers only once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mBinding.layoutSwitch.visibility = View.VISIBLE
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
        // The order of these labels must match the position branches in showPop, because the
        // position picks both the label and the type. A recreated view fills the list anew.
        localPopList.clear()
        localPopList.add("全部")
        localPopList.add("交易成功")
        localPopList.add("订单取消")
        localPopList.add("退款成功")
        localPopList.add("拒绝退款")
        localPopList.add("商家取消")
    }

    override fun initEvent() {
        initAdapter()
        // 切换订单菜单
        mBinding.layoutSwitch.setOnClickListener {
            showPop()
        }
    }

    override fun initData() {
        viewModel.getMerchantOrderlistAll(mActivity, status, page, type)
        // The observer does not know which request a response belongs to. It uses the current page
        // field, so after load-more has set page to 3, the next response is appended.
        viewModel.merchantGrabBean.observe(this) {
            try {
                // Any parse failure, or a null list (which makes the !! below throw on page 1), is
                // caught below and shown through the same exception view as a network error.
                val bean = Gson().fromJson<OrderCenterBean>(
                    it, object : TypeToken<OrderCenterBean>() {}.type
                )
                if (page == 1) {
                    mAdapter.submitList(bean.list!!)
                } else {
                    mAdapter.addAll(bean.list)
                }
                //设置成功后的状态
                RefreshLoadMoreUtil.getInstance().setSuccessView(
                    mBinding.refreshLayout,
                    helper, page, bean.list.size
                )
            } catch (e: Throwable) {
                //设置全局异常显示
                RefreshLoadMoreUtil.getInstance().setExceptionView(
                    mAdapter,
                    mBinding.refreshLayout,
                    helper,
                    page,
                    e
                )
            }
        }
        // The error value is wrapped in a Throwable so that failures reported by the view model
        // take the same display path as parse failures.
        viewModel.merchantGrabEx.observe(this) {
            //设置全局异常显示
            RefreshLoadMoreUtil.getInstance().setExceptionView(
                mAdapter,
                mBinding.refreshLayout,
                helper,
                page,
                Throwable(it)
            )
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        //设置adapter
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        // The empty view shows the text "暂无订单" when the adapter has no items. It appears only
        // because isEmptyViewEnable is turned on below.
        mAdapter.emptyView = (
            getEmptyView(
                mBinding.recycle, R.layout.view_empty, "暂无订单"
            )
        )
        mAdapter.isEmptyViewEnable = true
        // 展开、收缩
        mAdapter.addOnItemChildClickListener(R.id.layout_extend) { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item: OrderBeanItem = adapter.getItem(position) as OrderBeanItem
            // Flips the flag stored on the item itself and rebinds only that row, so the expanded
            // state stays with the order data while rows are recycled.
            item.isExpanded = !item.isExpanded
            mAdapter.notifyItemChanged(position)
        }
        // 配送费说明
        mAdapter.addOnItemChildClickListener(R.id.iv_delivery_question) { adapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "配送费说明")
            intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
            startActivity(intent)
        }
        //优惠券说明
        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question) { adapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "优惠券说明")
            intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
            startActivity(intent)
        }
        // 平台服务费说明
        mAdapter.addOnItemChildClickListener(R.id.iv_service_question) { adapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
            intent.putExtra("title", "平台服务费说明")
            intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
            startActivity(intent)
        }
        // 跳转地图
        mAdapter.addOnItemChildClickListener(R.id.iv_jump_map) { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item: OrderBeanItem = adapter.getItem(position) as OrderBeanItem
            // Passes the order's coordinates as the "lat" and "lon" extras to the map chooser
            // screen.
            val intent = Intent(mActivity, JumpMapDialog::class.java)
            intent.putExtra("lat", item.latitude)
            intent.putExtra("lon", item.longitude)
            startActivity(intent)
        }
        // 联系买家
        mAdapter.addOnItemChildClickListener(R.id.iv_call_receive) { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item: OrderBeanItem = adapter.getItem(position) as OrderBeanItem
            val phone = "tel:${item.userPhone}"
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(phone)
            startActivity(intent)
        }
        // 联系买家
        mAdapter.addOnItemChildClickListener(R.id.iv_call_reserved) { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item: OrderBeanItem = adapter.getItem(position) as OrderBeanItem
            val phone = "tel:${item.userPhone}"
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(phone)
            startActivity(intent)

        }
        // 联系骑手
        mAdapter.addOnItemChildClickListener(R.id.iv_call_rider) { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item: OrderBeanItem = adapter.getItem(position) as OrderBeanItem
            // Uses the rider's deliveryPhone instead of the buyer's userPhone.
            val phone = "tel:${item.deliveryPhone}"
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(phone)
            startActivity(intent)
        }

        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // The page is raised before the request, so the response is appended as the next
                // page. For example, page 1 becomes 2 and the list grows.
                page++
                viewModel.getMerchantOrderlistAll(mActivity, status, page, type)
            }

            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.getMerchantOrderlistAll(mActivity, status, page, type)
            }

            override fun isAllowLoading(): Boolean {
                // Blocks footer loading while a refresh is running, so a load-more cannot raise
                // page while refreshData is resetting it to 1.
                return !mBinding.refreshLayout.isRefreshing
            }
        })
        // helper is lateinit and is assigned only here, so refreshData and the observers in
        // initData depend on initAdapter having run first.
        helper =
            QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(loadMoreAdapter).build()
        // The RecyclerView gets the helper's combined adapter rather than mAdapter, which is what
        // makes the load-more footer appear below the orders.
        mBinding.recycle.adapter = helper.adapter
        mBinding.refreshLayout.setOnRefreshListener { this.refreshData() }
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Turning the spinner on by hand also covers refreshes triggered in code, and it keeps
        // isAllowLoading false until the request finishes.
        mBinding.refreshLayout.isRefreshing = true
        // Clears any earlier end-of-list state so that load-more works again after the list is
        // reloaded from page 1.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getMerchantOrderlistAll(mActivity, status, page, type)
        // Posted on every refresh so that other subscribers can update along with this list.
        EventBus.getDefault().post(RefreshOrderMineBadgeData())
    }


    /**
     * 展开 popup
     */
    private fun showPop() {
        AnimationUtils.rotateArrowUpAnimation(mBinding.ivSwitch)
        // A new popup is built on each open, and its list is filled from localPopList inside the
        // view callback.
        popupWindowDevice = CommonPopupWindow.Builder(mActivity).setView(R.layout.view_popup_select)
            .setWidthAndHeight(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).setAnimationStyle(R.style.AnimHorizontal).setBackGroundLevel(1f)
            .setViewOnclickListener { view: View, _ ->
                val recycle = view.findViewById<RecyclerView>(R.id.recycle)
                recycle.layoutManager = LinearLayoutManager(mActivity)
                val adapter = PopSelectedAdapter()
                recycle.adapter = adapter
                adapter.submitList(localPopList)
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<String> {
                    override fun onClick(
                        adapter: BaseQuickAdapter<String, *>, view: View, position: Int
                    ) {
                        // The branch index matches the label order in localPopList, so for example
                        // position 3 sets type "3" and shows "退款成功". A position outside 0 to 5
                        // leaves type and the label unchanged but still refreshes.
                        when (position) {
                            0 -> {
                                type = "0"
                                mBinding.tvSwitch.text = "全部"
                            }

                            1 -> {
                                type = "1"
                                mBinding.tvSwitch.text = "交易成功"
                            }

                            2 -> {
                                type = "2"
                                mBinding.tvSwitch.text = "订单取消"
                            }

                            3 -> {
                                type = "3"
                                mBinding.tvSwitch.text = "退款成功"
                            }

                            4 -> {
                                type = "4"
                                mBinding.tvSwitch.text = "拒绝退款"
                            }

                            5 -> {
                                type = "5"
                                mBinding.tvSwitch.text = "商家取消"
                            }
                        }
                        refreshData()
                        popupWindowDevice?.dismiss()
                    }
                })
            }.setOutsideTouchable(true).create()
        // Runs on every kind of dismissal, including a touch outside the popup, so the arrow
        // rotated up in this method always turns back down.
        popupWindowDevice?.setOnDismissListener {
            AnimationUtils.rotateArrowDownAnimation(mBinding.ivSwitch)
        }
        // Anchors the popup directly below the current filter label.
        popupWindowDevice?.showAsDropDown(mBinding.tvSwitch)
    }

    /**
     * Delivered on the main thread because refreshData changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: MineOrderEvent) {
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in initView.
        EventBus.getDefault().unregister(this)
    }
}
