/*
 * A dialog-styled activity that shows a title and a description taken from its intent and closes
 * on confirm or on a touch outside.
 */
package com.raltenia.youxian.dialog

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import com.raltenia.youxian.base.BaseActivity
import com.raltenia.youxian.databinding.DialogQuestionDescriptionBinding

/**
 * 费用说明，标题和说明来自 "title" 与 "desc"。
 */
class QuestionDescriptionDialog : BaseActivity<DialogQuestionDescriptionBinding>() {
    private var title = ""
    private var desc = ""

    override fun bindView(): DialogQuestionDescriptionBinding =
        DialogQuestionDescriptionBinding.inflate(layoutInflater)

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        this.setFinishOnTouchOutside(true)
        mBinding.tvTitle.text = title
        mBinding.tvDesc.text = desc
    }

    override fun prepareData(intent: Intent?) {
        // Both extras are required, because a null from getStringExtra makes the cast to String
        // throw, unlike the empty-string fallback in MessageDialog.
        title = intent?.getStringExtra("title") as String
        desc = intent?.getStringExtra("desc") as String
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding.tvSure.setOnClickListener {
            finish()
        }
    }
}
