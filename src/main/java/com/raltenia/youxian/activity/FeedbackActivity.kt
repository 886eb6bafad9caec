/*
 * Collects free-text feedback and submits it with the stored user id through MineModel.upFeedback.
 * An empty text box is refused with a toast. Otherwise a loading dialog stays up until the success
 * or error observer closes it, and only success shows a confirmation toast.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityFeedbackBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.fragment.vm.MineModel
import com.raltenia.youxian.util.SharedPreUtils

/**
 * 用户反馈页面
 */
class FeedbackActivity : BaseVmActivity<ActivityFeedbackBinding, MineModel>() {
    private var toolbarBinding: PublicToolbarBinding? = null

    override fun bindView(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        toolbarBinding = PublicToolbarBinding.bind( mBinding.root)
        toolbarBinding?.tvBackDesc?.text = "意见反馈"
        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initEvent() {
        // The id is read once while events are wired, so a value saved later in this screen's life
        // is not used; a missing entry falls back to the given default.
        val userId = SharedPreUtils.getInstance().getParam("user_id", "") as String
        mBinding.tvSubmit.setOnClickListener {
            // Only an empty string is refused; text made only of spaces is still submitted.
            if (mBinding.etFeedback.text.toString().isEmpty()) {
                ToastUtils.showShort("请提出您宝贵意见")
                return@setOnClickListener
            }
            showLoading("上传中")
            viewModel.upFeedback(mActivity, mBinding.etFeedback.text.toString(), userId)
        }
    }

    override fun initData() {
        viewModel.upFeedbackBean.observe(this) {
            ToastUtils.showShort("您的意见提交成功")
            dismissLoading()
        }
        // An error shows no message; closing the dialog just lets the user tap submit again.
        viewModel.upFeedbackEx.observe(this) {
            dismissLoading()
        }
    }
}
