/*
 * Binds orders into the shared item_order_mine row, with only the shared fields and the delivery
 * section filled by OrderAdapterUtil. It then sets the bottom area so that layout_four is its only
 * visible part, and it adds no item-specific logic of its own.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.util.OrderAdapterUtil

/**
 * 订单列表，底部显示 layout_four
 */
class OrderMineThreeAdapter : BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {

    /**
     * Uses the same row layout as the other order adapters.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_mine, parent)
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBeanItem?) {
        // An exception, such as from item!! on a null item, is caught and printed, and
        // setBottomState is then skipped for that row.
        try {
            val context = context
            holder.apply {
                //设置相似点
                OrderAdapterUtil.setSimilarData(context, this, item!!)
                //配送部分
                OrderAdapterUtil.setDeliveryView(this, item)
                setBottomState(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Every bottom element is set explicitly, not only layout_four, because recycled holders keep
     * the visibility from their previous bind.
     */
    private fun setBottomState(holder: QuickViewHolder) {
        val tv_cancel_order = holder.getView<TextView>(R.id.tv_cancel_order)
        val tv_open_cabinet = holder.getView<TextView>(R.id.tv_open_cabinet)
        val tv_order_delivery_state = holder.getView<TextView>(R.id.tv_order_delivery_state)
        val layout_four = holder.getView<ConstraintLayout>(R.id.layout_four)
        val layout_refund = holder.getView<LinearLayout>(R.id.layout_refund)
        val layout_finish = holder.getView<LinearLayout>(R.id.layout_finish)
        tv_cancel_order.visibility = View.GONE
        tv_open_cabinet.visibility = View.GONE//开柜取货
        tv_order_delivery_state.visibility = View.GONE
        layout_four.visibility = View.VISIBLE
        layout_refund.visibility = View.GONE
        layout_finish.visibility = View.GONE
    }
}
