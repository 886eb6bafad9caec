/*
 * Binds an order-income row: it first sets income, tip and service charge, then hands the shared
 * parts of the order card to OrderAdapterUtil, and finally writes payPrice into the
 * projected-income field.
 */
package com.raltenia.youxian.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.util.OrderAdapterUtil

class OrderIncomeAdapter : BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_income, parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: OrderBeanItem?
    ) {
        kotlin.runCatching {
            holder.setText(R.id.tv_order_income,item!!.income)
            holder.setText(R.id.tv_tip_money, item.payTips)
            holder.setText(R.id.tv_service_money, item.commissionCharge.toString())
            //配送不同设置相同数据
            OrderAdapterUtil.setSimilarData(context,holder,item,2)
            //设置配送界面
            OrderAdapterUtil.setDeliveryView(holder,item)
            //设置完成界面
            OrderAdapterUtil.setFinishData(context,holder,item)
            // This runs after the OrderAdapterUtil calls, so if they write tv_projected_income,
            // this value replaces theirs. Any exception in the block is printed, and the remaining
            // setters are skipped.
            holder.setText(R.id.tv_projected_income, item.payPrice.toString())

        }.onFailure {
            it.printStackTrace()

        }


    }

}
