/*
 * Shows a centered dialog whose text comes from setContent. The close icon or a tap outside
 * dismisses it.
 */
package com.raltenia.youxian.dialog

import android.content.Context
import android.view.Gravity
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.databinding.DialogMerCancelOrderReasonBinding

class MerCancelOrderReasonDialog(context: Context) :
    BaseDialog<DialogMerCancelOrderReasonBinding>(context, Gravity.CENTER) {
    private var mOnSelectListener: MerCancelOrderReasonDialog.OnSelectListener? = null
    private var desc: String = ""


    override fun bindView(): DialogMerCancelOrderReasonBinding =
        DialogMerCancelOrderReasonBinding.inflate(layoutInflater)

    override fun initView() {
        setCanceledOnTouchOutside(true)

    }

    fun setContent(desc: String = "商家取消原因") {
        this.desc = desc
        // The text is written straight to the binding instead of being stored for initEvent, so
        // the binding must already exist when this is called.
        mBinding.tvDesc.text = desc
    }


    override fun initEvent() {
        mBinding.ivClose.setOnClickListener { dismiss() }
       
    }

    interface OnSelectListener {
        fun sure()
    }
}
