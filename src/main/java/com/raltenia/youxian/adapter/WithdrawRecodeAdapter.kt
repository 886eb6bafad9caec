/*
 * Binds withdrawal records to item_withdraw_recode rows with the quick-adapter library. Each row
 * gets its title, amount and time, and then its status label, status colour and reason line are
 * chosen from the record's status code.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.WithdrawRecodeBeanItem

class WithdrawRecodeAdapter : BaseQuickAdapter<WithdrawRecodeBeanItem, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_withdraw_recode, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WithdrawRecodeBeanItem?) {
        // Fetched once so each status branch can show or hide the reason line; rows are recycled,
        // so the line is hidden again for statuses 0 and 1.
        val tvErrorMsg = holder.getView<TextView>(R.id.tv_withdraw_desc)
        // item is asserted non-null, and amount and createTime are bound as given, without
        // formatting.
        holder.setText(R.id.tv_withdraw_type,item!!.title)
        holder.setText(R.id.tv_withdraw_money,item.amount)
        holder.setText(R.id.tv_withdraw_time,item.createTime)
        // Only status 2 fills the reason line from errorResult and shows it; statuses 0 and 1 hide
        // it.
        when(item.status){
            0->{
                holder.setText(R.id.tv_withdraw_status,"提现中")
                holder.setTextColor(R.id.tv_withdraw_status,Color.parseColor("#F55726"))
                tvErrorMsg.visibility = View.GONE
            }
            1->{
                holder.setText(R.id.tv_withdraw_status,"已到账")
                // context is resolved from the adapter itself, since onBindViewHolder has no
                // context parameter.
                holder.setTextColor(R.id.tv_withdraw_status,context.resources.getColor(R.color.black_3))
                tvErrorMsg.visibility = View.GONE
            }
            2->{
                holder.setText(R.id.tv_withdraw_status,"驳回")
                holder.setText(R.id.tv_withdraw_desc,item.errorResult)
                tvErrorMsg.visibility = View.VISIBLE
                holder.setTextColor(R.id.tv_withdraw_status,context.resources.getColor(R.color.red))
            }
        }
    }

}
