/*
 * Binds one ordered product per row: its name, quantity and unit price, plus a refund line with
 * the refunded quantity and the remaining paid amount when part of it was refunded.
 */
package com.raltenia.youxian.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.ProductDetail
import java.math.BigDecimal

/**
 * 订单商品列表适配器
 */
class OrderGoodsAdapter: BaseQuickAdapter<ProductDetail, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return  QuickViewHolder(R.layout.item_order_goods,parent)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ProductDetail?) {
        holder.setText(R.id.tv_goods_name,item!!.productName)

        // Quantities above one are drawn in red, and one or less in dark text; the number itself
        // reads like "x3".
        if (item.payNum >1){
            holder.setTextColor(R.id.tv_goods_num,context.resources.getColor(R.color.red))
        }else{
            holder.setTextColor(R.id.tv_goods_num,context.resources.getColor(R.color.black_3))
        }

        holder.setText(R.id.tv_goods_num,"x${item.payNum}")
        holder.setText(R.id.tv_goods_price,"${item.price}")

        val textView = holder.getView<TextView>(R.id.tv_refund)

        // BigDecimal.compareTo returns 1 only when refundPrice is above zero; for example,
        // payPrice 20.00 and refundPrice 5.00 show "实付￥15.00" after the refund count.
        if (item.refundPrice.compareTo(BigDecimal.ZERO)==1){
            textView.text="退款数量${item.refundNum}"+" 实付￥${item.payPrice.subtract(item.refundPrice)}"
            textView.visibility=View.VISIBLE
        }else{
            textView.visibility=View.GONE
        }
    }

}
