package com.raltenia.youxian.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.raltenia.youxian.R
import com.raltenia.youxian.view.LoadingDialog

/**
 * The view is bindView's root; once it exists initView, initEvent and initData run in that order.
 * viewModel belongs to this fragment.
 */
abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    protected lateinit var mBinding: VB
    protected lateinit var mActivity: FragmentActivity
    protected val viewModel: VM by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(mActivity.application))[
            vmClass(javaClass, BaseVmFragment::class.java)]
    }
    private var loadingDialog: LoadingDialog? = null

    abstract fun bindView(): VB

    abstract fun initView(view: View)

    abstract fun initEvent()

    abstract fun initData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = bindView()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initEvent()
        initData()
    }

    fun showLoading(tip: String = "加载中...") {
        val dialog = loadingDialog ?: LoadingDialog(mActivity).also { loadingDialog = it }
        dialog.setDesc(tip)
        if (!dialog.isShowing) dialog.showDialog(true)
    }

    fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.hideDialog()
    }

    /** view_empty-style layout inflated for [rv], with [desc] in its tv_empty_desc. */
    fun getEmptyView(rv: RecyclerView, @LayoutRes layout: Int, desc: String): View {
        val view = LayoutInflater.from(mActivity).inflate(layout, rv, false)
        view.findViewById<TextView>(R.id.tv_empty_desc)?.text = desc
        return view
    }
}
