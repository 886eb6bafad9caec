/*
 * Shows the user's orders as five swipeable tab pages with number badges on the first four tabs.
 * The counts arrive as a JSON string from the view model, and `initData` turns them into badges.
 * The pager, its child pages and the tab mediator are built once, on the first result or error,
 * guarded by `isSetFragment`. Each `RefreshOrderMineBadgeData` event asks the view model to fetch
 * again, which reaches the same observers. The event registration made in `initView` is undone in
 * `onDestroy`.
 */
package com.raltenia.youxian.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentTabViewpagerBinding
import com.raltenia.youxian.fragment.vm.OrderMineModel
import com.raltenia.youxian.model.OrderStatusBean
import com.raltenia.youxian.model.event.RefreshOrderMineBadgeData
import com.raltenia.youxian.util.BadgeDrawableReflectUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的订单
 */

class OrderMineFragment : BaseVmFragment<FragmentTabViewpagerBinding, OrderMineModel>() {

    /**
     * Set by `setFragment`, so that later status results only update badges and never rebuild the
     * pages.
     */
    private var isSetFragment: Boolean = false

    private val fragments by lazy {
        arrayListOf<Fragment>()
    }

    private var mediator: TabLayoutMediator? = null

    /**
     * Only `first` is read, as the tab title; the index must match the child page order in
     * `setFragment`.
     */
    private val tabs = arrayOf(
        Pair("备货中",R.drawable.ic_launcher_foreground),
        Pair("待收货",R.drawable.ic_launcher_foreground),
        Pair("异常订单",R.drawable.ic_launcher_foreground),
        Pair("退款",R.drawable.ic_launcher_foreground),
        Pair("已完成",R.drawable.ic_launcher_foreground))

    companion object {
        @JvmStatic fun newInstance(): OrderMineFragment {
                val args = Bundle()
                val fragment = OrderMineFragment()
                fragment.arguments = args
                return fragment
            }
    }

    override fun bindView(): FragmentTabViewpagerBinding {
        return FragmentTabViewpagerBinding.inflate(layoutInflater)
    }


    override fun initView(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() {
        viewModel.getOrderStatus(mActivity)

        // The pages are built before any badge is set, because `getTabAt` returns null until the
        // mediator has created the tabs. A parse failure still builds the pages but leaves the
        // badges unchanged.
        viewModel.orderStatusBean.observe(this, Observer {
            try {
                val bean= Gson().fromJson<OrderStatusBean>(it, object : TypeToken<OrderStatusBean>(){}.type)
                if (!isSetFragment){
                    setFragment()
                }
                setBadge(0,bean.inStock)
                setBadge(1,bean.toReceived)
                setBadge(2,bean.exception)
                setBadge(3,bean.refund)
            }catch (e : Throwable){
                if (!isSetFragment){
                    setFragment()
                }

                LogUtils.e("e","解析报错 error: "+e)
            }
        })
        // An error result hides all four badges, since `setBadge` shows a badge only when the
        // number is above 0.
        viewModel.orderStatusEx.observe(this, Observer {
            if (!isSetFragment){
                setFragment()
            }
            setBadge(0,0)
            setBadge(1,0)
            setBadge(2,0)
            setBadge(3,0)
        })
    }

    /**
     * The fifth tab never gets a badge here. If `getTabAt` returns null, for example before the
     * tabs exist, the call does nothing.
     */
    private fun setBadge(position: Int,num: Int) {
        val tab = mBinding.tabLayout.getTabAt(position)
        val badge: BadgeDrawable? = tab?.orCreateBadge
        badge?.run {
            // Allows up to 9 characters, so the badge can show large counts, such as 1234, in
            // full.
            maxCharacterCount = 9
            setNumber(num)
            backgroundColor = resources.getColor(R.color.red)
            setVisible(num > 0)
        }
        badge?.let {
            BadgeDrawableReflectUtil.setBadgeDrawable(it)
        }

    }

    override fun initEvent() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: RefreshOrderMineBadgeData) {
        // Fetches again; the `isSetFragment` flag keeps the observers from rebuilding the pages.
        viewModel.getOrderStatus(mActivity)
    }

    private fun setFragment(){
        isSetFragment = true
        // Empties the list first so that a second call cannot leave ten pages.
        if (fragments.size>0){
            fragments.clear()
        }
        fragments.add(OrderMineChildOneFragment.newInstance("1"))
        fragments.add(OrderMineChildTwoFragment.newInstance("2"))
        fragments.add(OrderMineChildThreeFragment.newInstance("3"))
        fragments.add(OrderMineChildFourFragment.newInstance("4"))
        fragments.add(OrderMineChildFiveFragment.newInstance("5"))

        mBinding.viewPager.adapter = ViewPagerAdapter(mActivity, fragments,lifecycle)
        // Keeps all five pages alive off screen instead of recreating them while swiping.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        mBinding.viewPager.isUserInputEnabled = true
        mediator =  TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, true) { tab, position ->
            tab.text = tabs[position].first
        }.apply {
            attach()
        }
    }

    override fun onDestroy() {
        // Unregistered before `super` so that no event reaches this fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
        mediator?.detach()
        super.onDestroy()
    }
}
