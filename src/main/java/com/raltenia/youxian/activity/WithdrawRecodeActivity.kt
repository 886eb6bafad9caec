/*
 * Shows withdrawal records in a ViewPager2 with a tab bar, with one WithdrawRecodeFragment per
 * record type, created with "1" or "2". initView reads the stored identity, and when it equals "1"
 * it keeps only the first tab title and hides the tab bar. setFragment, run from initEvent, builds
 * the fragment list from that same identity, so it expects initView to have run first. Tab titles
 * and fragments must stay the same length, because the mediator looks titles up by page position.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.WithdrawModel
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityTabViewpagerBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.fragment.WithdrawRecodeFragment
import com.raltenia.youxian.util.SharedPreUtils

class WithdrawRecodeActivity : BaseVmActivity<ActivityTabViewpagerBinding,WithdrawModel>() {

    private var toolbarBinding: PublicToolbarBinding? = null
    /**
     * The mediator reads only the titles; the drawable in each pair is not used.
     */
    private var tabs = arrayOf(
        "订单收入提现" to R.drawable.ic_launcher_foreground,
        "保证金提现" to R.drawable.ic_launcher_foreground
        )
    private val fragments: MutableList<Fragment> by lazy {
        ArrayList()
    }
    private var mediator: TabLayoutMediator? = null

    private var nowIdentity = ""

    override fun bindView(): ActivityTabViewpagerBinding {
        return ActivityTabViewpagerBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.tvBackDesc?.text = "提现记录"
        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        // When the key is missing it defaults to "", which keeps both tabs.
        nowIdentity = (SharedPreUtils.getInstance().getParam("nowIdentity","") as String)
        if (nowIdentity == "1"){
            tabs = arrayOf(
                "订单收入提现" to R.drawable.ic_launcher_foreground
            )
            mBinding.tabLayout.visibility = View.GONE
        }
     }
    override fun initEvent() {
        setFragment()
    }

    private fun setFragment() {
        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // pages.
        if (fragments.size > 0){
            fragments.clear()
        }
        fragments.add(WithdrawRecodeFragment.newInstance("1"))
        if (nowIdentity != "1"){
            fragments.add(WithdrawRecodeFragment.newInstance("2"))
        }
        mBinding.apply {
            viewPager.adapter = ViewPagerAdapter(mActivity, fragments, lifecycle)
            // With a limit equal to the page count (at most 2), every page stays created while the
            // user swipes.
            viewPager.offscreenPageLimit = fragments.size
            viewPager.isUserInputEnabled = true
            // The two true arguments turn on auto-refresh, which rebuilds tabs when the adapter
            // changes, and smooth scrolling on tab clicks; the position indexes tabs, so tabs
            // needs an entry for each fragment.
            mediator = TabLayoutMediator(
                tabLayout, viewPager, true, true
            ) { tab, position ->
                tab.text = tabs[position].first
            }
            mediator!!.attach()
        }
    }

    override fun initData() {

    }
}
