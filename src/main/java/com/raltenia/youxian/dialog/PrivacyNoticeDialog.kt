/*
 * A modal privacy notice built on BaseDialog that ignores both back presses and outside touches,
 * so the user has to choose. Two text links open WebViewActivity with url and title extras without
 * closing the dialog. The agree and refuse buttons report "agree" or "refuse" to the listener
 * registered through setContent.
 */
package com.raltenia.youxian.dialog

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import com.raltenia.youxian.activity.WebViewActivity
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.databinding.DialogPrivacyNoticeBinding
import com.raltenia.youxian.listener.OnDialogSelectListener

/**
 * 隐私政策提示：同意走 sure，不同意走 cancel，两者都会先关闭弹窗。
 */
class PrivacyNoticeDialog(private val activity: Activity) :
    BaseDialog<DialogPrivacyNoticeBinding>(activity, Gravity.CENTER) {
    /**
     * Optional; with no listener set, agree and refuse still dismiss the dialog, but nothing is
     * notified.
     */
    private var mOnSelectListener: OnDialogSelectListener? = null

    override fun bindView(): DialogPrivacyNoticeBinding = DialogPrivacyNoticeBinding.inflate(layoutInflater)

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setContent(onSelectListener: OnDialogSelectListener) {
        mOnSelectListener = onSelectListener
    }

    override fun initEvent() {
        mBinding.tvUserAgreement.setOnClickListener {
            toWeb(Constant.AGREEMENT_URL, "协议内容")
        }
        mBinding.tvPrivacyPolicy.setOnClickListener {
            toWeb(Constant.PRIVATE_URL_MI, "隐私政策")
        }
        mBinding.tvSure.setOnClickListener {
            dismiss()
            mOnSelectListener?.sure("agree")
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
            mOnSelectListener?.cancel("refuse")
        }
    }

    private fun toWeb(url: String, title: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        activity.startActivity(intent)
    }
}
