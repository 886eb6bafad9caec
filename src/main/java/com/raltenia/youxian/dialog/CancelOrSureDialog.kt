/*
 * Shows a centered confirm dialog. A setContent overload stores the message, button labels and
 * type, and initEvent copies them onto the binding once, so setContent must be called before
 * initEvent reads these fields. The sure button closes the dialog and then notifies the
 * OnSelectListener. The cancel button only closes it.
 */
package com.raltenia.youxian.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.databinding.DialogCancelOrSureBinding

class CancelOrSureDialog(context: Context) : BaseDialog<DialogCancelOrSureBinding>(context, Gravity.CENTER) {
    private var mOnSelectListener: CancelOrSureDialog.OnSelectListener? = null
    private var desc: String = ""
    /**
     * An empty value keeps the layout's own label; the first setContent overload never sets it.
     */
    private var sure: String = ""
    private var cancel: String = ""
    /**
     * Only "2" changes behavior; any other value, including empty, shows desc as plain text.
     */
    private var type: String = ""
    override fun bindView(): DialogCancelOrSureBinding = DialogCancelOrSureBinding.inflate(layoutInflater)
    override fun initView() {
        setCanceledOnTouchOutside(true)
    }

    fun setContent(desc: String = "请确认",onSelectListener: OnSelectListener) {
        this.mOnSelectListener = onSelectListener
        this.desc = desc
    }

    fun setContent(desc: String = "请确认", sure: String = "确定", cancel: String = "取消", onSelectListener: OnSelectListener) {
        this.mOnSelectListener = onSelectListener
        this.desc = desc
        this.sure = sure
        this.cancel = cancel
    }

    fun setContent(desc: String = "请确认", sure: String = "确定", cancel: String = "取消",type: String = "0",onSelectListener: OnSelectListener) {
        this.mOnSelectListener = onSelectListener
        this.desc = desc
        this.sure = sure
        this.cancel = cancel
        this.type = type
    }

    override fun initEvent() {
        if (type == "2"){
            // desc is treated as an amount: it appears bold and highlighted after a 12sp currency
            // sign, with fixed 16sp text before and after it. For example, desc "50" gives the
            // prefix, "￥", a bold "50", then the suffix.
            SpanUtils.with(mBinding.tvDialogDesc)
                .append("需要支付违约金").setForegroundColor(Color.parseColor("#333333"))
                .setFontSize(SizeUtils.sp2px(16f))
                .append("￥").setFontSize(SizeUtils.sp2px(12f)).setForegroundColor(Color.parseColor("#333333"))
                .append(desc).setBold().setForegroundColor(Color.parseColor("#F55726"))
                .setFontSize(SizeUtils.sp2px(16f))
                .append("，将从保证金中扣款，是否确认取消订单?").setForegroundColor(Color.parseColor("#333333"))
                .setFontSize(SizeUtils.sp2px(16f)).create()
        }else{
            mBinding.tvDialogDesc.text = desc
        }
        if (cancel != "") mBinding.tvDialogCancel.text = cancel
        if (sure != "") mBinding.tvDialogSure.text = sure
        mBinding.tvDialogCancel.setOnClickListener { dismiss() }
        mBinding.tvDialogSure.setOnClickListener {
          // The dialog is dismissed before the callback runs, so the listener acts with it already
          // closed; a null listener means the click only closes it.
          dismiss()
            mOnSelectListener?.sure()
        }
    }

    interface OnSelectListener {
        fun sure()
    }
}
