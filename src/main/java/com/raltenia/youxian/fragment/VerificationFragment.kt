/*
 * Shows a three-tab pager and keeps red count badges on the first two tabs in step with an
 * order-status request made through the view model. Each result, parsed from JSON or reported as
 * an error, goes through one of two observers. The first result of any kind builds the pager once,
 * and every result then resets the badges. An EventBus refresh event sends the request again, so
 * the badges are redrawn without rebuilding the pages. Registration happens in initView and is
 * undone, along with the tab mediator, in onDestroy.
 */
package com.raltenia.youxian.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentTabViewpagerBinding
import com.raltenia.youxian.fragment.vm.VerificationModel
import com.raltenia.youxian.model.OrderStatusBean
import com.raltenia.youxian.model.event.RefreshVerificationAndBadgeData
import com.raltenia.youxian.util.BadgeDrawableReflectUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerificationFragment : BaseVmFragment<FragmentTabViewpagerBinding, VerificationModel>() {
    /**
     * Becomes true on the first setFragment call, so later status results only update badges and
     * leave the pager as it is.
     */
    private var isSetFragment = false

    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf()
    }

    private val tabs = arrayOf(
        "待核销" to R.drawable.ic_launcher_foreground,
        "退款" to R.drawable.ic_launcher_foreground,
        "已核销" to R.drawable.ic_launcher_foreground
    )

    private var mediator: TabLayoutMediator? = null

    override fun bindView() = FragmentTabViewpagerBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        // The check keeps a second initView call from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    override fun initEvent() {
    }

    override fun initData() {
        viewModel.getOrderStatus(mActivity)
        // When parsing fails, the pager is still built and the error is logged, but the badges
        // keep their last values.
        viewModel.orderStatusBean.observe(this) {
            try {
                val beanType = object : TypeToken<OrderStatusBean?>() {}.getType()
                val bean = Gson().fromJson<OrderStatusBean>(it, beanType)
                if (!isSetFragment) {
                    setFragment()
                }
                setBadge(0, bean.toVerify)
                setBadge(1, bean.refund)
            } catch (e: Throwable) {
                if (!isSetFragment) {
                    setFragment()
                }
                LogUtils.e("e", "解析报错 error: $e")
            }
        }
        // A failed request still builds the pager and clears both badges to zero, which hides
        // them.
        viewModel.orderStatusEx.observe(this) {
            if (!isSetFragment) {
                setFragment()
            }
            setBadge(0, 0)
            setBadge(1, 0)
        }
    }

    /**
     * For example, setBadge(1, 3) shows a red 3 on the second tab, and setBadge(1, 0) hides that
     * badge.
     */
    private fun setBadge(index: Int, num: Int) {
        mBinding.tabLayout.getTabAt(index)?.orCreateBadge?.apply {
            maxCharacterCount = 9
            this.number = num
            backgroundColor = resources.getColor(R.color.red)
            this.isVisible = num > 0
            BadgeDrawableReflectUtil.setBadgeDrawable(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: RefreshVerificationAndBadgeData) {
        // Only the request is repeated here; the reply comes back through the observers set up in
        // initData.
        viewModel.getOrderStatus(mActivity)
    }

    private fun setFragment() {
        isSetFragment = true
        // The list is cleared first so that a repeated call never holds more than three pages.
        if (fragments.size > 0) {
            fragments.clear()
        }
        fragments.add(VerificationChildOneFragment.newInstance("1"))
        fragments.add(VerificationChildTwoFragment.newInstance("2"))
        fragments.add(VerificationChildThreeFragment.newInstance("3"))
        mBinding.viewPager.adapter = ViewPagerAdapter(mActivity, fragments, lifecycle)
        // With a limit of 3, all three child pages are kept alive next to the visible one.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        mBinding.viewPager.isUserInputEnabled = true
        // The two true flags make the tabs follow adapter changes and scroll smoothly; each tab
        // takes its title from the first element of the matching tabs pair.
        mediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            true,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabs[position].first
        }.apply {
            attach()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mediator?.detach()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            VerificationFragment().apply {
                arguments = Bundle()
            }
    }
}
