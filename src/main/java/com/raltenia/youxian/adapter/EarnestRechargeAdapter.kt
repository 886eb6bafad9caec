/*
 * Shows the selectable recharge amounts, one row per EarnestRechargeData; the selected one gets
 * main-color text and outline, and the rest get dark text on a grey outline.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.EarnestRechargeData

class EarnestRechargeAdapter : BaseQuickAdapter<EarnestRechargeData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_earnest_recharge, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: EarnestRechargeData?
    ) {
        holder.setText(R.id.tv_tip_price, item!!.refillPrice)
        // The adapter only reads isSelected, so moving the highlight needs the flags changed on
        // the items and the rows rebound. Both branches set the color and the background, so a
        // recycled row never keeps the other look.
        if (item.isSelected!!) {
            holder.setTextColor(
                R.id.tv_tip_price,
                context.resources.getColor(R.color.main_color)
            )
            holder.setBackgroundResource(
                R.id.layout_item,
                R.drawable.shape_empty_main_4
            )
        } else {
            holder.setTextColor(
                R.id.tv_tip_price,
                context.resources.getColor(R.color.black_3)
            )
            holder.setBackgroundResource(R.id.layout_item, R.drawable.shape_empty_grey_9_4)
        }
    }
}
