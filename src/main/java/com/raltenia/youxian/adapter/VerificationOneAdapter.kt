/*
 * Renders each OrderBeanItem in the shared item_order_verification layout with only the layout_one
 * panel showing. Each bind first builds a nested OrderGoodsAdapter for the order's goods list. It
 * then applies the expand or collapse state from isExpanded and fills the number, price, contact,
 * payment and time fields. The whole bind sits inside one try block, so an exception is printed
 * and the rest of that row keeps whatever it showed before.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.OrderBeanItem

class VerificationOneAdapter : BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_verification, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBeanItem?) {
        //保护，不允许崩溃
        try {
            // A new goods adapter on every bind keeps each row's nested list tied only to its own
            // order.
            val mAdapter = OrderGoodsAdapter()
            holder.getView<RecyclerView>(R.id.rv_goods).apply {
                layoutManager = object : LinearLayoutManager(this@VerificationOneAdapter.context) {
                    // The nested list reports that it cannot scroll vertically, so it does not
                    // scroll on its own inside the outer list.
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                this.adapter = mAdapter
            }
            // A null item passes a null list here, then the !! just below throws into the catch.
            mAdapter.submitList(item?.orderDetailVOList)

            val layoutHide = holder.getView<ConstraintLayout>(R.id.layout_hide)
            // isExpanded decides whether layout_hide, the hidden part of the order, is visible,
            // and whether the toggle offers collapse with an up arrow or expand with a down arrow.
            if (item!!.isExpanded) {
                //图片指向上
                layoutHide.visibility = View.VISIBLE
                holder.setText(R.id.tv_extend, "收起订单")
                holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_up_gray)
            } else {
                //图片指向下
                layoutHide.visibility = View.GONE
                holder.setText(R.id.tv_extend, "展开完整订单")
                holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down_gray)
            }
            //商品数量
            item.orderDetailVOList?.let {
                // Example: three goods give "3件商品"; when the list is null this label is left
                // untouched.
                holder.setText(R.id.tv_goods_num, "${it.size}件商品")
            }
            //切换状态，不同状态下数据的展示不一样
            val layoutOne = holder.getView<ConstraintLayout>(R.id.layout_one)
            val layoutRefund = holder.getView<LinearLayout>(R.id.layout_refund)
            val layoutFinish = holder.getView<LinearLayout>(R.id.layout_finish)
            // All three panels are set on every bind, so only layout_one shows, whatever the
            // layout or an earlier bind left.
            layoutOne.visibility = View.VISIBLE
            layoutRefund.visibility = View.GONE
            layoutFinish.visibility = View.GONE

            //订单单号
            holder.setText(R.id.tv_order_state, item.bno + "#")
            //配送时间
            holder.setText(R.id.tv_delivery_time, item.shippingTime)
            //预留电话
            holder.setText(R.id.tv_reserved_phone, "预留电话：" + item.userPhone)
            //商品价格
            holder.setText(R.id.tv_goods_price, "￥" + item.proTotalPrice)
            //配送价格
            holder.setText(R.id.tv_delivery_price, "￥" + item.payPostage)
            //平台优惠券
            holder.setText(R.id.tv_discount_coupon_price, "￥-" + item.platCouponPrice)
            //服务费用
            holder.setText(R.id.tv_service_charge_price, "￥-" + item.commissionCharge)
            //客户实付价格
            holder.setText(R.id.tv_customer_pay_price, "￥" + item.payPrice)
            //订单编号
            holder.setText(R.id.tv_order_num, "" + item.orderNo)
            //支付方式，alipay 支付宝,weixin 微信,yue 余额支付
            val payType = item.payType
            // Any other payType, null included, clears tv_pay_type.
            when (payType) {
                "alipay" -> holder.setText(R.id.tv_pay_type, "支付宝")
                "weixin" -> holder.setText(R.id.tv_pay_type, "微信")
                "yue" -> holder.setText(R.id.tv_pay_type, "余额支付")
                else -> holder.setText(R.id.tv_pay_type, "")
            }
            //订单时间
            holder.setText(R.id.tv_order_time, "" + item.createTime)
            //预计收入
            holder.setText(R.id.tv_projected_income, item.income)

        } catch (e: Throwable) {
            // Catching Throwable also takes in errors such as the NullPointerException from a null
            // item; the stack trace is printed and the bind just stops.
            e.printStackTrace()
        }
    }
}
