/*
 * Runs as a small centered dialog-style activity that collects a typed reason and asks
 * OperationOrderModel to cancel the order whose id comes from the intent. The type extra picks the
 * endpoint. Both LiveData observers clear the loading indicator. Only the success path sets result
 * code 2003, shows the returned message, speaks a notice and finishes.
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
import com.raltenia.youxian.util.TTSUtil

/**
 * 说明：取消订单
 */
class CancelOrderDialog : BaseVmActivity<DialogCancelOrderBinding, OperationOrderModel>() {
    private var reason = ""
    private var orderId = ""
    private var type = ""
    override fun bindView() = DialogCancelOrderBinding.inflate(layoutInflater)

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        // Outside taps are ignored; only the cancel button or a successful cancellation finishes
        // the activity.
        this.setFinishOnTouchOutside(false)
    }

    override fun prepareData(intent: Intent?) {
        // Both extras are required: a missing one yields null, and the cast to String throws.
        type = intent?.getStringExtra("type") as String
        orderId = intent?.getStringExtra("orderId") as String
    }

    override fun initData() {
        viewModel.cancelOrderBean.observe(this) {
            dismissLoading()
            setResult(2003)
            ToastUtils.showShort(it)
            TTSUtil.getInstance().speak("优鲜猫提示，订单已取消，无需备货哦")
            finish()
        }
        // On failure only the loading indicator is cleared; the activity stays open with the typed
        // reason kept for another attempt.
        viewModel.cancelOrderEx.observe(this) {
            dismissLoading()
        }
    }

    override fun initEvent() {
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        mBinding.tvSure.setOnClickListener {
            showLoading("取消订单中")
            // "orderMine" goes to Api.merchantCancelOrder and "verification" to Api.cancelOrder;
            // both send the same id and reason.
            if (type == "orderMine") {
                viewModel.cancelOrder(
                    mActivity,
                    orderId,
                    reason,
                    Api.merchantCancelOrder
                )
            } else if (type == "verification") {
                viewModel.cancelOrder(
                    mActivity,
                    orderId,
                    reason,
                    Api.cancelOrder
                )
            }
        }
        mBinding.etCancelReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                reason = mBinding.etCancelReason.text.toString()
                // Clearing the field after typing disables sure again. Its state before the first
                // edit comes from the layout.
                mBinding.tvSure.isEnabled = reason.isNotEmpty()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
        })
    }
}
