/*
 * Renders each OrderBeanItem in the shared item_order_verification layout with only the
 * layout_refund panel showing. Each bind builds a nested OrderGoodsAdapter for the goods, applies
 * the expand state and fills the common order fields. It then fills the refund panel. refundStatus
 * "1" gets the cancellation form with only a reason. Any other status gets the refund form with an
 * amount, an optional explanation and an optional image grid; tapping an image opens
 * PictureEnlargeActivity. Everything runs in one try block whose catch prints the error.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.view.enlarge_picture.PictureEnlargeActivity

class VerificationTwoAdapter : BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_verification, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBeanItem?) {
        //保护，不允许崩溃
        try {
            // A new goods adapter per bind binds the nested list only to this order's goods.
            val mAdapter = OrderGoodsAdapter()
            holder.getView<RecyclerView>(R.id.rv_goods).apply {
                layoutManager = object : LinearLayoutManager(this@VerificationTwoAdapter.context) {
                    override fun canScrollVertically(): Boolean {
                        // The nested list never scrolls vertically by itself, so it does not
                        // scroll inside the outer list.
                        return false
                    }
                }
                this.adapter = mAdapter
            }
            // A null item submits a null list here and then throws at the !! below, which the
            // catch prints.
            mAdapter.submitList(item?.orderDetailVOList)

            val layoutHide = holder.getView<ConstraintLayout>(R.id.layout_hide)
            // isExpanded switches layout_hide between visible and gone and sets the matching label
            // and arrow.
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
                // Example: four goods show "4件商品"; with a null list the label is not touched.
                holder.setText(R.id.tv_goods_num, "${it.size}件商品")
            }

            //切换状态，不同状态下数据的展示不一样
            val layoutOne = holder.getView<ConstraintLayout>(R.id.layout_one)
            val layoutRefund = holder.getView<LinearLayout>(R.id.layout_refund)
            val layoutFinish = holder.getView<LinearLayout>(R.id.layout_finish)
            // All three panels are set on each bind, so only layout_refund shows on a recycled
            // row.
            layoutOne.visibility = View.GONE
            layoutRefund.visibility = View.VISIBLE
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

            //退款相关数据
            val layoutRefundMoney = holder.getView<RelativeLayout>(R.id.layout_refund_money)
            val tvRefundMoney = holder.getView<TextView>(R.id.tv_refund_money)
            val tvRefundKey = holder.getView<TextView>(R.id.tv_refund_key)
            val tvRefundOne = holder.getView<TextView>(R.id.tv_refund_one)
            val tvRefundTwo = holder.getView<TextView>(R.id.tv_refund_two)
            val rvRefund = holder.getView<RecyclerView>(R.id.rv_refund)
            // Only the exact string "1" selects the cancellation form; any other value, null
            // included, takes the refund form.
            if (item.refundStatus == "1") {
                //取消订单
                layoutRefundMoney.visibility = View.GONE
                tvRefundTwo.visibility = View.GONE
                rvRefund.visibility = View.GONE
                tvRefundKey.text = "取消原因"
                // The cancellation form hides the amount, the explanation and the image grid, and
                // only shows the reason.
                tvRefundOne.text = item.refundReasonWap
            } else {
                //申请退款
                layoutRefundMoney.visibility = View.VISIBLE
                rvRefund.visibility = View.VISIBLE
                tvRefundKey.text = "退款原因"
                tvRefundOne.text = item.refundReasonWap
                // The refund form shows the amount from refundPrice; the image grid is made
                // visible first and hidden again below when there are no images.
                tvRefundMoney.text = item.refundPrice
                val refundReasonWapExplain = item.refundReasonWapExplain
                // An empty or null explanation hides tv_refund_two; otherwise it is shown with the
                // text, so a recycled row never keeps an old explanation.
                if (refundReasonWapExplain.isNullOrEmpty()){
                    tvRefundTwo.visibility = View.GONE
                }else{
                    tvRefundTwo.text = refundReasonWapExplain
                    tvRefundTwo.visibility = View.VISIBLE
                }
                val refundReasonWapImg = item.refundReasonWapImg
                if (!refundReasonWapImg.isNullOrEmpty()) {
                    //图片地址以逗号分隔，去掉末尾的空项
                    val split = refundReasonWapImg.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // An empty result, such as from ",,", hides the grid instead of showing it
                    // empty.
                    if (split.isNotEmpty()) {
                        val imageList = ArrayList<String>()
                        // The loop's item is an image string that shadows the order item, and it
                        // is copied into an ArrayList for the grid and the intent.
                        for (item in split) {
                            imageList.add(item)
                        }
                        val mRefuseAdapter = RefuseImageAdapter()
                        rvRefund.apply {
                            // Three columns; vertical scrolling is turned off so the grid does not
                            // scroll inside the outer list.
                            layoutManager = object : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }
                            adapter = mRefuseAdapter
                        }
                        mRefuseAdapter.submitList(imageList)
                        rvRefund.visibility = View.VISIBLE
                        // The listener captures this bind's imageList, so a tap always opens this
                        // order's images at the tapped position.
                        mRefuseAdapter.addOnItemChildClickListener(R.id.image) { _, _, position ->
                            val intent = Intent(context, PictureEnlargeActivity::class.java)
                            intent.putExtra("position", position)
                            // An ArrayList of strings goes into the intent as a Serializable extra
                            // under "imageUrl", next to the tapped index under "position".
                            intent.putExtra("imageUrl", imageList)
                            context.startActivity(intent)
                        }
                    }else{
                        // A string made only of commas gives no images, so the grid is hidden.
                        rvRefund.visibility = View.GONE
                    }
                }else{
                    // A null or empty image field hides the grid.
                    rvRefund.visibility = View.GONE
                }
            }

        } catch (e: Throwable) {
            // Any Throwable in the bind, including a null item or a failed image setup, is printed
            // and the row keeps whatever state it had.
            e.printStackTrace()
        }
    }
}
