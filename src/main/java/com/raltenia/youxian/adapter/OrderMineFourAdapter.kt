/*
 * Binds refund orders into the shared item_order_mine row layout. Each bind first lets
 * OrderAdapterUtil fill the fields shared by all order lists and the delivery section, then fills
 * the refund block from the item. Finally setBottomState leaves layout_refund as the only visible
 * bottom part. When a refund has pictures, a nested RefuseImageAdapter shows the comma-separated
 * image list in a three-column grid, and tapping a picture opens PictureEnlargeActivity at that
 * picture.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.util.OrderAdapterUtil
import com.raltenia.youxian.view.enlarge_picture.PictureEnlargeActivity
import java.io.Serializable

/**
 * 退款订单
 */
class OrderMineFourAdapter : BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {

    /**
     * Every row inflates the same item_order_mine layout used by the other order adapters; only
     * what is shown or hidden differs.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_mine, parent)
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBeanItem?) {
        // Any exception during binding, including the one from item!! when item is null, is caught
        // and printed, so the row keeps whatever its recycled views last showed instead of
        // crashing the list.
        try {
            val context = context
            holder.apply {
                //设置相似点
                OrderAdapterUtil.setSimilarData(context, this, item!!)
                //配送部分
                OrderAdapterUtil.setDeliveryView(this, item)

                val layout_refund_money = getView<RelativeLayout>(R.id.layout_refund_money)
                val tv_refund_money = getView<TextView>(R.id.tv_refund_money)
                val tv_refund_key = getView<TextView>(R.id.tv_refund_key)
                val tv_refund_one = getView<TextView>(R.id.tv_refund_one)
                val tv_refund_two = getView<TextView>(R.id.tv_refund_two)
                val rv_refund = getView<RecyclerView>(R.id.rv_refund)
                // refundStatus "1" is treated as a cancellation: the money row, the explanation
                // and the picture grid are hidden and the label reads 取消原因. Any other value,
                // including null, takes the refund branch labelled 退款原因.
                if (item.refundStatus == "1") {
                    layout_refund_money.visibility = View.GONE
                    tv_refund_two.visibility = View.GONE
                    rv_refund.visibility = View.GONE

                    tv_refund_key.text = "取消原因"
                    tv_refund_one.text = item.refundReasonWap
                } else {
                    // Views hidden by a cancellation bind are shown again here because holders are
                    // recycled between items.
                    layout_refund_money.visibility = View.VISIBLE
                    rv_refund.visibility = View.VISIBLE

                    tv_refund_key.text = "退款原因"
                    tv_refund_one.text = item.refundReasonWap
                    tv_refund_money.text = item.refundPrice

                    val explain = item.refundReasonWapExplain
                    // A null or empty explanation hides tv_refund_two so no blank line is left.
                    if (explain != null && explain.isNotEmpty()) {
                        tv_refund_two.text = explain
                        tv_refund_two.visibility = View.VISIBLE
                    } else {
                        tv_refund_two.visibility = View.GONE
                    }

                    val images = item.refundReasonWapImg ?: ""
                    if (images.isNotEmpty()) {
                        // dropLastWhile removes trailing empty entries: "a.jpg,b.jpg," gives
                        // [a.jpg, b.jpg], and "," gives an empty list, which falls to the branch
                        // that hides the grid.
                        val imageList = ArrayList(images.split(",".toRegex()).dropLastWhile { it.isEmpty() })
                        if (imageList.isNotEmpty()) {
                            // A new image adapter and layout manager are built on every bind, so a
                            // recycled row never keeps the previous item's pictures or click
                            // listener.
                            val refuseImageAdapter = RefuseImageAdapter()
                            val staggeredGridLayoutManager: StaggeredGridLayoutManager =
                                object : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
                                    // Vertical scrolling is turned off so the grid does not scroll
                                    // by itself inside the outer order list.
                                    override fun canScrollVertically(): Boolean = false
                                }
                            rv_refund.layoutManager = staggeredGridLayoutManager
                            rv_refund.adapter = refuseImageAdapter
                            refuseImageAdapter.submitList(imageList)
                            rv_refund.visibility = View.VISIBLE

                            refuseImageAdapter.addOnItemChildClickListener(
                                R.id.image,
                                object : OnItemChildClickListener<String> {

                                    override fun onItemClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
                                        val intent = Intent(this@OrderMineFourAdapter.context, PictureEnlargeActivity::class.java)
                                        intent.putExtra("position", position)
                                        // The whole list is passed with the tapped index so the
                                        // viewer can open at that picture; the cast works because
                                        // ArrayList is Serializable.
                                        intent.putExtra("imageUrl", imageList as Serializable)
                                        this@OrderMineFourAdapter.context.startActivity(intent)
                                    }
                                })
                        } else {
                            rv_refund.visibility = View.GONE
                        }
                    } else {
                        rv_refund.visibility = View.GONE
                    }
                }
                // Runs after either branch, so a bind that finishes without an exception always
                // ends with only the refund block shown at the bottom.
                setBottomState(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the cancel button, cabinet button, delivery state, layout_four and layout_finish and
     * shows layout_refund, overwriting what a recycled holder last had.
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
        tv_order_delivery_state.visibility = View.GONE
        layout_four.visibility = View.GONE
        layout_refund.visibility = View.VISIBLE
        layout_finish.visibility = View.GONE
    }
}
