/*
 * Updates a list's pull-to-refresh spinner and its trailing load-more footer after a page request
 * succeeds or fails. Callers get the one shared instance through getInstance and call one method
 * per response, passing the page number they asked for.
 */
package com.raltenia.youxian.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.raltenia.youxian.constant.Constant

class RefreshLoadMoreUtil {
    companion object {

        private var mInstance: RefreshLoadMoreUtil? = null

        /**
         * The instance is created lazily, with checks both outside and inside the class lock so
         * that concurrent first calls build only one object.
         */
        fun getInstance(): RefreshLoadMoreUtil {
            if (mInstance == null) {
                synchronized(RefreshLoadMoreUtil::class.java) {
                    if (mInstance == null) {
                        mInstance = RefreshLoadMoreUtil()
                    }
                }
            }
            return mInstance!!
        }
    }

    /**
     * 数据请求成功处理
     */
    fun setSuccessView(
        refreshLayout: SwipeRefreshLayout,
        helper: QuickAdapterHelper,
        page: Int, currentSize: Int
    ) {
        // A page shorter than Constant.PAGER_SIZE is treated as the last page. An empty first page
        // hides the footer, and any other short page shows the end-of-list footer. A full page
        // leaves loading open for the next page.
        if (currentSize < Constant.PAGER_SIZE) {
            if (currentSize == 0 && page == 1) {
                //列表无数据时，不显示底部加载布局
                helper.trailingLoadState = LoadState.None
            } else {
                helper.trailingLoadState = LoadState.NotLoading(true)//增加底部加载到此为止footer
            }
        } else {
            helper.trailingLoadState = LoadState.NotLoading(false)
        }
        // The spinner is stopped on every success so that a pull-to-refresh always ends.
        if (refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * 数据请求失败处理
     */
    fun setExceptionView(
        mAdapter: BaseQuickAdapter<*, *>,
        refreshLayout: SwipeRefreshLayout,
        helper: QuickAdapterHelper,
        page: Int, exception: Throwable
    ) {
        try {
            // A failed first page empties the list and marks it ended. A failed later page keeps
            // the rows already loaded and puts the exception into the footer's error state.
            if (page == 1) {
                //先设置空页面
                mAdapter.submitList(null)

                helper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                helper.trailingLoadState = LoadState.Error(exception)
            }
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
