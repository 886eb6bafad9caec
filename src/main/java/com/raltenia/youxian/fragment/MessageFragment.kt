/*
 * Shows a paged list of messages for the user id stored in shared preferences, with
 * pull-to-refresh, trailing load-more and a dialog per message. A JSON string arriving on
 * messageListBean is parsed into MessageBean and then either replaces the list or is appended to
 * it, depending on the shared page counter. Refresh, load-more, retry and the observer all read or
 * change that counter. initAdapter runs before the first request, so helper is set before any
 * result needs it. Tapping an item marks it read and opens its content, and a SwitchMerRefreshData
 * event reloads from page 1.
 */
package com.raltenia.youxian.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.CustomLoadMoreAdapter
import com.raltenia.youxian.adapter.MessageAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentMessageBinding
import com.raltenia.youxian.dialog.MessageDialog
import com.raltenia.youxian.fragment.vm.MessageModel
import com.raltenia.youxian.model.MessageBean
import com.raltenia.youxian.model.event.RefreshMessageNum
import com.raltenia.youxian.model.event.SwitchMerRefreshData
import com.raltenia.youxian.util.RefreshLoadMoreUtil
import com.raltenia.youxian.util.SharedPreUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFragment : BaseVmFragment<FragmentMessageBinding, MessageModel>() {
    override fun initEvent() {}
    private val mAdapter = MessageAdapter()
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    private lateinit var helper: QuickAdapterHelper
    private val loadMoreAdapter = CustomLoadMoreAdapter()
    /**
     * The page index starts at 1. The list observer reads it when a result arrives to choose
     * between replacing and appending.
     */
    private var page = 1
    private var userId = ""

    companion object {
        @JvmStatic
        fun newInstance() = MessageFragment().apply {
            arguments = Bundle()
        }
    }

    override fun bindView(): FragmentMessageBinding {
        return FragmentMessageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires result launchers to be registered before the fragment reaches STARTED,
        // which is why this happens in onCreate.
        startActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {}
                else -> {}
            }
        }
    }

    override fun initView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() {

        initAdapter()
        // The cast assumes the stored value is a String. An empty string comes back when nothing
        // is stored.
        userId = SharedPreUtils.getInstance().getParam("user_id", "") as String
        viewModel.getMessageList(mActivity,userId, page)

        viewModel.messageListBean.observe(this) {
            try {
                val messageBean: MessageBean = Gson().fromJson(
                    it,
                    object : TypeToken<MessageBean>() {}.type
                )
                // With page 1 the new list replaces the old one; with page 3 the items are
                // appended after pages 1 and 2.
                if (page == 1) {
                    mAdapter.submitList(messageBean.list)
                } else {
                    mAdapter.addAll(messageBean.list)
                }
                // The page number and received item count go to the util, which settles the
                // refresh and trailing load state.
                RefreshLoadMoreUtil.getInstance()
                    .setSuccessView(mBinding.refreshLayout, helper, page, messageBean.list.size)
            } catch (e: Throwable) {
                e.printStackTrace()
                RefreshLoadMoreUtil.getInstance()
                    .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, e)
            }

        }
        // The error value is wrapped in a Throwable so it can reuse the exception view path.
        viewModel.messageListEx.observe(this) {
            RefreshLoadMoreUtil.getInstance()
                .setExceptionView(mAdapter, mBinding.refreshLayout, helper, page, Throwable(it))
        }
        viewModel.readMessageBean.observe(this){
            EventBus.getDefault().post(RefreshMessageNum())
        }

         viewModel.readMessageEx.observe(this){

         }
    }

    private fun initAdapter() {
        mBinding.rvMessage.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.emptyView = getEmptyView(mBinding.rvMessage, R.layout.view_empty, "暂无消息")
        mAdapter.isEmptyViewEnable=true
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // The status is set locally before the server answers, so the row redraws at once. The
            // !! throws if no item exists at that position.
            item!!.status = 2
            adapter.notifyItemChanged(position)
            viewModel.readMessage(mActivity,item.id.toString())
            val intent  = Intent(mActivity, MessageDialog::class.java)
            intent.putExtra("message",item.content)
            startActivity(intent)
        }
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onFailRetry() {
                // The failed page is asked for again, not skipped.
                viewModel.getMessageList(mActivity,userId, page)
            }
            override fun onLoad() {
                // The counter is incremented before the request, so after a failure it still holds
                // the failed page for onFailRetry.
                page++
                viewModel.getMessageList(mActivity,userId, page)
            }

            override fun isAllowLoading(): Boolean {
                // Load-more is blocked while refreshing, so page++ cannot interleave with the
                // reset to 1.
                return !mBinding.refreshLayout.isRefreshing
            }
        })
        // The RecyclerView gets helper.adapter, which chains mAdapter with the trailing load-more
        // adapter.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()

        mBinding.rvMessage.run {
            adapter = helper.adapter
        }
        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        // The spinner is shown explicitly because refreshData is also called from the EventBus
        // event, not only from a swipe.
        mBinding.refreshLayout.setRefreshing(true)
        // This clears any end-of-list state so load-more works again after a reload.
        helper.trailingLoadState = LoadState.NotLoading(false)
        page = 1
        viewModel.getMessageList(mActivity,userId, page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: SwitchMerRefreshData) {
        refreshData()
    }
    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this)
    }
}
