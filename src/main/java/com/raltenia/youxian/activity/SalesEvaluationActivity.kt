/*
 * Shows a merchant's evaluations as a paged list with pull-to-refresh and a time-range filter. The
 * page number, filter code and merchant id are kept in fields, and every request sends them to
 * viewModel.merchantGetReply. Results come back through evaluationBean as JSON, which Gson parses;
 * page 1 replaces the list and later pages are appended. Errors from parsing or from evaluationEx
 * go to RefreshLoadMoreUtil with the current page. helper is lateinit and is built in initAdapter,
 * called from initEvent, so it must exist before either observer fires or the access throws.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.SalesEvaluationModel
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.PopSelectedAdapter
import com.raltenia.youxian.adapter.SalesEvaluationAdapter
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivitySalesEvaluationBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.model.SalesEvaluationBean
import com.raltenia.youxian.util.AnimationUtils
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.view.popwindow.CommonPopupWindow

/*
销售评分
 */

class SalesEvaluationActivity : BaseVmActivity<ActivitySalesEvaluationBinding, SalesEvaluationModel>() {

    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null

    private var toolbarBinding: PublicToolbarBinding? = null

    private val mAdapter = SalesEvaluationAdapter()

    private lateinit var helper: QuickAdapterHelper
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * One-based page counter. refreshData resets it to 1 and each trailing load adds one, so after
     * two scroll-to-end loads it is 3.
     */
    private var page = 1

    /**
     * Read from the launching intent and only displayed, never sent with requests.
     */
    private var starLevel = 0

    private var merchantId = ""
    /**
     * Request code for the time range. Popup positions 0..3 map to "1".."4", and the code is sent
     * unchanged.
     */
    var filter = "1"

    override fun bindView(): ActivitySalesEvaluationBinding {
        return ActivitySalesEvaluationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivityLaunch =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.apply {
                resultCode
            }
        }
    }

    override fun prepareData(intent: Intent?) {
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)

        toolbarBinding?.tvBackDesc?.text = "售后评价"

        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }

        // A missing extra yields 0, which shows as an empty star bar and "0星".
        starLevel = intent?.getIntExtra("starLevel", 0)!!
        mBinding.star.rating = starLevel.toFloat()
        mBinding.tvStar.text = "${starLevel}星"
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        // The stored value is cast to String, so a value of another type under merchant_id throws
        // ClassCastException.
        merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String

        // The order of these labels must match the position branches in showPop, where index 0 is
        // "全部" with code "1" and index 3 is "近30天" with code "4".
        localPopList.add("全部")
        localPopList.add("近三天")
        localPopList.add("近七天")
        localPopList.add("近30天")
    }

    override fun initEvent() {
        initAdapter()
        mBinding.layoutSwitch.setOnClickListener {
            showPop()
        }
    }

    override fun initData() {
        // First request, sent with page 1 and the default code "1".
        viewModel.merchantGetReply(mActivity, merchantId, filter, page)

        viewModel.evaluationBean.observe(this) {
            try {
                val bean: SalesEvaluationBean =
                    Gson().fromJson(it, object : TypeToken<SalesEvaluationBean>() {}.type)

                // On page 1 the list is replaced and scrolled to the top, so a refresh or filter
                // change drops the old rows. For example, a page 3 response is appended after
                // pages 1 and 2.
                if (page == 1) {
                    mAdapter.submitList(bean.list)
                    mBinding.rvOrder.scrollToPosition(0)
                } else {
                    mAdapter.addAll(bean.list)
                }
                // Receives the page and the number of items just received, so the refresh and
                // trailing-load states can be settled from them.
                RefreshLoadMoreUtil.getInstance()
                    .setSuccessView(mBinding.refreshLayout, helper, page, bean.list.size)

            } catch (e: Throwable) {
                // A parse failure, or a null list reaching size or submitList, lands here with the
                // same page.
                RefreshLoadMoreUtil.getInstance().setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }
        }

        viewModel.evaluationEx.observe(this) {
            // The view model reports errors as messages, which are wrapped in a Throwable to reuse
            // the same exception path.
            RefreshLoadMoreUtil.getInstance().setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, Throwable(it))
        }
    }

    private fun initAdapter() {
        mBinding.rvOrder.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = getEmptyView(mBinding.rvOrder, R.layout.view_empty, "暂无评价")
        mAdapter.isEmptyViewEnable = true
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // page is raised before the request. If that request fails, onFailRetry sends the
                // same raised value.
                page++
                viewModel.merchantGetReply(mActivity, merchantId, filter, page)
            }

            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.merchantGetReply(mActivity, merchantId, filter, page)
            }

            override fun isAllowLoading(): Boolean {
                // Blocks trailing loads while a refresh is running, so a load-more request cannot
                // interleave with the reset to page 1.
                return !mBinding.refreshLayout.isRefreshing
            }
        })

        helper = QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(loadMoreAdapter).build()

        mBinding.rvOrder.adapter = helper.adapter
        //刷新
        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    fun refreshData() {
        mBinding.refreshLayout.isRefreshing = true
        // Clears any end-of-list state left by the previous filter, so scrolling can load more
        // again.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.merchantGetReply(mActivity, merchantId, filter, page)
    }

    /**
     * Filled once in initView and resubmitted to a new popup adapter each time the popup opens.
     */
    private val localPopList: ArrayList<String> by lazy{ arrayListOf() }
    private fun showPop() {
        AnimationUtils.rotateArrowUpAnimation(mBinding.ivSwitch)
        // A new popup is built on every tap and replaces the previous reference.
        popupWindowDevice = CommonPopupWindow.Builder(mActivity)
            .setView(R.layout.view_popup_select)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //设置动画
            .setAnimationStyle(R.style.AnimHorizontal)
            //设置背景颜色
            .setBackGroundLevel(1.0f)
            //设置PopupWindow布局监听
            .setViewOnclickListener { view, _ ->
                val rvPopView = view.findViewById<RecyclerView>(R.id.recycle)
                rvPopView.layoutManager = LinearLayoutManager(mActivity)
                val mPopAdapter = PopSelectedAdapter()
                rvPopView.adapter = mPopAdapter
                mPopAdapter.submitList(localPopList)
                mPopAdapter.setOnItemClickListener { _, _, position -> run {
                    when (position) {
                        0 -> {
                            filter = "1"
                            mBinding.tvSwitch.text = "全部"
                        }
                        1 -> {
                            filter = "2"
                            mBinding.tvSwitch.text = "近三天"
                        }
                        2 -> {
                            filter = "3"
                            mBinding.tvSwitch.text = "近七天"
                        }
                        3 -> {
                            filter = "4"
                            mBinding.tvSwitch.text = "近30天"
                        }
                    }
                    // Reloads from page 1 with whatever code the branch set, then closes the
                    // popup.
                    refreshData()
                    popupWindowDevice?.dismiss()
                }
                }
            }
            //设置外部可点击
            .setOutsideTouchable(true)
            .create()
        // The arrow turns up when the popup opens and turns back on any dismiss, including an
        // outside touch.
        popupWindowDevice?.setOnDismissListener {
            AnimationUtils.rotateArrowDownAnimation(mBinding.ivSwitch)
        }
        popupWindowDevice?.showAsDropDown(mBinding.tvSwitch)
    }

    internal var popupWindowDevice: CommonPopupWindow? = null
}
