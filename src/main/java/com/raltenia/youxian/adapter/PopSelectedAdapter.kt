/*
 * Shows a list of plain strings, one per row, by putting each string into tv_name of
 * item_pop_selected.
 */
package com.raltenia.youxian.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raltenia.youxian.R

/**
 * pop中的选择列表
 */

class PopSelectedAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pop_selected, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // The item is passed to setText without a null check.
        holder.setText(R.id.tv_name,item)
    }
}
