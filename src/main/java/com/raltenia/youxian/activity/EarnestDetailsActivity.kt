/*
 * Deposit-details screen. The toolbar shows a title and an amount taken from the
 * "guaranteedFreeze" intent extra. Below it, four EarnestDetailsFragment pages sit in a ViewPager2
 * that is linked to the TabLayout. Each page receives the arguments "0" to "3", and the tab labels
 * come from tabs at the same position.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.WithdrawModel
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityTabViewpagerBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.fragment.EarnestDetailsFragment

class EarnestDetailsActivity :BaseVmActivity<ActivityTabViewpagerBinding, WithdrawModel>() {
    private var mediator : TabLayoutMediator? = null

    private var toolbarBinding : PublicToolbarBinding? = null

    private val fragments : MutableList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    /**
     * The order must match the fragments list, because the mediator reads these labels by page
     * index. Only the text is used; the drawable is never applied.
     */
    private val tabs = arrayOf(
        "全部" to R.drawable.ic_launcher_foreground,
        "充值" to R.drawable.ic_launcher_foreground,
        "支付" to R.drawable.ic_launcher_foreground,
        "提现" to R.drawable.ic_launcher_foreground,
    )

    override fun bindView(): ActivityTabViewpagerBinding {
        return ActivityTabViewpagerBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.tvBackDesc?.setText("保证金明细")
        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }
        val data  = intent?.getStringExtra("guaranteedFreeze")
        // If the extra is missing, data is null and the text reads "￥null 提现中".
        toolbarBinding?.tvDesc?.setText("￥$data 提现中")

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
        setFragment()
    }

    private fun setFragment() {
        // Clearing first means a second call rebuilds the four pages instead of adding four more.
        if (fragments.size > 0) {
            fragments.clear()
        }
        fragments.add(EarnestDetailsFragment.newInstance("0"))
        fragments.add(EarnestDetailsFragment.newInstance("1"))
        fragments.add(EarnestDetailsFragment.newInstance("2"))
        fragments.add(EarnestDetailsFragment.newInstance("3"))

        mBinding.viewPager.adapter = ViewPagerAdapter(mActivity, fragments,lifecycle)
        // With the limit set to the page count, all four pages are created and kept alive instead
        // of being rebuilt as the user swipes.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        mBinding.viewPager.isUserInputEnabled = true

        // The two true flags are autoRefresh and smoothScroll. attach() creates one tab per
        // adapter item, so tabs must have at least as many entries as fragments.
        mediator = TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPager,
            true,
            true
        ) { tab, position ->
            tab.setText(tabs[position].first)
        }.apply { attach() }
    }


    override fun initEvent() {

    }

    override fun initData() {

    }
}
