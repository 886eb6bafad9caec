/*
 * Binds each TipListLocalBean into an item_tip row, showing its price and styling the whole row by
 * its isSelected flag: selected rows get the main-colour background and text, all others gray.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.TipListLocalBean

class TipListAdapter : BaseQuickAdapter<TipListLocalBean,QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tip, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TipListLocalBean?) {
        // The !! throws if the list holds a null entry; tv_tip_key only ever gets a colour here,
        // never text.
        holder.setText(R.id.tv_tip_price,item!!.price)
        val layoutItem = holder.getView<LinearLayout>(R.id.layout_item)
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the previous item's selection look.
        if (item.isSelected) {
            layoutItem.setBackgroundResource(R.drawable.select_main_empty_6)
            holder.setTextColor(R.id.tv_tip_price, context.resources.getColor(R.color.main_color))
            holder.setTextColor(R.id.tv_tip_key, context.resources.getColor(R.color.main_color))
        } else {
            layoutItem.setBackgroundResource(R.drawable.select_gray_9_6)
            holder.setTextColor(R.id.tv_tip_price, context.resources.getColor(R.color.gray_9))
            holder.setTextColor(R.id.tv_tip_key, context.resources.getColor(R.color.gray_9))
        }
    }
}
