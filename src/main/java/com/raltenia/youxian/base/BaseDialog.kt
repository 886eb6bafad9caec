package com.raltenia.youxian.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.raltenia.youxian.R

/**
 * mBinding is made on first use, so it can be written before show. On create the binding's root
 * becomes the content, the window sits at [gravity], then initView and initEvent run.
 */
abstract class BaseDialog<VB : ViewBinding>(context: Context, private val gravity: Int) :
    Dialog(context, R.style.BaseDialogTheme), DialogCreateInit<VB> {
    protected val mBinding: VB by lazy { bindView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window?.setGravity(gravity)
        initView()
        initEvent()
    }
}
