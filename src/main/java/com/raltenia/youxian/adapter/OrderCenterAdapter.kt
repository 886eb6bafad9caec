/*
 * Binds one order card per OrderBeanItem: a nested goods list, an expandable detail block,
 * delivery type and time, a price breakdown, the pay method and income. Each bind runs inside
 * runCatching, so an exception is printed and the setters after it are skipped, which leaves those
 * views with whatever the recycled row showed before. The expanded flag is read from the item
 * itself, so a card's state follows its data rather than the view.
 */
package com.raltenia.youxian.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.OrderBeanItem

class OrderCenterAdapter :
    BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_center, parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBeanItem?) {
        kotlin.runCatching {
            // A fresh goods adapter and layout manager are created on each bind, so a recycled
            // card shows only the current order's goods.
            val orderGoodsAdapter = OrderGoodsAdapter()
            val rvGoods = holder.getView<RecyclerView>(R.id.rv_goods)
            // 嵌套列表不单独滚动
            rvGoods.layoutManager = object : LinearLayoutManager(context) {
                // Returning false stops the inner list from scrolling vertically, so vertical
                // drags are left to the outer list.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rvGoods.adapter = orderGoodsAdapter
            // If item is null, the goods list is cleared here, and then the item!! check below
            // throws and ends the bind.
            orderGoodsAdapter.submitList(item?.orderDetailVOList)
            val layoutHide = holder.getView<ConstraintLayout>(R.id.layout_hide)
            if (item!!.isExpanded) {
                //展开
                layoutHide.visibility = View.VISIBLE
                holder.setText(R.id.tv_extend, "收起订单")
                holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_up_gray)
            } else {
                //收起
                layoutHide.visibility = View.GONE
                holder.setText(R.id.tv_extend, "展开完整订单")
                holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down_gray)
            }

            // With three goods the count reads "3件商品"; a null list leaves the previous text in
            // place.
            item.orderDetailVOList?.size?.let {
                holder.setText(R.id.tv_goods_num, "${it}件商品")
            }
            // Codes 1, 3 and 4 show createTime as the time, and only code 2 shows the scheduled
            // shippingTime; any other code sets neither view.
            when (item.shippingType) {
                1 -> {

                    //立即配送

                    holder.setText(R.id.tv_order_state, "立即配送")

                    holder.setText(R.id.tv_delivery_time, item.createTime)

                }

                2 -> {

                    //预约配送

                    holder.setText(R.id.tv_order_state, "预约配送")

                    holder.setText(R.id.tv_delivery_time, item.shippingTime)

                }

                3 -> {

                    //生鲜柜自提

                    holder.setText(R.id.tv_order_state, "生鲜柜自提")

                    holder.setText(R.id.tv_delivery_time, item.createTime)

                }

                4 -> {

                    //到店核销

                    holder.setText(R.id.tv_order_state, "到店核销")

                    holder.setText(R.id.tv_delivery_time, item.createTime)

                }

                else -> {

                }
            }

            holder.setText(R.id.tv_goods_price, "￥${item.proTotalPrice}")

            holder.setText(R.id.tv_delivery_price, "￥${item.payPostage}")

            // The coupon and the service charge get a minus sign after the currency sign, so
            // platCouponPrice 3.5 gives "￥-3.5"; values are inserted as strings, so no rounding
            // happens here.
            holder.setText(R.id.tv_discount_coupon_price, "￥-${item.platCouponPrice}")
            holder.setText(R.id.tv_service_charge_price, "￥-${item.commissionCharge}")
            holder.setText(R.id.tv_customer_pay_price, "￥${item.payPrice}")
            holder.setText(R.id.tv_order_num, "${item.orderNo}")

            // Unknown payType codes clear the pay type text.
            when (item.payType) {
                "yue" -> {
                    //余额支付

                    holder.setText(R.id.tv_pay_type, "余额支付")

                }

                "weixin" -> {

                    //微信

                    holder.setText(R.id.tv_pay_type, "微信")

                }

                "alipay" -> {

                    //支付宝支付

                    holder.setText(R.id.tv_pay_type, "支付宝")

                }

                else -> {
                    holder.setText(R.id.tv_pay_type, "")
                }


            }

            holder.setText(R.id.tv_order_time, "${item.createTime}")
            // Projected income is the item's income as given, not a value computed from the prices
            // above.
            holder.setText(R.id.tv_projected_income, item.income)
        }.onFailure {
            it.printStackTrace()
        }

    }

}
