/*
 * A dialog-styled activity for refusing a refund. It retitles the layout, changes the input hint,
 * and keeps the confirm button disabled until a reason is typed. A TextWatcher copies the text
 * into the reason field. On confirm, the order number and reason are posted through
 * OperationOrderModel to an endpoint chosen by the type extra. Success closes the screen with a
 * result; failure only hides the loading indicator.
 */
package com.raltenia.youxian.dialog

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.databinding.DialogCancelOrderBinding
import com.raltenia.youxian.dialog.vm.OperationOrderModel

/**
 * 拒绝退款：复用取消订单的原因输入框，成功后返回 2003 并关闭。
 */
class MerRefuseMoneyDialog : BaseVmActivity<DialogCancelOrderBinding, OperationOrderModel>() {
    private var reason = ""
    private var orderId = ""
    private var type = ""
    override fun bindView() = DialogCancelOrderBinding.inflate(layoutInflater)

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        this.setFinishOnTouchOutside(false)
        mBinding.tvTitle.text = "拒绝退款"
        mBinding.etCancelReason.hint = "请输入拒绝退款的原因"
        // Starts disabled because reason is empty until the user types; the watcher below enables
        // it.
        mBinding.tvSure.isEnabled = false
    }

    override fun prepareData(intent: Intent?) {
        // Both extras must be present, since casting a null extra to String throws.
        type = intent?.getStringExtra("type") as String
        orderId = intent?.getStringExtra("orderId") as String
    }

    override fun initData() {
        viewModel.refuseRefundBean.observe(this) {
            dismissLoading()
            setResult(2003)
            ToastUtils.showShort("已拒绝退款")
            finish()
        }
        // A failed request leaves the entered reason and the enabled button as they were, so the
        // same text can be sent again.
        viewModel.refuseRefundEx.observe(this) {
            dismissLoading()
        }
    }

    override fun initEvent() {
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        mBinding.tvSure.setOnClickListener {
            showLoading("提交中")
            if (type == "orderMine") {
                viewModel.refuseRefund(mActivity, orderId, reason, Api.merchantRefuseRefund)
            } else if (type == "verification") {
                viewModel.refuseRefund(mActivity, orderId, reason, Api.refuseRefund)
            }
        }
        mBinding.etCancelReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Any non-empty text, including spaces only, enables the button, and clearing the
                // field disables it again, so an empty reason is never submitted from this screen.
                reason = mBinding.etCancelReason.text.toString()
                mBinding.tvSure.isEnabled = reason.isNotEmpty()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
        })
    }
}
