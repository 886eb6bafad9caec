/*
 * Lists messages with a time, content and title per row, plus an unread marker whose visibility
 * follows the item's status.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R
import com.raltenia.youxian.model.MessageBeanItem

class MessageAdapter: BaseQuickAdapter<MessageBeanItem, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_message,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageBeanItem?) {
        val view = holder.getView<View>(R.id.view_hint)

        holder.setText(R.id.tv_time,item!!.createDate)

        holder.setText(R.id.tv_content,item.content)

        holder.setText(R.id.tv_title,item.title)

        // Only status 1 shows the marker and any other value hides it; setting it in both branches
        // stops a recycled row from carrying the previous message's marker.
        if (item.status==1){
            //未读

            view.visibility=View.VISIBLE

        }else{
            //已读

            view.visibility=View.GONE
        }
    }
}
