/*
 * A centered BaseDialog that displays a refund request: reason, explanation, and a three-column
 * grid of images fed to RefuseImageAdapter. One setContent overload hides the refusal section and
 * the other fills it in and shows it, so a single instance can show either form.
 */
package com.raltenia.youxian.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.raltenia.youxian.adapter.RefuseImageAdapter
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.databinding.DialogRefundReasonBinding

/**
 * 退款理由：原因、说明、图片（逗号分隔的地址），拒绝时另有拒绝理由。
 */
class RefundReasonDialog(context: Context) : BaseDialog<DialogRefundReasonBinding>(context, Gravity.CENTER) {
    private val mAdapter = RefuseImageAdapter()

    override fun bindView(): DialogRefundReasonBinding = DialogRefundReasonBinding.inflate(layoutInflater)

    override fun initView() {
        setCanceledOnTouchOutside(true)
        mBinding.rvImage.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvImage.adapter = mAdapter
    }

    fun setContent(reason: String, explain: String, imgs: String) {
        mBinding.tvDesc.text = reason
        mBinding.tvDescTwo.text = explain
        // Example: "a.jpg,,b.jpg," splits into four pieces and the filter keeps a.jpg and b.jpg.
        // An empty string yields one empty piece, which the filter drops, so the list is empty and
        // the grid is hidden.
        val imageList = imgs.split(",").filter { it.isNotEmpty() }
        mAdapter.submitList(imageList)
        mBinding.rvImage.visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
        mBinding.tvTitleTwo.visibility = View.GONE
        mBinding.tvDescThree.visibility = View.GONE
    }

    fun setContent(reason: String, explain: String, imgs: String, refuseReason: String) {
        // The three-argument version runs first and hides the refusal views, and only then are
        // they shown again, so this order of steps matters.
        setContent(reason, explain, imgs)
        mBinding.tvDescThree.text = refuseReason
        mBinding.tvTitleTwo.visibility = View.VISIBLE
        mBinding.tvDescThree.visibility = View.VISIBLE
    }

    override fun initEvent() {
        mBinding.ivClose.setOnClickListener { dismiss() }
    }
}
