/*
 * Binds store sales reviews: each row shows the reviewer's avatar through GlideUtil, then the
 * nickname, the reviewed sku, the star rating, the comment text and the creation time from a
 * SalesEvaluationBeanItem.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.SalesEvaluationBeanItem
import com.raltenia.youxian.util.GlideUtil
import com.raltenia.youxian.view.SimpleRatingBar

/**
 * 店铺销售评价适配器
 */
class SalesEvaluationAdapter : BaseQuickAdapter<SalesEvaluationBeanItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sales_evaluation, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SalesEvaluationBeanItem?) {
        val imageView: ImageView = holder.getView(R.id.iv_head)

        val star: SimpleRatingBar = holder.getView(R.id.star)

        // item!! throws if the item is null, and unlike in the order adapters nothing here catches
        // it.
        GlideUtil.setImage(context, item!!.avatar, imageView)

        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_goods, item.sku)

        // star is converted to Float for SimpleRatingBar's rating.
        star.rating = item.star.toFloat()
        holder.setText(R.id.tv_comment, item.comment)
        holder.setText(R.id.tv_time, item.createTime)
    }
}
