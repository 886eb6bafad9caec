/*
 * Binds one deposit record per row: the remark, creation time and amount go into three text views
 * of item_earnest_details.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.EarnestDetailsData

class EarnestDetailsAdapter: BaseQuickAdapter<EarnestDetailsData.EarnestDetailsDataItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_earnest_details,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: EarnestDetailsData.EarnestDetailsDataItem?) {
        // The item is asserted non-null and its fields are set as given, so their formatting comes
        // from the data model.
        holder.setText(R.id.tv_type,item!!.remark)
        holder.setText(R.id.tv_time,item.createTime)
        holder.setText(R.id.tv_money,item.amount)
    }
}
