/*
 * Shows a centered loading dialog with an animated image, optional description text and an
 * optional row of dots that grows from one to three and then starts over. showDialog loads the
 * animation and posts the first dot tick to the handler before showing. The handler then re-posts
 * itself every 300 ms while the dialog is showing. After hideDialog dismisses it, the next tick
 * finds it hidden, stops posting and resets the count. showFail swaps in a failure icon and lets
 * an outside touch cancel the dialog.
 */
package com.raltenia.youxian.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.bumptech.glide.Glide
import com.raltenia.youxian.R
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) : BaseDialog<DialogLoadingBinding>(context, Gravity.CENTER) {

    private val CHANGE_TITLE_WHAT = 0x001
    private val CHANGE_TITLE_DELAY_MILLIS: Int = 300

    //最大后缀个数
    private val MAX_SUFFIX_NUMBER = 3
    private val SUFFIX: Char = '.'

    override fun bindView(): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(layoutInflater)
    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        // The dot counter lives inside the handler, so its value carries over from one tick to the
        // next.
        private var num = 0
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                CHANGE_TITLE_WHAT -> {
                    val builder = StringBuilder()
                    if (num >= MAX_SUFFIX_NUMBER) num = 0
                    // Appends num+1 dots, then increments, so the ticks show 1, 2 and 3 dots. When
                    // num reaches 3 it is first reset to 0, so the next tick is back to one dot.
                    for (i in 0..num++) builder.append(SUFFIX)
                    mBinding.loadingPoint.text = builder.toString()
                    if (isShowing) sendEmptyMessageDelayed(
                        CHANGE_TITLE_WHAT,
                        CHANGE_TITLE_DELAY_MILLIS.toLong()
                    )
                    else num = 0
                }
            }
        }
    }

    override fun initView() {

    }

    override fun initEvent() {

    }

    /*** 显示Dialog */
    fun showDialog(showDots: Boolean) {
        Glide.with(context).load(R.drawable.gif_loading_blue).into(mBinding.loadingImage)
        if (showDots) {
            // The tick is posted, not run inline. When called on the handler's thread, it is
            // handled after super.show() below, so isShowing is already true and the cycle
            // continues.
            handler.sendEmptyMessage(CHANGE_TITLE_WHAT)
        }
        super.show()
    }

    /*** 隐藏Dialog */
    fun hideDialog() {
        super.dismiss()
    }

    /*** 是否显示文字描述 */
    fun setDesc(title: CharSequence?) {
        // Null or empty text hides the whole text layout, not only the description.
        if (TextUtils.isEmpty(title)) mBinding.layoutText.visibility = View.GONE
        else {
            mBinding.layoutText.visibility = View.VISIBLE
            mBinding.loadingDesc.text = title
        }
    }

    fun showFail(title: CharSequence?) {
        mBinding.loadingDesc.text = title
        setCanceledOnTouchOutside(true)
        mBinding.loadingImage.setImageResource(R.mipmap.icon_fail)
    }

}
