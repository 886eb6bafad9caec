/*
 * Fills one order row in a QuickViewHolder from an OrderBeanItem and keeps no state of its own
 * between calls. One function handles the delivery block for the rider or self-delivery. A second
 * fills the goods list, expand state, shipping, prices, remark and payment fields that the order
 * lists share. A third sets the outcome section used only for history orders and hooks up its
 * reason dialogs. Holders are reused across rows, so most branches set visibility on both the
 * shown and the hidden views rather than relying on the layout defaults.
 */
package com.raltenia.youxian.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.OrderGoodsAdapter
import com.raltenia.youxian.dialog.MerCancelOrderReasonDialog
import com.raltenia.youxian.dialog.RefundReasonDialog
import com.raltenia.youxian.model.OrderBeanItem

/**
 * Only companion functions live here, so callers use the class name and never create an instance.
 */
class OrderAdapterUtil {

    companion object {

        /**
         * 配送信息
         *
         * 1.待接单
         * 2.已接单
         * 3.已取货
         * 4.自行配送*/
        fun setDeliveryView(holder: QuickViewHolder, item: OrderBeanItem?) {
            // Views are looked up again on every call because the same holder is bound to
            // different orders as the list scrolls.
            val layout_delivery_info = holder.getView<LinearLayout>(R.id.layout_delivery_info)
            val layout_rider = holder.getView<LinearLayout>(R.id.layout_rider)
            val layout_self_delivery = holder.getView<LinearLayout>(R.id.layout_self_delivery)
            val layout_rider_tip = holder.getView<LinearLayout>(R.id.layout_rider_tip)
            val tv_rider_state = holder.getView<TextView>(R.id.tv_rider_state)
            val iv_call_rider = holder.getView<ImageView>(R.id.iv_call_rider)
            val tv_rider_tip = holder.getView<TextView>(R.id.tv_rider_tip)

            // item must not be null here. transporterStatus picks a branch, and a value outside 1
            // to 4 changes no view, so the holder keeps whatever the last bind set.
            val transporterStatus = item!!.transporterStatus
            val payTips = item.payTips

            when (transporterStatus) {
                //待接单
                1 -> {
                    tv_rider_state.gravity = Gravity.RIGHT
                    tv_rider_state.text = "骑手待接单"
                    iv_call_rider.visibility = View.GONE
                    if (!payTips.isNullOrEmpty() && payTips.toDouble() > 0) {
                        tv_rider_tip.text = "￥$payTips"
                        layout_rider_tip.visibility = View.VISIBLE
                    } else {
                        layout_rider_tip.visibility = View.GONE
                    }
                    layout_rider.visibility = View.VISIBLE
                    layout_self_delivery.visibility = View.GONE
                    layout_delivery_info.visibility = View.VISIBLE
                }

                //已接单
                2 -> {
                    // Once a rider accepts, the state text moves to the left and the call icon
                    // appears. The tip rule is the same as for status 1.
                    tv_rider_state.gravity = Gravity.LEFT
                    tv_rider_state.text = "骑手已接单"
                    iv_call_rider.visibility = View.VISIBLE
                    if (!payTips.isNullOrEmpty() && payTips.toDouble() > 0) {
                        tv_rider_tip.text = "￥$payTips"
                        layout_rider_tip.visibility = View.VISIBLE
                    } else {
                        layout_rider_tip.visibility = View.GONE
                    }
                    layout_rider.visibility = View.VISIBLE
                    layout_self_delivery.visibility = View.GONE
                    layout_delivery_info.visibility = View.VISIBLE
                }

                //已取货
                3 -> {
                    // Only the outer container is hidden here, and its children keep the
                    // visibility from the last bind while their parent is gone.
                    layout_delivery_info.visibility = View.GONE
                }

                //自行配送
                4 -> {
                    // Self delivery swaps the rider block for the self-delivery block and hides
                    // the tip whatever payTips holds.
                    layout_self_delivery.visibility = View.VISIBLE
                    layout_rider.visibility = View.GONE
                    layout_rider_tip.visibility = View.GONE
                    layout_delivery_info.visibility = View.VISIBLE
                }
            }
        }

        /**
         * 当前订单、历史订单、配送中，相同部分
         * @param type 1 当前订单、配送中  2历史订单
         * */
        fun setSimilarData(
            context: Context,
            holder: QuickViewHolder,
            item: OrderBeanItem?,
            type: Int = 1
        ) {
            // A new goods adapter is attached on every bind, so the nested list never keeps
            // another order's goods.
            val adapterGoods = OrderGoodsAdapter()
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_goods)
            // With vertical scrolling turned off in the nested list, vertical drags are left to
            // the enclosing list.
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    //禁止RecyclerView内部滑动
                    return false
                }
            }
            recyclerView.adapter = adapterGoods
            adapterGoods.submitList(item?.orderDetailVOList)

            //展开
            val layout_hide = holder.getView<ConstraintLayout>(R.id.layout_hide)
            // The order's own isExpanded flag chooses the state. True shows the detail section
            // with the collapse label and up arrow, and false hides it with the expand label and
            // down arrow.
            if (item!!.isExpanded) {
                layout_hide.visibility = View.VISIBLE
                holder.setText(R.id.tv_extend, "收起订单")
                holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_up_gray)
            } else {
                layout_hide.visibility = View.GONE
                holder.setText(R.id.tv_extend, "展开完整订单")
                holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down_gray)
            }

            //商品数量
            if (item.orderDetailVOList != null) {
                // The count is the size of orderDetailVOList, so three entries give "3件商品". When
                // the list is null, the text from the previous bind stays.
                holder.setText(R.id.tv_goods_num, "${item.orderDetailVOList.size}件商品")
            }

            //平台指派
            val tv_platform_assignment = holder.getView<TextView>(R.id.tv_platform_assignment)
            // isPlatAssign is compared with the string "1", so any other value, null included,
            // hides the tag.
            if (item.isPlatAssign == "1") {
                tv_platform_assignment.visibility = View.VISIBLE
            } else {
                tv_platform_assignment.visibility = View.GONE
            }

            // Only type 1 touches the two cancel buttons, hiding both for platform-assigned
            // orders. With type 2 their visibility is left as the layout or the last bind set it.
            if (type == 1) {
                //设置取消订单
                val tv_cancel_order = holder.getView<TextView>(R.id.tv_cancel_order)
                val tv_cancel_order_four = holder.getView<TextView>(R.id.tv_cancel_order_four)
                if (item.isPlatAssign == "1") {
                    tv_cancel_order.visibility = View.GONE
                    tv_cancel_order_four.visibility = View.GONE
                } else {
                    tv_cancel_order.visibility = View.VISIBLE
                    tv_cancel_order_four.visibility = View.VISIBLE
                }
            }

            //收货信息
            val layout_receive_info = holder.getView<LinearLayout>(R.id.layout_receive_info)
            val layout_reserved_info = holder.getView<LinearLayout>(R.id.layout_reserved_info)
            // shippingType 3 shows the pickup label and reserved phone. 2 is labelled as scheduled
            // delivery, and any other value as immediate delivery. Each label is prefixed with
            // bno, so bno "15" with shippingType 2 gives "15#预约配送".
            if (item.shippingType == 3) {
                //自提
                holder.setText(R.id.tv_order_state, item.bno + "#生鲜柜自提")
                // Both branches blank the delivery time, so no shipping type fills it.
                holder.setText(R.id.tv_delivery_time, "")
                holder.setText(R.id.tv_reserved_phone, "预留电话：" + item.userPhone)

                layout_receive_info.visibility = View.GONE
                layout_reserved_info.visibility = View.VISIBLE
            } else {
                //配送
                if (item.shippingType == 2) {
                    //预约配送
                    holder.setText(R.id.tv_order_state, item.bno + "#预约配送")
                } else {
                    //立即配送
                    holder.setText(R.id.tv_order_state, item.bno + "#立即配送")
                }
                holder.setText(R.id.tv_delivery_time, "")
                // The name and phone are joined by four spaces into one contact line.
                holder.setText(R.id.tv_receive_contract, item.realName + "    " + item.userPhone)
                holder.setText(R.id.tv_receive_location, item.userAddress)

                layout_receive_info.visibility = View.VISIBLE
                layout_reserved_info.visibility = View.GONE
            }

            //订单信息
            holder.setText(R.id.tv_goods_price, "￥${item.proTotalPrice}")
            holder.setText(R.id.tv_delivery_price, "￥${item.payPostage}")
            holder.setText(R.id.tv_discount_coupon_price, "￥-${item.platCouponPrice}")
            holder.setText(R.id.tv_service_charge_price, "￥-${item.commissionCharge}")
            holder.setText(R.id.tv_customer_pay_price, "￥${item.payPrice}")
            holder.setText(R.id.tv_order_num, "${item.orderNo}")

            //订单备注
            val layout_remark = holder.getView<LinearLayout>(R.id.layout_remark)
            // The remark row appears only for a non-empty userRemark. Both null and "" hide it.
            if (item.userRemark.isNullOrEmpty()) {
                layout_remark.visibility = View.GONE
            } else {
                holder.setText(R.id.tv_remark, "${item.userRemark}")
                layout_remark.visibility = View.VISIBLE
            }

            //支付类型
            when (item.payType) {
                "alipay" -> holder.setText(R.id.tv_pay_type, "支付宝")

                "weixin" -> holder.setText(R.id.tv_pay_type, "微信")

                "yue" -> holder.setText(R.id.tv_pay_type, "余额支付")

                else -> holder.setText(R.id.tv_pay_type, "")
            }

            //下单时间
            holder.setText(R.id.tv_order_time, "${item.createTime}")
            //预计收入
            holder.setText(R.id.tv_projected_income, item.income)
        }

        /**
         * 历史订单
         * */
        fun setFinishData(context: Context, holder: QuickViewHolder, item: OrderBeanItem?) {
            // item must not be null. completedStatus decides which of the refund line, the cancel
            // reason and the state icon appear, and which status text is shown.
            val line_finish = holder.getView<View>(R.id.line_finish)
            val layout_finish_refund = holder.getView<RelativeLayout>(R.id.layout_finish_refund)
            val layout_finish_cancel = holder.getView<RelativeLayout>(R.id.layout_finish_cancel)
            val layout_order_state_finish =
                holder.getView<LinearLayout>(R.id.layout_order_state_finish)
            val tv_order_state_finish = holder.getView<TextView>(R.id.tv_order_state_finish)
            val tv_finish_cancel = holder.getView<TextView>(R.id.tv_finish_cancel)
            val tv_refund_money_finish = holder.getView<TextView>(R.id.tv_refund_money_finish)
            val iv_finish_state = holder.getView<ImageView>(R.id.iv_finish_state)
            // completedStatus is compared as a string from "1" to "5". Statuses 3, 4 and 5 attach
            // a click listener that opens a reason dialog; the others clear the one a reused row had.
            layout_order_state_finish.setOnClickListener(null)
            // A status outside "1" to "5" changes no view, and the row keeps no click listener
            // because it was cleared just above.
            when (item!!.completedStatus) {
                //成功
                "1" -> {
                    line_finish.visibility = View.GONE
                    layout_finish_refund.visibility = View.GONE
                    layout_finish_cancel.visibility = View.GONE
                    iv_finish_state.visibility = View.GONE
                    tv_order_state_finish.text = "交易成功"
                }
                //取消订单
                "2" -> {
                    line_finish.visibility = View.GONE
                    layout_finish_refund.visibility = View.GONE
                    layout_finish_cancel.visibility = View.VISIBLE
                    iv_finish_state.visibility = View.GONE
                    tv_order_state_finish.text = "订单取消"
                    // For status 2 the reason refundReasonWap is shown inline in the row, and no
                    // dialog is opened.
                    tv_finish_cancel.text = item.refundReasonWap
                }
                //退款成功
                "3" -> {
                    line_finish.visibility = View.VISIBLE
                    layout_finish_refund.visibility = View.VISIBLE
                    layout_finish_cancel.visibility = View.GONE
                    iv_finish_state.visibility = View.VISIBLE
                    tv_order_state_finish.text = "退款成功"
                    // The refund amount uses the same ￥ prefix format as the order prices.
                    tv_refund_money_finish.text = "￥${item.refundPrice}"

                    //显示退款理由
                    layout_order_state_finish.setOnClickListener {
                        // The listener reads item and context when it is tapped. The dialog then
                        // shows this row's reason, explanation and image, with any null passed as
                        // an empty string.
                        val dialog = RefundReasonDialog(context)
                        dialog.setContent(
                            checkNull(item.refundReasonWap),
                            checkNull(item.refundReasonWapExplain),
                            checkNull(item.refundReasonWapImg)
                        )
                        dialog.show()
                    }
                }
                //拒绝退款
                "4" -> {
                    line_finish.visibility = View.VISIBLE
                    layout_finish_refund.visibility = View.VISIBLE
                    layout_finish_cancel.visibility = View.GONE
                    iv_finish_state.visibility = View.VISIBLE
                    tv_order_state_finish.text = "拒绝退款"
                    tv_refund_money_finish.text = "￥${item.refundPrice}"

                    //显示拒绝理由
                    layout_order_state_finish.setOnClickListener {
                        val dialog = RefundReasonDialog(context)
                        // The refusal dialog gets refundReason as a fourth argument, on top of the
                        // three fields shown for a successful refund.
                        dialog.setContent(
                            checkNull(item.refundReasonWap),
                            checkNull(item.refundReasonWapExplain),
                            checkNull(item.refundReasonWapImg),
                            checkNull(item.refundReason)
                        )
                        dialog.show()
                    }
                }
                //商家取消订单
                "5" -> {
                    line_finish.visibility = View.GONE
                    layout_finish_refund.visibility = View.GONE
                    layout_finish_cancel.visibility = View.GONE
                    iv_finish_state.visibility = View.VISIBLE
                    tv_order_state_finish.text = "商家取消"

                    layout_order_state_finish.setOnClickListener {
                        //弹出商家取消订单理由
                        val dialog = MerCancelOrderReasonDialog(context)
                        // The merchant-cancel dialog shows only refundReasonWapExplain.
                        dialog.setContent(checkNull(item.refundReasonWapExplain))
                        dialog.show()
                    }
                }
            }

        }

        /**
         * Turns null into an empty string so the dialogs always receive text. Other values pass
         * through unchanged.
         */
        private fun checkNull(value: String?): String {
            return value ?: ""
        }
    }
}
