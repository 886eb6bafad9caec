/*
 * An activity shown as a centered, wrap-content dialog lets a merchant confirm a refund for one
 * order. It reads type, orderId and price from the launching intent and shows the price. On
 * confirm it asks OperationOrderModel to post the order number to one of two endpoints chosen by
 * type. The model's success LiveData closes the screen with a result, while its error LiveData
 * only hides the loading indicator so the user can try again or cancel.
 */
package com.raltenia.youxian.dialog

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.databinding.DialogMerRefundMoneyBinding
import com.raltenia.youxian.dialog.vm.OperationOrderModel

/**
 * 同意退款：成功后返回 2003 并关闭。
 */
class MerRefundMoneyDialog : BaseVmActivity<DialogMerRefundMoneyBinding, OperationOrderModel>() {
    private var orderId = ""
    private var type = ""
    private var price = ""
    override fun bindView() = DialogMerRefundMoneyBinding.inflate(layoutInflater)

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        this.setFinishOnTouchOutside(false)
        // The price string is shown as received after the ￥ sign with no number formatting, so
        // "12.5" appears as ￥12.5.
        mBinding.tvPrice.text = "￥$price"
    }

    /**
     * type is "orderMine" or "verification"; all three extras are required.
     */
    override fun prepareData(intent: Intent?) {
        // A missing extra makes the cast to String throw, so the launcher must supply every key.
        type = intent?.getStringExtra("type") as String
        orderId = intent?.getStringExtra("orderId") as String
        price = intent?.getStringExtra("price") as String
    }

    override fun initData() {
        viewModel.agreeRefundBean.observe(this) {
            dismissLoading()
            setResult(2003)
            ToastUtils.showShort("已同意退款")
            finish()
        }
        // On failure the screen stays open with no result set, so if the user then cancels, the
        // caller receives the activity's default result instead of 2003.
        viewModel.agreeRefundEx.observe(this) {
            dismissLoading()
        }
    }

    override fun initEvent() {
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        mBinding.tvSure.setOnClickListener {
            showLoading("退款中")
            if (type == "orderMine") {
                viewModel.agreeRefund(mActivity, orderId, Api.merchantAgreeRefund)
            } else if (type == "verification") {
                viewModel.agreeRefund(mActivity, orderId, Api.agreeRefund)
            }
        }
    }
}
