/*
 * Shows a paged list of orders for one status in a pull-to-refresh RecyclerView and lets the user
 * verify an order by scanning a code with the camera. The status comes from the fragment
 * arguments. refreshData resets the page to 1 and asks the view model for orders, and the
 * orderBean observer parses the JSON reply, replacing the list on page 1 and appending it
 * otherwise. Swipe refresh, a cancel result and a verification success all post a
 * RefreshVerificationAndBadgeData event, and the subscriber reloads only when the event type
 * contains this fragment's status. A camera permission check must pass before the scanner starts,
 * and the scanner's result arrives in onActivityResult, which sends the code to the view model.
 */
package com.raltenia.youxian.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.VerificationOneAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentRecycleBinding
import com.raltenia.youxian.dialog.CancelOrderDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.fragment.vm.VerificationModel
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.model.OrderCenterBean
import com.raltenia.youxian.model.event.RefreshVerificationAndBadgeData
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.yxing.ScanCodeActivity
import com.yxing.ScanCodeConfig
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerificationChildOneFragment : BaseVmFragment<FragmentRecycleBinding, VerificationModel>() {
    private val mAdapter: VerificationOneAdapter = VerificationOneAdapter()
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * Assigned in initAdapter, which initData calls before any observer or refreshData reads it.
     */
    private lateinit var helper: QuickAdapterHelper
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    /**
     * Page of the latest list request; refreshData resets it to 1 and only load-more increments
     * it, so the observers use it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Status filter sent with every list request and matched against event types; stays "1" when
     * the arguments carry no status.
     */
    private var status: String = "1"

    override fun bindView(): FragmentRecycleBinding {
        return FragmentRecycleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            status = it.getString("status", status)
        }
        // Registered during creation, as AndroidX requires for result launchers; only a result
        // code of 2003 from the cancel screen triggers a refresh.
        startActivityLaunch =
            registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == 2003) {
                    // "1,3" contains both "1" and "3", so fragments with either status reload
                    // through onMoonEvent.
                    EventBus.getDefault().post(RefreshVerificationAndBadgeData("1,3"))
                }
            }
    }

    override fun initView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() {
        // initAdapter must run first because refreshData writes helper.trailingLoadState.
        initAdapter()
        refreshData()
        viewModel.orderBean.observe(this) {
            try {
                // A malformed reply throws here and falls through to the exception view below.
                val data: OrderCenterBean =
                    Gson().fromJson<OrderCenterBean>(
                        it,
                        object : TypeToken<OrderCenterBean?>() {}.getType()
                    )
                if (page == 1) {
                    mAdapter.submitList(data.list)
                    mBinding.recycle.scrollToPosition(0)
                } else {
                    mAdapter.addAll(data.list)
                }
                // Hands the page number and the count of items received to the shared utility,
                // which updates the refresh layout and the trailing load state.
                RefreshLoadMoreUtil.getInstance()
                    .setSuccessView(mBinding.refreshLayout, helper, page, data.list.size)
            } catch (e: Throwable) {
                RefreshLoadMoreUtil.getInstance().setExceptionView(
                    mAdapter,
                    mBinding.refreshLayout, helper, page, e
                )
            }
        }
        viewModel.orderEx.observe(this) {
            // The error message is wrapped in a Throwable so it can share the exception path used
            // for parse failures.
            RefreshLoadMoreUtil.getInstance().setExceptionView(
                mAdapter,
                mBinding.refreshLayout, helper, page, Throwable(it)
            )
        }
        viewModel.verificationBean.observe(this) {
            // A successful verification reloads the lists for statuses 1 and 3 before showing the
            // returned message.
            EventBus.getDefault().post(RefreshVerificationAndBadgeData("1,3"))
            ToastUtils.showShort(it)
            dismissLoading()
        }
        viewModel.verificationEx.observe(this) {
            // On failure the loading dialog is only dismissed; the list is not reloaded.
            dismissLoading()
        }
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mBinding.recycle.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = getEmptyView(mBinding.recycle, R.layout.view_empty, "暂无数据")
        mAdapter.isEmptyViewEnable = true
        mAdapter.addOnItemChildClickListener(
            R.id.layout_extend,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBeanItem: OrderBeanItem = adapter.getItem(i)!!
                    // Flips the expanded flag on the item itself, and notifyItemChanged rebinds
                    // just that row so the new state shows.
                    orderBeanItem.isExpanded = !orderBeanItem.isExpanded
                    mAdapter.notifyItemChanged(i)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.tv_cancel_order,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBeanItem = adapter.getItem(i)
                    // Launched through the result launcher so that the cancel screen's result code
                    // reaches the callback in onCreate.
                    val intent = Intent(mActivity, CancelOrderDialog::class.java)
                    intent.putExtra("orderId", orderBeanItem!!.orderNo)
                    intent.putExtra("type", "verification")
                    startActivityLaunch?.launch(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.layout_verification,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    // The clicked item is not used; the scanned code is what the view model
                    // receives.
                    checkPermission()
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_call_reserved,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val orderBeanItem = adapter.getItem(i)
                    // ACTION_DIAL only opens the dialer with the number filled in.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.setData(Uri.parse("tel:" + orderBeanItem!!.userPhone))
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_delivery_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    // Each of the three question icons opens the same dialog and differs only in
                    // the title and description it passes.
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "配送费说明")
                    intent.putExtra("desc", resources.getString(R.string.delivery_cost_desc))
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(R.id.iv_discount_coupon_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "优惠券说明")
                    intent.putExtra("desc", resources.getString(R.string.discount_coupon_desc))
                    startActivity(intent)
                }
            })
        mAdapter.addOnItemChildClickListener(
            R.id.iv_service_question,
            object : BaseQuickAdapter.OnItemChildClickListener<OrderBeanItem> {
                override fun onItemClick(adapter: BaseQuickAdapter<OrderBeanItem, *>, view: View, i: Int) {
                    val intent = Intent(mActivity, QuestionDescriptionDialog::class.java)
                    intent.putExtra("title", "平台服务费说明")
                    intent.putExtra("desc", resources.getString(R.string.service_fee_desc))
                    startActivity(intent)
                }
            })
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                // Retries the current page without incrementing it.
                viewModel.getOrderList(mActivity, status, page)
            }

            override fun onLoad() {
                // The page is raised before the request, so if it fails the page stays advanced
                // and onFailRetry asks for that same number again.
                page++
                viewModel.getOrderList(mActivity, status, page)
            }

            override fun isAllowLoading(): Boolean {
                // Blocks load-more while a refresh runs, so the page counter is not raised during
                // a reset to page 1.
                return !mBinding.refreshLayout.isRefreshing
            }
        })
        // The helper wraps mAdapter together with the trailing adapter, and the RecyclerView must
        // be given helper.adapter for the load-more footer to appear.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()
        mBinding.recycle.adapter = helper.adapter
        mBinding.refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // Refresh goes through EventBus rather than calling refreshData directly, so every
            // fragment whose status is contained in the type reloads.
            EventBus.getDefault().post(RefreshVerificationAndBadgeData(status))
        })
    }

    private fun refreshData() {
        mBinding.refreshLayout.setRefreshing(true)
        // Clears any end-of-list state, so load-more works again after a reset.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getOrderList(mActivity, status, page)
    }

    override fun initEvent() {
    }

    /**
     * 权限检测
     */
    private fun checkPermission() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.CAMERA)
        // If the user denies, the explain callback shows the reason dialog for the denied
        // permissions before asking again.
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String>? ->
                scope.showRequestReasonDialog(
                    deniedList!!,
                    "扫码核销需要您同意相机权限才能正常使用",
                    "允许",
                    "拒绝"
                )
            }
            .request { allGranted: Boolean, grantedList: MutableList<String?>?, deniedList: MutableList<String?>? ->
                if (allGranted) {
                    // The scanner is created with this fragment, and its result is read in
                    // onActivityResult below.
                    ScanCodeConfig.create(mActivity,this).setStyle(1002).setPlayAudio(true)
                        .buidler().start(ScanCodeActivity::class.java)
                } else {
                    ToastUtils.showLong("您拒绝了相机权限,不能正常扫码")
                }
            }
    }

    //重写onActivityResult方法，处理扫码获取到的结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; only results with request code 16 and a non-null intent are
        // handled.
        if (resultCode == -1) {
            if (data != null && requestCode == 16) {

                val bundle = data.extras
                if (bundle != null) {
                    val code =
                        bundle.getString("code")
                    //此处code就为返回的扫码结果
                    if (code != null && code.contains("http")) {
                        showLoading("核销中")
                        viewModel.verification(mActivity, code)
                    }
                }
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(status: String) =
                VerificationChildOneFragment().apply {
                    // The status is stored in the arguments and read back in onCreate, so it
                    // survives the fragment being recreated.
                    arguments = Bundle().apply { putString("status", status) }
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: RefreshVerificationAndBadgeData) {
        // Substring match: type "1,3" reloads status "1" and status "3", while type "2" reloads
        // only status "2".
        if (event.type.contains(status)){
            refreshData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so a destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this)
    }
}
