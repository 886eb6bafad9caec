/*
 * Shows a deposit recharge screen that displays the balance passed in the intent and fills a
 * three-column grid with EarnestRechargeData items parsed from the view model's record JSON.
 * Tapping a grid item makes it the single selected amount. The recharge button sends that item's
 * id to the view model to create a WeChat order. Every result observer, success or error, closes
 * the loading dialog. The WeChat API created in initView is registered again whenever the refresh
 * broadcast arrives, and that receiver is released in onDestroy.
 */
package com.raltenia.youxian.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.EarnestRechargeModel
import com.raltenia.youxian.adapter.EarnestRechargeAdapter
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.databinding.ActivityEarnestRechargeBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.model.EarnestRechargeData
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class EarnestRechargeActivity :
    BaseVmActivity<ActivityEarnestRechargeBinding, EarnestRechargeModel>() {
    private var toolbarBinding: PublicToolbarBinding? = null
    // 支付方式
    private var payType = 1
    private var api: IWXAPI? = null
    private var wxReceiver: BroadcastReceiver? = null
    // 充值金额
    private var rechargeMoney = "0"
    private val mAdapter: EarnestRechargeAdapter = EarnestRechargeAdapter()

    override fun bindView(): ActivityEarnestRechargeBinding {
        return ActivityEarnestRechargeBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.tvBackDesc?.text = "保证金充值"
        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }
        // A null intent or a missing guaranteedAmount extra throws here, so callers must always
        // pass the amount as a String.
        val guaranteedAmount = intent!!.getStringExtra("guaranteedAmount") as String
        mBinding.tvEarnestBalance.text = "当前余额 ￥$guaranteedAmount"
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        regToWx() // 接入微信支付
    }


    override fun initEvent() {
        mBinding.tvRecharge.setOnClickListener {
            // 充值接口
            var id = ""
            // If several items were flagged, the last one in list order wins, but the item click
            // handler keeps at most one selected; every item needs a non-null isSelected or this
            // throws.
            mAdapter.items.forEach {
                if (it.isSelected!!) {
                    id = it.id!!
                }
            }

            if (id.isEmpty()) {
                ToastUtils.showShort("请先选择充值金额")
                return@setOnClickListener
            }
            showLoading("生成订单中")
            // The loading dialog shown above is closed by the rechargeBean or rechargeEx observer
            // in initData.
            viewModel.recharge(mActivity, id, "weixin", "wechatAndroid")
        }
        initAdapter()
    }

    /**
     * 将应用的appId注册到微信
     */
    private fun regToWx() {

        // The third argument asks the SDK to check the app signature; the receiver below is kept
        // in wxReceiver so onDestroy can unregister it.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true)

        //使用动态广播，收到刷新广播时将该app注册到微信
        ContextCompat.registerReceiver(this,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // 将该app注册到微信
                    api?.registerApp(Constant.APP_ID)
                }
            }.also { wxReceiver = it },
            IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"
            ), ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun initData() {
        // 充值记录
        viewModel.rechargeRecord(mActivity)

        viewModel.rechargeRecordBean.observe(this) {
            dismissLoading()
            // 保证金充值记录
            try {
                val gson = Gson()
                // TypeToken keeps the generic element type, so Gson builds EarnestRechargeData
                // objects rather than maps.
                val listType = object : TypeToken<List<EarnestRechargeData>>() {}.type
                val rechargeRecord: List<EarnestRechargeData> = gson.fromJson(it, listType)
                mAdapter.submitList(rechargeRecord)
            } catch (e: Throwable) {
                // A parse failure is only logged, so the grid keeps whatever list it showed
                // before.
                LogUtils.e("e", "解析报错 error: $e")
            }
        }
        viewModel.rechargeRecordEx.observe(this) {
            dismissLoading()

        }

        viewModel.rechargeBean.observe(this) {
            dismissLoading()

        }

        viewModel.rechargeEx.observe(this) {
            dismissLoading()

        }

    }

    private fun initAdapter() {
        // Three amounts per row, so six recharge options fill two rows.
        mBinding.recycle.layoutManager = QuickGridLayoutManager(mActivity, 3)
        mBinding.recycle.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->

            val data = adapter.getItem(position)

            // Clearing every flag before marking the tapped item keeps the selection single; a
            // null isSelected throws here.
            adapter.items.forEach { mRechargeBean ->
                if (mRechargeBean.isSelected!!) {
                    mRechargeBean.isSelected = false
                }
            }

            // refillPrice must be non-null or the tap throws before the item is marked.
            rechargeMoney = data!!.refillPrice!!
            data.isSelected = true

            // The whole list is refreshed because the item that lost its selection can sit at any
            // position.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Unregisters the receiver from regToWx so the destroyed activity is not kept alive by the
        // registration.
        wxReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }
}
