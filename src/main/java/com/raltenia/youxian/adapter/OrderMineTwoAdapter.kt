/*
 * Binds orders in delivery into the shared item_order_mine row. After OrderAdapterUtil fills the
 * shared fields and the delivery section, transporterStatus picks the text of
 * tv_order_delivery_state and whether tv_sure_delivery shows. setBottomState then makes that state
 * text the only visible bottom element.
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
 * 配送中订单
 */
class OrderMineTwoAdapter : BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_mine, parent)
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBeanItem?) {
        // Exceptions, including the one from item!! on a null item, are caught and printed, and
        // the rest of the bind is skipped.
        try {
            val context = context
            holder.apply {

                //设置相似点
                OrderAdapterUtil.setSimilarData(context, this, item!!)

                //配送部分
                OrderAdapterUtil.setDeliveryView(this, item)

                //配送状态
                val tv_sure_delivery = getView<TextView>(R.id.tv_sure_delivery)
                // Statuses 1 to 3 show a rider or pickup label with tv_sure_delivery hidden, and
                // only 4, delivery by the merchant, shows tv_sure_delivery. For example,
                // transporterStatus 4 gives 商家配送中 with the button visible.
                when (item.transporterStatus) {
                    //1-待接单 2-配送中 3-待提货 4-商家配送中
                    1 -> {
                        setText(R.id.tv_order_delivery_state, "骑手待接单")
                        tv_sure_delivery.visibility = View.GONE
                    }

                    2 -> {
                        setText(R.id.tv_order_delivery_state, "骑手配送中")
                        tv_sure_delivery.visibility = View.GONE
                    }

                    3 -> {
                        setText(R.id.tv_order_delivery_state, "商品待提货")
                        tv_sure_delivery.visibility = View.GONE
                    }

                    4 -> {
                        setText(R.id.tv_order_delivery_state, "商家配送中")
                        tv_sure_delivery.visibility = View.VISIBLE
                    }

                    else -> {
                        // Any value outside 1 to 4 shows 不知状态 and hides the button.
                        setText(R.id.tv_order_delivery_state, "不知状态")
                        tv_sure_delivery.visibility = View.GONE
                    }
                }
                // Shows tv_order_delivery_state, which the when above only gives text to, and
                // hides the other bottom parts.
                setBottomState(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Each visibility is set explicitly so a recycled holder keeps none of another row's bottom
     * state.
     */
    private fun setBottomState(holder: QuickViewHolder) {
        val tv_cancel_order = holder.getView<TextView>(R.id.tv_cancel_order)
        val tv_open_cabinet = holder.getView<TextView>(R.id.tv_open_cabinet)
        val tv_order_delivery_state = holder.getView<TextView>(R.id.tv_order_delivery_state)
        val layout_four = holder.getView<ConstraintLayout>(R.id.layout_four)
        val layout_refund = holder.getView<LinearLayout>(R.id.layout_refund)
        val layout_finish = holder.getView<LinearLayout>(R.id.layout_finish)
        tv_cancel_order.visibility = View.GONE
        tv_open_cabinet.visibility = View.GONE
        tv_order_delivery_state.visibility = View.VISIBLE
        layout_four.visibility = View.GONE
        layout_refund.visibility = View.GONE
        layout_finish.visibility = View.GONE
    }

}
