/*
 * Shows orders in three swipeable tabs: three child order fragments, created with the arguments
 * "0", "1" and "2", are paged by a ViewPager2 and linked to a TabLayout. Setup runs from initView,
 * and the tab mediator is detached when the fragment is destroyed.
 */
package com.raltenia.youxian.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentTabViewpagerBinding
import com.raltenia.youxian.fragment.vm.OrderCenterModel

class OrderCenterFragment : BaseVmFragment<FragmentTabViewpagerBinding, OrderCenterModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): OrderCenterFragment {
            val args = Bundle()
            val fragment = OrderCenterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val fragments by lazy { ArrayList<Fragment>() }

    /**
     * Only the label of each pair is used. The order must match the child fragments added in
     * setFragment, because both are indexed by page position.
     */
    private val tabs: Array<Pair<String, Int>> = arrayOf(
        "全部" to R.drawable.ic_launcher_foreground,
        "配送订单" to R.drawable.ic_launcher_foreground,
        "自提订单" to R.drawable.ic_launcher_foreground
    )

    private var mediator: TabLayoutMediator? = null

    override fun bindView(): FragmentTabViewpagerBinding {
        return FragmentTabViewpagerBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {

        setFragment()

    }


    override fun initData() {

    }

    override fun initEvent() {

    }

//======================================== view ====================================================

    private fun setFragment() {
        // Clearing keeps the list at three pages if initView runs again while the lazy list
        // survives.
        if (fragments.size > 0) fragments.clear()
        fragments.add(OrderCenterChildFragment.newInstance("0"))
        fragments.add(OrderCenterChildFragment.newInstance("1"))
        fragments.add(OrderCenterChildFragment.newInstance("2"))

        mBinding.viewPager.adapter = ViewPagerAdapter(mActivity, fragments, lifecycle)
        // A limit equal to the page count keeps all three pages alive off screen.
        mBinding.viewPager.offscreenPageLimit = this.fragments.size
        mBinding.viewPager.isUserInputEnabled = true
        val attachStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = tabs[position].first
        }
        mediator =
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, true, attachStrategy)
        mediator?.attach()
    }

    override fun onDestroy() {
        mediator?.detach()
        super.onDestroy()
    }
}
