/*
 * Loads each refund image URL into the image view of item_refuse_image through GlideUtil.
 * OrderMineFourAdapter supplies the list and adds the tap handling.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.util.GlideUtil

/**
 * 退款图片
 */

class RefuseImageAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_refuse_image, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val imageView: ImageView = holder.getView(R.id.image)
        // The URL string is passed to GlideUtil as it is, with no null check.
        GlideUtil.setImage(context, item, imageView)
    }
}
