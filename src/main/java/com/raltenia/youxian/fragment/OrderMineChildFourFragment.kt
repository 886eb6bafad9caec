/*
 * Shows a merchant's orders for status "4" as a paged list with pull-to-refresh and load-more.
 * Each server response arrives through two LiveData streams on HomeViewModel: one carries the page
 * data and the other carries errors. The shared `page` field decides whether a response replaces
 * the list or is added to it, so every request path sets `page` before it calls
 * `getMerchantOrderlist`. Row buttons open explanation dialogs, the map, the dialer, or the refund
 * dialogs. A result of 2003 from a refund dialog, or a `MineOrderEvent` on EventBus, reloads the
 * list from page 1.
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
import com.raltenia.youxian.adapter.OrderMineFourAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentOrderMineBinding
import com.raltenia.youxian.dialog.JumpMapDialog
import com.raltenia.youxian.dialog.MerRefundMoneyDialog
import com.raltenia.youxian.dialog.MerRefuseMoneyDialog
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

class OrderMineChildFourFragment :BaseVmFragment<FragmentOrderMineBinding,HomeViewModel>() {
    /**
     * Holds only the order rows. The load-more footer lives in `loadMoreAdapter`, and `helper`
     * joins the two.
     */
    private val mAdapter = OrderMineFourAdapter()
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * Page number of the most recent request. It starts at 1 and goes up by one for each
     * load-more. A refresh sets it back to 1.
     */
    private var page = 1
    private var merchantId = ""
    /**
     * This status value is sent unchanged with every list request from this fragment.
     */
    private var status = "4"
    /**
     * Assigned in `initAdapter`. `refreshData` and both response observers read it, so none of
     * them may run before `initAdapter` has run.
     */
    private lateinit var helper: QuickAdapterHelper

    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null//退款处理结果

    companion object {
        @JvmStatic
        fun newInstance(status:String):OrderMineChildFourFragment{
            return OrderMineChildFourFragment().apply {
                arguments = Bundle()
            }
        }

    }

    override fun bindView()=FragmentOrderMineBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered before the fragment is started, so this is
        // done in `onCreate` and not when a click happens.
        startActivityLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == 2003) {
                refreshData()
            }
        }
    }

    override fun initView(view: View) {
        // The `isRegistered` check stops a second registration if the view is created again. The
        // matching unregister is done only in `onDestroy`.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Reads the stored merchant id. If nothing is stored, it falls back to an empty string.
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id","") as String
    
    }

    override fun initEvent() {
        initAdapter()
    }

    override fun initData() {
        // Asks for the first page. Results arrive through the observers below.
        viewModel.getMerchantOrderlist(mActivity, status, page)
        viewModel.merchantGrabBean.observe(viewLifecycleOwner) {
            try {
                // Parses the raw response into an `OrderCenterBean`. A parse failure or a null
                // list throws here, and the catch below turns that into the error view.
                val response = Gson().fromJson<OrderCenterBean>(it, object: TypeToken<OrderCenterBean>(){}.type)
                // With `page == 1` (first load, refresh, or retry of page 1), the list is
                // replaced. For example, after a load-more sets `page` to 3, the response is added
                // after the rows already shown.
                if (page == 1) {
                    mAdapter.submitList(response.list)
                } else {
                    mAdapter.addAll(response.list)
                }
                // Passes the page and the number of rows received so the helper can end the
                // refresh spinner and set the footer state.
                RefreshLoadMoreUtil.getInstance().setSuccessView (mBinding.refreshLayout, helper, page, response.list.size)
            } catch (e: Throwable) {
                RefreshLoadMoreUtil.getInstance().setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }
        }
        // The error value is wrapped in a Throwable so request errors and parse errors share the
        // same handling.
        viewModel.merchantGrabEx.observe(viewLifecycleOwner){
            RefreshLoadMoreUtil.getInstance().setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, Throwable(it))
        }
    }

    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        // The empty view appears only when the adapter has no items, because `isEmptyViewEnable`
        // is set just below.
        mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "暂无订单")
        mAdapter.isEmptyViewEnable = true
        // 展开/收起
        mAdapter.addOnItemChildClickListener(R.id.layout_extend, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
            override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                val orderBean = adapter.getItem(i)
                // Flips the row's own expanded flag. `notifyItemChanged(i)` then rebinds only that
                // row, so it redraws in the new state.
                orderBean!!.isExpanded = !orderBean.isExpanded
                mAdapter.notifyItemChanged(i)
            }
        })
        // 配送费问号
        mAdapter.addOnItemChildClickListener(R.id.iv_delivery_question, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
            override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                // Each question icon opens the same dialog activity. Only the title and
                // description extras differ.
                val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                intent.putExtra("title", "配送费说明")
                intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
                startActivity(intent)
            }
        })
        // 优惠券问号
        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
            override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                intent.putExtra("title", "优惠券说明")
                intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
                startActivity(intent)
            }
        })
        // 平台服务费问号
        mAdapter.addOnItemChildClickListener(R.id.iv_service_question, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
            override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                intent.putExtra("title", "平台服务费说明")
                intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
                startActivity(intent)
            }
        })
        // 跳地图
        mAdapter.addOnItemChildClickListener(R.id.iv_jump_map, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
            override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                val orderBean = adapter.getItem(i)
                val intent = Intent(mActivity, JumpMapDialog::class.java)
                // Passes the order's latitude and longitude to the map chooser dialog.
                intent.putExtra("lat", orderBean!!.latitude)
                intent.putExtra("lon", orderBean.longitude)
                startActivity(intent)
            }
        })
        //拒绝退款
        mAdapter.addOnItemChildClickListener(R.id.tv_refuse,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBean = adapter.getItem(i)
                    // This goes through `startActivityLaunch`, not `startActivity`, so a 2003
                    // result from the dialog reloads the list.
                    val intent = Intent(mActivity, MerRefuseMoneyDialog::class.java)
                    intent.putExtra("type", "orderMine")
                    intent.putExtra("orderId", orderBean!!.orderNo)
                    startActivityLaunch?.launch(intent)
                }
            })
        //同意退款
        mAdapter.addOnItemChildClickListener(R.id.tv_agree_refund,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBean = adapter.getItem(i)
                    val intent = Intent(mActivity, MerRefundMoneyDialog::class.java)
                    intent.putExtra("type", "orderMine")
                    intent.putExtra("orderId", orderBean!!.orderNo)
                    // If the order has no refund price, the string "0" is sent so the dialog
                    // always gets a "price" extra.
                    if (orderBean.refundPrice != null){
                        intent.putExtra("price",orderBean.refundPrice)
                    }else{
                        intent.putExtra("price","0")
                    }
                    startActivityLaunch?.launch(intent)
                }
            })
        // 拨打收货人电话
        mAdapter.addOnItemChildClickListener(R.id.iv_call_receive,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBean = adapter.getItem(i)
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // has to place the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:" + orderBean!!.userPhone)
                    intent.setData(data)
                    startActivity(intent)
                }
            })
        // 拨打预留电话
        mAdapter.addOnItemChildClickListener(R.id.iv_call_reserved,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBean = adapter.getItem(i)
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:" + orderBean!!.userPhone)
                    intent.setData(data)
                    startActivity(intent)
                }
            })
        // 拨打骑手电话
        mAdapter.addOnItemChildClickListener(R.id.iv_call_rider,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem>{
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBean = adapter.getItem(i)
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:" + orderBean!!.deliveryPhone)
                    intent.setData(data)
                    startActivity(intent)
                }
            })
        // 上拉加载
        loadMoreAdapter.setOnLoadMoreListener(object :
            TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }

            override fun onLoad() {
                // The page is increased before the request so the observer sees `page > 1` and
                // adds the new rows.
                page++
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }

            override fun isAllowLoading(): Boolean {
                // Load-more is blocked while pull-to-refresh is running. Otherwise `page` could go
                // up while a refresh is resetting it to 1.
                return !mBinding.refreshLayout.isRefreshing
            }
        })
        //创建适配器助手类
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        // The RecyclerView must be given the helper's combined adapter, not `mAdapter`. Otherwise
        // the load-more footer is never shown.
        mBinding.recycle.adapter = helper.adapter

        //下拉刷新
        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        // Shows the spinner even when the refresh starts from code (refund result or event), not
        // from a pull.
        mBinding.refreshLayout.isRefreshing = true
        // Sets the footer back to "not loading, not at end". This lets load-more work again after
        // an earlier page reported the end of the list.
        helper.trailingLoadState = LoadState.NotLoading(false)
        // Setting the page to 1 makes the observer replace the list instead of adding to it.
        page = 1
        viewModel.getMerchantOrderlist(mActivity, status, page)
        // Tells other subscribers to reload their order badge counts along with this list.
        EventBus.getDefault().post(RefreshOrderMineBadgeData())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: MineOrderEvent) {
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
