/*
 * Shows a small centered window where the user picks one of three server-supplied tip amounts or
 * types one, then submits it for the order passed in. A tap or a keystroke rewrites tipName, and
 * Sure sends that value with orderId. A successful add closes the window with result code 2003. A
 * failed add only clears the loading indicator, so the user can press Sure again.
 */
package com.raltenia.youxian.dialog

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.adapter.TipListAdapter
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.DialogAddTipBinding
import com.raltenia.youxian.fragment.vm.HomeViewModel
import com.raltenia.youxian.model.TipListBean
import com.raltenia.youxian.model.TipListLocalBean

class AddTipDialog : BaseVmActivity<DialogAddTipBinding, HomeViewModel>() {

    private var tipName = ""
    private var orderId = ""

    override fun bindView(): DialogAddTipBinding {
        return DialogAddTipBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Wrap-content size, centered gravity and finishing on an outside touch make this Activity
        // behave like a dialog.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        setFinishOnTouchOutside(true)
    }

    override fun prepareData(intent: Intent?) {
        // The launching Intent must carry a String "orderId" extra. The non-null cast throws if
        // either the intent or the extra is missing.
        orderId = intent?.getStringExtra("orderId") as String
    }

    override fun initData() {
        initAdapter()

        viewModel.getTipList(mActivity)
        viewModel.apply {

            tipListBean.observe(this@AddTipDialog) {
                try {
                    // The emitted value is a JSON string. The first option is preselected and
                    // copied into tipName, so Sure can submit without a tap.
                    val tipListBean: TipListBean = Gson().fromJson(it, object : TypeToken<TipListBean>() {}.type)
                    tipName = tipListBean.dada_add_tip_1
                    localList.add(TipListLocalBean(tipListBean.dada_add_tip_1, true))
                    localList.add(TipListLocalBean(tipListBean.dada_add_tip_2, false))
                    localList.add(TipListLocalBean(tipListBean.dada_add_tip_3, false))
                    mAdapter.submitList(localList)
                } catch (e: Throwable) {
                    LogUtils.e("e", "解析报错 error: $e")
                }
            }
            tipListEx.observe(this@AddTipDialog) {

            }

            addTipBean.observe(this@AddTipDialog) {
                dismissLoading()
                ToastUtils.showShort(it)
                // Result code 2003 is set only on this success path, which lets the caller tell an
                // added tip apart from a plain close.
                setResult(2003)
                finish()
            }
            addTipEx.observe(this@AddTipDialog) {
                dismissLoading()
            }
        }
    }

    /**
     * The adapter is given this same list instance, and the click handler changes selection flags
     * on its items in place.
     */
    private val localList: ArrayList<TipListLocalBean> by lazy {
        ArrayList()
    }

    private val mAdapter = TipListAdapter()

    private fun initAdapter() {
        mBinding.rvTip.layoutManager = QuickGridLayoutManager(mActivity, 3)
        mBinding.rvTip.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<TipListLocalBean> {
            override fun onClick(adapter: BaseQuickAdapter<TipListLocalBean, *>, view: View, position: Int) {
                val item = adapter.getItem(position)
                // Every flag is cleared before the tapped item is marked, so exactly one option
                // stays selected. notifyDataSetChanged is needed because the items were mutated
                // rather than replaced.
                adapter.items.forEachIndexed { _, dadaBean ->
                    if (dadaBean.isSelected) {
                        dadaBean.isSelected = false
                    }
                }

                // tipName takes the option's price string as it is, and that string, not a number,
                // is what addTip receives.
                tipName = item!!.price
                item.isSelected = true
                mBinding.tvSure.isEnabled = true
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun initEvent() {
        mBinding.tvSure.setOnClickListener {
            if (tipName.isEmpty()) {
                ToastUtils.showShort("请选择或输入小费金额")
                return@setOnClickListener
            }

            showLoading("加小费中")
            viewModel.addTip(mActivity, orderId, tipName)
        }
        mBinding.tvCancel.setOnClickListener {
            finish()
        }

        mBinding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Typed text replaces the chosen option. Clearing the field empties tipName and
                // disables Sure. Tapping an option later overrides the typed amount, while the text
                // stays visible, and enables Sure again.
                tipName = mBinding.etMoney.text.toString()
                mBinding.tvSure.apply {
                    isEnabled = tipName.isNotEmpty()
                }
            }
        })
    }
}
