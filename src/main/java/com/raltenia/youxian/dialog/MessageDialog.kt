/*
 * Shows one message in a centered, wrap-content activity styled as a dialog; the confirm button or
 * a touch outside closes it.
 */
package com.raltenia.youxian.dialog

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import com.raltenia.youxian.base.BaseActivity
import com.raltenia.youxian.databinding.DialogMessageBinding

/**
 * 消息详情，内容来自 "message"。
 */
class MessageDialog : BaseActivity<DialogMessageBinding>() {
    private var message = ""

    override fun bindView(): DialogMessageBinding = DialogMessageBinding.inflate(layoutInflater)

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        this.setFinishOnTouchOutside(true)
        mBinding.tvContent.text = message
    }

    override fun prepareData(intent: Intent?) {
        // Unlike the extras in the refund dialogs, a missing message falls back to an empty string
        // instead of throwing.
        message = intent?.getStringExtra("message") ?: ""
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding.tvSure.setOnClickListener {
            finish()
        }
    }
}
