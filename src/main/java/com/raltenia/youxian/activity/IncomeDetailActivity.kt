/*
 * Shows a merchant's income records for a chosen date range as a paged list, with pull-to-refresh
 * and a trailing load-more footer. The merchant id comes from shared preferences and both dates
 * default to today; every request sends the id, the two dates and the current page to the view
 * model. The response arrives on orderBean as a JSON string and is parsed with Gson into a total
 * and a list of orders. On page 1 that list replaces the adapter contents, and on later pages it
 * is appended. Parse errors and orderEx messages both go to RefreshLoadMoreUtil's exception view.
 * The page field is shared by refreshData, the load-more callbacks and the observer, which reads
 * it when a response arrives.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.IncomeDetailsModel
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.OrderIncomeAdapter
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityIncomeDetailBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.dialog.CalendarsDialog
import com.raltenia.youxian.dialog.JumpMapDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderIncomeBean
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import java.text.SimpleDateFormat

class IncomeDetailActivity : BaseVmActivity<ActivityIncomeDetailBinding, IncomeDetailsModel>() {
    private var toolbarBinding: PublicToolbarBinding? = null
    private lateinit var helper: QuickAdapterHelper
    private val mAdapter = OrderIncomeAdapter()
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * Page numbers start at 1. refreshData resets page to 1 and onLoad increments it, and the
     * observer treats 1 as "replace list" and anything higher as "append".
     */
    private var page = 1
    /**
     * Stays empty until initView reads it, and it is sent unchanged with every request.
     */
    private var merchantId = ""
    /**
     * Both dates are "yyyy-MM-dd" strings; only initView and the calendar dialog's sure callback
     * change them.
     */
    var startDate = ""
    var endDate = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches STARTED.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                it.resultCode
            }
    }

    override fun bindView(): ActivityIncomeDetailBinding = ActivityIncomeDetailBinding.inflate(layoutInflater)
    override fun prepareData(intent: Intent?) {
        // Binds the toolbar from the main layout's root, so that layout must contain the toolbar's
        // views.
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.let {
            it.tvBackDesc.text = "收入明细"
            it.toolbarBack.setOnClickListener { finish() }
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
            .fitsSystemWindows(true)
            .init()

        // The value is cast to String, so a stored value of another type would throw
        // ClassCastException here.
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
        startDate = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        // Start and end are the same day, so the first request covers only today.
        endDate = startDate
        mBinding.tvDay.text = startDate + "    至    " + endDate

    }

    override fun initEvent() {
        initAdapter()
        mBinding.tvSearch.setOnClickListener { refreshData() }

        // Captured by the click lambda so repeated taps cannot stack a second calendar dialog; the
        // dismiss listener clears it.
        var isShowCalendar = false
        mBinding.tvDay.setOnClickListener {
            if (!isShowCalendar) {
                isShowCalendar = true
                val dialog = CalendarsDialog(mActivity)
                dialog.setContent(true, object : CalendarsDialog.OnSelectListener {
                    // Picking a range updates both dates and the label, then reloads from page 1
                    // so old rows are not mixed with the new range.
                    override fun sure(start: String, end: String) {
                        startDate = start
                        endDate = end
                        mBinding.tvDay.text = startDate + "    至    " + endDate
                        refreshData()
                    }
                })
                dialog.show()
                dialog.setOnDismissListener { isShowCalendar = false }
            }
        }
    }

    override fun initData() {
        // The first request uses page 1 and needs merchantId and the dates set in initView.
        viewModel.getMerchantIncome(mActivity, merchantId, startDate, endDate,page)
        viewModel.orderBean.observe(this, Observer<String> {
            try {
                // A malformed string, or a response without orderDetails or its list, throws here
                // and is handled by the catch below.
                val bean: OrderIncomeBean = Gson().fromJson(it, object : TypeToken<OrderIncomeBean>() {}.type)
                mBinding.tvTotalMoney.text = bean.orderTotal
                // Page 1 means a fresh query, so the list is replaced and scrolled to the top;
                // later pages add rows after the existing ones.
                if (page == 1) {
                    mAdapter.submitList(bean.orderDetails.list)
                    mBinding.rvOrder.scrollToPosition(0)
                } else {
                    mAdapter.addAll(bean.orderDetails.list)
                }
                //设置请求数据成功的处理
                RefreshLoadMoreUtil.getInstance()
                    .setSuccessView(mBinding.refreshLayout, helper, page, bean.orderDetails.list.size)
            } catch (e: Throwable) {
                //捕获在处理数据过程中发生的错误
                RefreshLoadMoreUtil.getInstance().setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }
        })
        viewModel.orderEx.observe(this, Observer<String> {
            // The error message is wrapped in a Throwable so server errors share the same
            // exception handling as parse errors.
            RefreshLoadMoreUtil.getInstance().setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, Throwable(it))
        })
    }

    private fun initAdapter() {
        mBinding.rvOrder.layoutManager = LinearLayoutManager(mActivity)
        // The empty view appears when the list has no items, for example when a range has no
        // income.
        mAdapter.emptyView = getEmptyView(mBinding.rvOrder, R.layout.view_empty, "暂无收入明细")
        mAdapter.isEmptyViewEnable = true
        //订单栏展开、收起
        mAdapter.addOnItemChildClickListener(R.id.layout_extend, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<OrderBeanItem, *>,
                view: View,
                i: Int
            ) {
                // The !! throws if the position no longer maps to an item.
                val order = adapter.getItem(i)!!
                order.isExpanded = !order.isExpanded//展开，收起
                // Only this row is rebound, so the adapter has to draw the expanded or collapsed
                // layout from isExpanded.
                mAdapter.notifyItemChanged(i)
            }
        })
        //配送费说明
        mAdapter.addOnItemChildClickListener(R.id.iv_delivery_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int
                ) {
                    // The explanation screen is started as an activity and receives its title and
                    // text as extras; the next two handlers differ only in those strings.
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title","配送费说明")
                    intent.putExtra("desc",resources.getString(R.string.delivery_cost_desc))
                    startActivity(intent)
                }
            })

        //优惠券说明
        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title","优惠券说明")
                    intent.putExtra("desc",resources.getString(R.string.discount_coupon_desc))
                    startActivity(intent)
                }
            })
        //平台服务费说明
        mAdapter.addOnItemChildClickListener(R.id.iv_service_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<OrderBeanItem, *>,
                    view: View,
                    i: Int
                ) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title","平台服务费说明")
                    intent.putExtra("desc",resources.getString(R.string.service_fee_desc))
                    startActivity(intent)
                }
            })
        //跳转地图
        mAdapter.addOnItemChildClickListener(R.id.iv_jump_map, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<OrderBeanItem, *>,
                view: View,
                i: Int
            ) {
                val orderBeanItem = adapter.getItem(i)
                val intent = Intent(mActivity, JumpMapDialog::class.java)
                // Coordinates are passed as extras named lat and lon; the !! throws if the clicked
                // position has no item.
                intent.putExtra("lat",orderBeanItem!!.latitude)
                intent.putExtra("lon", orderBeanItem.longitude)
                startActivity(intent)
            }
        })
        //拨打用户电话
        mAdapter.addOnItemChildClickListener(R.id.iv_call_receive, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<OrderBeanItem, *>,
                view: View,
                i: Int
            ) {
                val orderBeanItem = adapter.getItem(i)
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.data = Uri.parse("tel:" + orderBeanItem!!.userPhone)
                startActivity(intent)
            }
        })
        //拨打用户电话
        mAdapter.addOnItemChildClickListener(R.id.iv_call_reserved, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
            // Dials the user's phone number, the same as the iv_call_receive handler.
            override fun onItemClick(
                adapter: BaseQuickAdapter<OrderBeanItem, *>,
                view: View,
                i: Int
            ) {
                val orderBeanItem = adapter.getItem(i)
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + orderBeanItem!!.userPhone)
                startActivity(intent)
            }
        })
        //拨打骑手电话
        mAdapter.addOnItemChildClickListener(R.id.iv_call_rider, object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<OrderBeanItem, *>,
                view: View,
                i: Int
            ) {
                val orderBeanItem = adapter.getItem(i)
                val intent = Intent(Intent.ACTION_DIAL)
                // Dials the rider's number, deliveryPhone, not the user's.
                intent.data = Uri.parse("tel:" + orderBeanItem!!.deliveryPhone)
                startActivity(intent)
            }
        })

        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // Increments before the request. If that page fails, onFailRetry asks for the same
                // page number, so the count stays in line with what was loaded.
                page++
                viewModel.getMerchantIncome(mActivity, merchantId, startDate, endDate,page)
            }

            override fun isAllowLoading(): Boolean {
                // Blocks paging while a refresh runs, so a page request cannot raise page while
                // refreshData has just set it back to 1.
                return !mBinding.refreshLayout.isRefreshing
            }

            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.getMerchantIncome(mActivity, merchantId, startDate, endDate,page)
            }
        })
        // The RecyclerView gets the helper's combined adapter, not mAdapter directly, so the
        // trailing load-state footer follows the order rows.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        mBinding.rvOrder.adapter = helper.adapter
        mBinding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    fun refreshData() {
        // Shows the refresh spinner also when the refresh starts from the search button or the
        // calendar, not only from a pull.
        mBinding.refreshLayout.isRefreshing = true
        // Resets the trailing state to not-at-end, so load-more works again after an earlier range
        // reached its last page.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getMerchantIncome(mActivity, merchantId, startDate, endDate,page)
    }
}
