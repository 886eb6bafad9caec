/*
 * Renders the footer row of a paged list from the library's trailing load state, using four
 * subviews (loading, failed, more available, end reached), and each state shows at most one of
 * them. onCreateViewHolder inflates the footer once and wires its taps back into the adapter: the
 * failed view retries, and the more-available view asks for the next page. onBindViewHolder runs
 * again for every new state and sets all four visibilities, so nothing from an earlier state
 * lingers.
 */
package com.raltenia.youxian.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.raltenia.youxian.databinding.ViewLoadMoreBinding

class CustomLoadMoreAdapter : TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH>() {

    class CustomVH(val viewBinding: ViewLoadMoreBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): CustomVH {
        val vb = ViewLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vh = CustomVH(vb)
        /**
         * The listeners are attached at creation, not on each bind, because the holder is reused
         * across state changes and the actions do not depend on the state.
         */
        vb.loadMoreLoadFailView.setOnClickListener {
            invokeFailRetry()
        }
        vb.loadMoreLoadCompleteView.setOnClickListener {
            invokeLoadMore()
        }
        return vh
    }

    /**
     * For example, NotLoading with endOfPaginationReached = true shows only the end view, and with
     * false it shows only the more-available view.
     */
    override fun onBindViewHolder(holder: CustomVH, loadState: LoadState) {
        //加载完成
        if (loadState is LoadState.NotLoading) {
            if (loadState.endOfPaginationReached) holder.viewBinding.loadMoreLoadCompleteView.visibility = View.GONE
            else holder.viewBinding.loadMoreLoadCompleteView.visibility = View.VISIBLE
            holder.viewBinding.loadMoreLoadingView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadFailView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadEndView.visibility =
                if (loadState.endOfPaginationReached) View.VISIBLE else View.GONE

            //加载数据
        } else if(loadState is LoadState.Loading) {
            holder.viewBinding.loadMoreLoadCompleteView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadingView.visibility = View.VISIBLE
            holder.viewBinding.loadMoreLoadFailView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadEndView.visibility = View.GONE

            //出错
        }else if(loadState is LoadState.Error) {
            holder.viewBinding.loadMoreLoadCompleteView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadingView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadFailView.visibility = View.VISIBLE
            holder.viewBinding.loadMoreLoadEndView.visibility = View.GONE
        } else if (loadState is LoadState.None) {
            holder.viewBinding.loadMoreLoadCompleteView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadingView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadFailView.visibility = View.GONE
            holder.viewBinding.loadMoreLoadEndView.visibility = View.GONE
        }
    }

}
