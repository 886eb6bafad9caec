/*
 * Binds orders that are being stocked into the shared item_order_mine row. After OrderAdapterUtil
 * fills the shared fields and the delivery section, the item's shippingType picks the flow. For
 * types 1 and 2, tv_stock_up counts down handingTime minutes from takeTime, or shows an overtime
 * label once that time has run out. For type 3 it shows a fixed ready label and the open-cabinet
 * button. setBottomState then hides the other bottom parts.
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
import com.raltenia.youxian.util.TimeTextView
import com.raltenia.youxian.util.TimeUtil

/**
 * 备货中订单（倒计时）
 */
class OrderMineOneAdapter : BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_mine, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBeanItem?) {
        // Any exception thrown while binding, for example from item!! on a null item, is caught
        // and printed, and the remaining steps are skipped.
        try {
            val context = context
            holder.apply {

                //设置相似点
                OrderAdapterUtil.setSimilarData(context, this, item!!)

                //配送部分
                OrderAdapterUtil.setDeliveryView(this, item)

                //配送状态和倒计时
                val tv_stock_up = getView<TimeTextView>(R.id.tv_stock_up)
                when (item.shippingType) {
                    //配送
                    1, 2 -> {
                        val handingTime = item.handingTime//备货时间，前端用来计算倒计时
                        val takeTime = item.takeTime//备货时间的开始时间
                        // handingTime is treated as minutes, and takeTime is a "yyyy-MM-dd
                        // HH:mm:ss" timestamp that TimeUtil parses to milliseconds.
                        val times = handingTime.toLong()
                        val startTime = TimeUtil.getStringToDate(takeTime, "yyyy-MM-dd HH:mm:ss")
                        val mills = (60 * times * 1000)//分钟
                        val time = System.currentTimeMillis() - startTime
                        // Remaining milliseconds: with handingTime 30 and takeTime ten minutes
                        // ago, mills is 1,800,000, time is 600,000 and lastTime is 1,200,000, so
                        // the countdown starts. At 0 or below the text reads 备货完成（超时）.
                        val lastTime = mills - time//获取倒计时
                        if (lastTime <= 0) {
                            tv_stock_up.text = "备货完成（超时）"
                        } else {
                            // startCountDown receives the raw minutes, the start time and orderNo,
                            // not lastTime.
                            tv_stock_up.startCountDown(times, startTime, item.orderNo)
                        }
                        setBottomState(this, 1)
                    }

                    //自提
                    3 -> {
                        setBottomState(this, 2)
                        tv_stock_up.text = "备货完成"
                    }
                }
                // tv_stock_up is made visible whatever branch ran above.
                tv_stock_up.visibility = View.VISIBLE
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * orderStatus 1 hides every bottom part handled here, and 2 shows only tv_open_cabinet;
     * tv_cancel_order is not touched by this adapter.
     */
    private fun setBottomState(holder: QuickViewHolder, orderStatus: Int) {
        val tv_open_cabinet = holder.getView<TextView>(R.id.tv_open_cabinet)
        val tv_order_delivery_state = holder.getView<TextView>(R.id.tv_order_delivery_state)
        val layout_four = holder.getView<ConstraintLayout>(R.id.layout_four)
        val layout_refund = holder.getView<LinearLayout>(R.id.layout_refund)
        val layout_finish = holder.getView<LinearLayout>(R.id.layout_finish)
        when (orderStatus) {
            //配送
            1 -> {
                tv_open_cabinet.visibility = View.GONE
                tv_order_delivery_state.visibility = View.GONE
                layout_four.visibility = View.GONE
                layout_refund.visibility = View.GONE
                layout_finish.visibility = View.GONE
            }
            //自提
            2 -> {
                tv_open_cabinet.visibility = View.VISIBLE//开柜取货
                tv_order_delivery_state.visibility = View.GONE
                layout_four.visibility = View.GONE
                layout_refund.visibility = View.GONE
                layout_finish.visibility = View.GONE
            }
        }
    }


}
