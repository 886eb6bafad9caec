/*
 * Binds ranking rows from StoreRankBeanItem: the displayed rank, the avatar, the name and the
 * order count with a 单 suffix.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.StoreRankBeanItem
import com.raltenia.youxian.util.GlideUtil

/**
 * 排行榜
 */

class StoreRankAdapter : BaseQuickAdapter<StoreRankBeanItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ranking, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: StoreRankBeanItem?) {
        val imageView: ImageView = holder.getView(R.id.iv_head)

        // The shown rank is position plus 4, so the first row of this list reads 4, the second
        // reads 5, and so on.
        holder.setText(R.id.tv_position, (position + 4).toString())
        GlideUtil.setImage(context, item!!.avatar, imageView)
        holder.setText(R.id.tv_name, item.name)
        // An orderNum of 12 is shown as "12单".
        holder.setText(R.id.tv_order_num, item.orderNum.toString() + "单")
    }

}
