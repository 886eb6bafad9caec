/*
 * Shows a paged, pull-to-refresh list of merchant orders for one fixed status and lets the user
 * act on each row. initData asks the view model for page 1 and observes its LiveData. Each JSON
 * reply is parsed into OrderCenterBean and either replaces the list or is appended to it, then
 * RefreshLoadMoreUtil updates the refresh and load-more states. The shared page counter is raised
 * by the trailing load-more adapter and reset to 1 by refreshData. refreshData is called by
 * pull-to-refresh, by a confirmed delivery, by an activity result and by a posted MineOrderEvent.
 * helper is built in initAdapter, called from initEvent, and both reply paths and refreshData use
 * it, so it must exist before the first reply or refresh.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.OrderMineTwoAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentOrderMineBinding
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.dialog.JumpMapDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.event_bean.MineOrderEvent
import com.raltenia.youxian.fragment.vm.HomeViewModel
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.event.RefreshOrderMineBadgeData
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderMineChildTwoFragment : BaseVmFragment<FragmentOrderMineBinding, HomeViewModel>() {
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    companion object {
        @JvmStatic
        fun newInstance(status: String) =
            OrderMineChildTwoFragment().apply {
                arguments = Bundle()
            }
    }

    private var mAdapter: OrderMineTwoAdapter = OrderMineTwoAdapter()

    private var loadMoreAdapter = CustomLoadMoreAdapter()
    private lateinit var helper: QuickAdapterHelper
    /**
     * Page index of the last request, starting at 1. When it is 1, the next reply replaces the
     * list instead of being appended.
     */
    private var page: Int = 1
    private var merchantId: String = ""
    /**
     * Status code sent with every list request. Nothing shown here changes it, so this fragment
     * lists orders of that one status.
     */
    private var status = "2"
    override fun bindView(): FragmentOrderMineBinding {
        return FragmentOrderMineBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because the Activity Result API needs
        // registration before the fragment is started. A result code of 2003 from the launched
        // activity reloads the list from page 1.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 2003) {
                    refreshData()
                }
            }
    }

    override fun initView(view: View) {
        // The isRegistered check stops a second initView from registering again, which EventBus
        // would reject with an exception. onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
    }

    override fun initEvent() {
        initAdapter()
    }

    override fun initData() {
        // Requests the first page at once. The reply comes back through merchantGrabBean or
        // merchantGrabEx below.
        viewModel.getMerchantOrderlist(mActivity, status, page)
        viewModel.merchantGrabBean.observe(this) {
            try {
                val bean = Gson().fromJson<OrderCenterBean>(
                    it,
                    object : TypeToken<OrderCenterBean>() {}.type
                )
                // page is read when the reply arrives. For example, after onLoad has raised page
                // to 2, the rows of that reply are added after the current ones. After a refresh
                // has set page back to 1, the reply replaces all rows.
                if (page == 1) {
                    mAdapter.submitList(bean.list)
                } else {
                    mAdapter.addAll(bean.list)
                }
                // The page number and the row count of this reply are passed to
                // RefreshLoadMoreUtil, which sets the refresh layout and the trailing load state
                // from them.
                RefreshLoadMoreUtil.getInstance().setSuccessView(
                    mBinding.refreshLayout,
                    helper,
                    page,
                    bean.list.size
                )
            } catch (e: Throwable) {
                // Any throwable thrown while parsing or updating the list goes down the same error
                // path as a failed request.
                RefreshLoadMoreUtil.getInstance()
                    .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }
        }
        viewModel.merchantGrabEx.observe(this) {
            // The error value is wrapped in a Throwable so the same exception handler can be
            // reused.
            RefreshLoadMoreUtil.getInstance()
                .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, Throwable(it))
        }

        // After a delivery is confirmed, the list reloads from page 1, then the loading dialog is
        // closed and the returned text is shown as a toast.
        viewModel.confirmDeliveryBean.observe(this) {
            refreshData()
            dismissLoading()
            ToastUtils.showShort(it)
        }
        // On failure only the loading dialog is closed, and the list stays as it was.
        viewModel.confirmDeliveryEx.observe(this) {
            dismissLoading()
        }
    }

    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "暂无订单")
        mAdapter.isEmptyViewEnable = true
        mAdapter.addOnItemChildClickListener(R.id.layout_extend,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position -> //展开/收起订单详情
                val bean = adapter.getItem(position)
                // The flag is flipped on the item itself, and only that row is redrawn, so other
                // rows keep their expanded state.
                bean!!.isExpanded = !bean.isExpanded
                mAdapter.notifyItemChanged(position)
            })

        mAdapter.addOnItemChildClickListener(R.id.iv_delivery_question,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                //配送费说明
                var intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                // QuestionDescriptionDialog is started as an activity and gets its title and text
                // as the extras title and desc. The next two handlers follow the same pattern with
                // other string resources.
                intent.putExtra("title", "配送费说明")
                intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
                startActivity(intent)
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                //优惠券说明
                var intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                intent.putExtra("title", "优惠券说明")
                intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
                startActivity(intent)
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_service_question,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                //平台服务费说明
                var intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                intent.putExtra("title", "平台服务费说明")
                intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
                startActivity(intent)
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_call_receive,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                val bean = adapter.getItem(position)
                val intent = Intent(Intent.ACTION_DIAL) //跳转到拨号界面，同时传递电话号码
                // ACTION_DIAL only fills in the dialer with the tel: number and does not place the
                // call, so no call permission is needed.
                val data: Uri = Uri.parse("tel:${bean!!.userPhone}")
                intent.data = data
                startActivity(intent)
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_call_reserved,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                val bean = adapter.getItem(position)
                val intent = Intent(Intent.ACTION_DIAL) //跳转到拨号界面，同时传递电话号码
                val data: Uri = Uri.parse("tel:${bean!!.userPhone}")
                intent.data = data
                startActivity(intent)
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_call_rider,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                val bean = adapter.getItem(position)
                val intent = Intent(Intent.ACTION_DIAL) //跳转到拨号界面，同时传递电话号码
                // Same dialer path as above, but it uses the item's deliveryPhone.
                val data: Uri = Uri.parse("tel:${bean!!.deliveryPhone}")
                intent.data = data
                startActivity(intent)
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_jump_map,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                val bean = adapter.getItem(position)
                var intent = Intent(mActivity, JumpMapDialog::class.java)
                // The coordinates are passed as the extras lat and lon to JumpMapDialog, which is
                // also started as an activity.
                intent.putExtra("lat", bean!!.latitude)
                intent.putExtra("lon", bean.longitude)
                startActivity(intent)
            })
        mAdapter.addOnItemChildClickListener(R.id.tv_sure_delivery,
            OnItemChildClickListener<OrderBeanItem> { adapter, view, position ->
                //已收货
                if (!isShow) {
                    // isShow blocks a second tap from opening another confirm dialog while one is
                    // already open. It is cleared only by the dismiss listener below.
                    isShow = true
                    // The item is taken at the tap, so a reload while the dialog is open does not
                    // change the order that is confirmed.
                    var bean = adapter.getItem(position)
                    var dialog = CancelOrSureDialog(mActivity)
                    dialog.setContent("确认收货吗？", object : CancelOrSureDialog.OnSelectListener {
                        override fun sure() {
                            showLoading("确认中")
                            // Only the order number is sent. The reply comes back through
                            // confirmDeliveryBean or confirmDeliveryEx, and both close this
                            // loading dialog.
                            viewModel.confirmDelivery(mActivity, bean!!.orderNo)
                        }
                    })
                    dialog.show()
                    // Because it is set after show(), the listener still runs on any later
                    // dismissal, so isShow is reset however the dialog closes.
                    dialog.setOnDismissListener {
                        this.isShow = false
                    }
                }
            })

        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }

            override fun onLoad() {
                // page is raised before the request is made. For example, with page 1 loaded, page
                // becomes 2 and page 2 is requested. If that request fails, page stays 2 for
                // onFailRetry.
                page++
                viewModel.getMerchantOrderlist(mActivity, status, page)
            }

            override fun isAllowLoading(): Boolean {
                // Load-more is held back while a refresh is running, so page cannot be raised in
                // the middle of a reset to 1.
                return !mBinding.refreshLayout.isRefreshing
            }

        })
        // helper wraps mAdapter together with the trailing load-more footer. The RecyclerView is
        // given helper.adapter so that the footer shows.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        mBinding.recycle.adapter = helper.adapter
        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Shared by the confirm-delivery handler and its dialog's dismiss listener.
     */
    private var isShow: Boolean = false
    private fun refreshData() {
        // The spinner is turned on in code so that reloads not started by a pull also show it.
        mBinding.refreshLayout.isRefreshing = true
        // NotLoading(false) clears an end-of-list or failed footer state, so load-more works again
        // after the reload.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getMerchantOrderlist(mActivity, status, page)
        var eventBadge = RefreshOrderMineBadgeData()
        // A badge event is posted on every reload, so subscribers elsewhere can refresh their
        // counts.
        EventBus.getDefault().post(eventBadge)
    }



    // Called when a MineOrderEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(
        event: MineOrderEvent
    ) {
        // The MAIN thread mode makes this run on the main thread, where views can be touched.
        // Every MineOrderEvent reloads from page 1, whatever it carries.
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the guarded registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
