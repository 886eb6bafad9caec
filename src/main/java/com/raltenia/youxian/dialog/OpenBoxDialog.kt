/*
 * A centered BaseDialog that shows a code passed in through setContent and closes on the confirm
 * button or a touch outside.
 */
package com.raltenia.youxian.dialog

import android.app.Activity
import android.view.Gravity
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.databinding.DialogOpenBoxBinding

/**
 * 显示打开生鲜柜的取件码。
 */
class OpenBoxDialog(activity: Activity) : BaseDialog<DialogOpenBoxBinding>(activity, Gravity.CENTER) {

    override fun bindView(): DialogOpenBoxBinding = DialogOpenBoxBinding.inflate(layoutInflater)

    override fun initView() {
        setCanceledOnTouchOutside(true)
    }

    /**
     * Each call replaces the previously shown code.
     */
    fun setContent(verifyCode: String) {
        mBinding.tvNum.text = verifyCode
    }

    override fun initEvent() {
        mBinding.tvSure.setOnClickListener { dismiss() }
    }
}
