package com.raltenia.youxian.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.raltenia.youxian.R
import com.raltenia.youxian.view.LoadingDialog
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle3.LifecycleProvider

/**
 * onCreate sets the binding's root as content, then runs prepareData, initView, initEvent and
 * initData in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), ActivityCreateInit<VB> {
    protected lateinit var mBinding: VB
    protected val mActivity: AppCompatActivity get() = this
    override val provider: LifecycleProvider<Lifecycle.Event> = AndroidLifecycle.createLifecycleProvider(this)
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = bindView()
        setContentView(mBinding.root)
        prepareData(intent)
        initView()
        initEvent()
        initData()
    }

    fun showLoading(tip: String = "加载中...") {
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.setDesc(tip)
        if (!dialog.isShowing) dialog.showDialog(true)
    }

    fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.hideDialog()
    }

    /** view_empty-style layout inflated for [rv], with [desc] in its tv_empty_desc. */
    fun getEmptyView(rv: RecyclerView, @LayoutRes layout: Int, desc: String): View {
        val view = LayoutInflater.from(this).inflate(layout, rv, false)
        view.findViewById<TextView>(R.id.tv_empty_desc)?.text = desc
        return view
    }
}
