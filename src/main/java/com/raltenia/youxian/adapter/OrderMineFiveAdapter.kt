/*
 * Binds the order rows of item_order_mine: the shared order details come from OrderAdapterUtil,
 * and setBottomState then fixes the footer so that only the finished section shows.
 */
package com.raltenia.youxian.adapter

import android.annotation.SuppressLint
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

class OrderMineFiveAdapter:
    BaseQuickAdapter<OrderBeanItem, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order_mine,parent)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: OrderBeanItem?
    ) {
        kotlin.runCatching {
            //配送不同设置相同数据
            OrderAdapterUtil.setSimilarData(context,holder,item!!)
            //设置配送界面
            OrderAdapterUtil.setDeliveryView(holder,item)
            //设置完成界面
            OrderAdapterUtil.setFinishData(context,holder,item)
            //设置底部状态
            setBottomState(holder)

        }.onFailure {
            it.printStackTrace()

        }

    }

    /**
     * 设置底部状态
     */
   private  fun setBottomState(holder: QuickViewHolder){
        // Every footer action is hidden regardless of the item: cancel, open cabinet, delivery
        // state, the logistics block and the refund block; only layout_finish is shown. The holder
        // is the only input, so every row in this list gets the same footer.
        val textViewCancel = holder.getView<TextView>(R.id.tv_cancel_order)
        //开柜子
        val textViewCabinet = holder.getView<TextView>(R.id.tv_open_cabinet)
        //查看物流
        val textViewState = holder.getView<TextView>(R.id.tv_order_delivery_state)

        val layoutLogistics = holder.getView<ConstraintLayout>(R.id.layout_four)

        val layoutNotFinished = holder.getView<LinearLayout>(R.id.layout_refund)

        val layoutFinish = holder.getView<LinearLayout>(R.id.layout_finish)

        textViewCancel.visibility=View.GONE

        textViewCabinet.visibility=View.GONE

        textViewState.visibility=View.GONE

        layoutLogistics.visibility=View.GONE

        layoutNotFinished.visibility=View.GONE

        layoutFinish.visibility=View.VISIBLE

    }
}
