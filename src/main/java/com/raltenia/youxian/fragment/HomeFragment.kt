/*
 * Runs the merchant home screen. It holds a ViewPager2 whose pages depend on the stored merchant
 * type, plus an order-taking switch and a camera scan button. initView reads "nowIdentity" and
 * builds the pages through setFragment, initEvent wires the switch and scan button from stored
 * preferences, and initData observes the HomeViewModel results. Type "2" gets two tabs whose page
 * callback restyles the tabs and refreshes the in-stock badge, while type "1" gets one
 * verification page reached by scanning. HomeSwitchMerchant events rebuild the pages, and scan
 * codes returned to onActivityResult go to viewModel.verification.
 */
package com.raltenia.youxian.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentHomeBinding
import com.raltenia.youxian.event_bean.HomeSwitchMerchant
import com.raltenia.youxian.fragment.vm.HomeViewModel
import com.raltenia.youxian.model.OrderStatusBean
import com.raltenia.youxian.model.OrderSwitchBean
import com.raltenia.youxian.model.event.RefreshVerificationAndBadgeData
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.util.hideSoftKeyboard
import com.permissionx.guolindev.PermissionX
import com.yxing.ScanCodeActivity
import com.yxing.ScanCodeConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseVmFragment<FragmentHomeBinding, HomeViewModel>() {

    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    /**
     * Mirrors the stored "isOpen" preference. It changes only after grabOpenBean reports success,
     * and the new value is then written back to preferences.
     */
    private var isOpen: Int = 0   //1表示营业中没差手动抢单功能，0表示网店休息
    private val fragments: MutableList<Fragment> by lazy { ArrayList() }
    /**
     * Last in-stock count parsed from the order status response; the badge shows it only while
     * page 0 is selected.
     */
    var inStock: Int = 0
    /**
     * setFragment only builds pages for "1" and "2"; for any other value it clears the list and
     * changes no views.
     */
    private var merchantType: String = "2" //1表示无人零售商户  2 表示普通类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the launcher has to exist before the fragment is started.
        startActivityLaunch =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                val intent = result.data
                val resultCode = result.resultCode
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            val bundle = Bundle()
            val mFragment = HomeFragment()
            mFragment.arguments = bundle

            return mFragment
        }
    }

    override fun bindView() = FragmentHomeBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Falls back to "2", the two-tab layout, when no identity has been stored.
        merchantType = SharedPreUtils.getInstance().getParam("nowIdentity", "2") as String
        setFragment()
    }

    override fun initEvent() {
        mBinding.ivScan.setOnClickListener {
            checkPermission()
        }
        //营业状态
        isOpen = SharedPreUtils.getInstance().getParam("isOpen", 0) as Int
        val merchantId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
        if (isOpen == 1) {
            mBinding.ivSwitch.setImageResource(R.mipmap.icon_switch_open)
        } else {
            mBinding.ivSwitch.setImageResource(R.mipmap.icon_switch_close)
        }
        // Sends the opposite of the current state. Because isOpen only flips when the response
        // arrives, several taps before then all send the same value.
        mBinding.ivSwitch.setOnClickListener {
            if (isOpen == 1) {
                viewModel.grabOpen(mActivity, "0", merchantId)
            } else {
                viewModel.grabOpen(mActivity, "1", merchantId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge count on every resume; the observer shows it only while page 0 is
        // selected.
        viewModel.getOrderStatus(mActivity)

    }

    override fun initData() {

        viewModel.verificationBean.observe(this) {
            // Tells other subscribers to refresh after a successful verification; the string is
            // passed on unchanged.
            EventBus.getDefault().post(RefreshVerificationAndBadgeData("1,3"))
            ToastUtils.showShort(it)
            dismissLoading()
        }
        viewModel.verificationEx.observe(this) {
            dismissLoading()
        }

        //修改抢单开关状态 0表示停止抢单   1表示开启抢单
        viewModel.grabOpenBean.observe(this) {
            // Flips the local state instead of reading it from the response, so each success is
            // taken to mean the requested value was applied.
            if (isOpen == 1) {
                //1表示营业中没差手动抢单功能，0表示网店休息
                isOpen = 0
                mBinding.ivSwitch.setImageResource(R.mipmap.icon_switch_close)
            } else {
                isOpen = 1
                mBinding.ivSwitch.setImageResource(R.mipmap.icon_switch_open)
            }
            //通知子页面  抢单开关打开还是关闭
            EventBus.getDefault().post(OrderSwitchBean(isOpen))
            SharedPreUtils.getInstance().putParam("isOpen", isOpen)
        }
        viewModel.grabOpenEx.observe(this) {
        }

        viewModel.orderStatusBean.observe(this) {
            try {
                // A malformed or non-matching JSON string throws here, and the catch hides the
                // badge. For example, inStock 5 on page 0 shows "5", while 0 or page 1 hides it.
                val orderStatus = Gson().fromJson<OrderStatusBean>(
                    it,
                    object : TypeToken<OrderStatusBean?>() {}.type
                )
                inStock = orderStatus.inStock
                if (inStock > 0 && mBinding.viewPager.currentItem == 0) {
                    mBinding.tvNum.text = "" + inStock
                    mBinding.tvNum.visibility = View.VISIBLE
                } else {
                    mBinding.tvNum.visibility = View.GONE
                }

            } catch (e: Throwable) {
                mBinding.tvNum.visibility = View.GONE
                LogUtils.e("e", "解析报错 error: $e")
            }

        }
        viewModel.orderStatusEx.observe(this) {
            mBinding.tvNum.visibility = View.GONE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: HomeSwitchMerchant) {
        // A repeated event for the current type is ignored, so the pages are rebuilt only when the
        // type actually changes.
        if (merchantType != event.type) {
            merchantType = event.type
            if (merchantType == "1") {
                // Leaving type "2" drops the tab callback; switching back re-registers it in
                // setFragment, so it is never registered twice.
                mBinding.viewPager.unregisterOnPageChangeCallback(changeCallback)
            }
            setFragment()
        }
    }

    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        //当前选中的position
        override fun onPageSelected(position: Int) {
            // Only positions 0 and 1 exist, and only in the two-tab layout.
            when (position) {
                0 -> {
                    mBinding.tvOrderCenter.setTextColor(resources.getColor(R.color.white))
                    mBinding.tvOrderMine.setTextColor(resources.getColor(R.color.black_3))
                    mBinding.tvOrderCenter.setBackgroundResource(R.drawable.shape_main_4)
                    mBinding.tvOrderMine.setBackgroundResource(0)
                    viewModel.getOrderStatus(mActivity)
                }

                1 -> {
                    mBinding.tvOrderCenter.setTextColor(resources.getColor(R.color.black_3))
                    mBinding.tvOrderMine.setTextColor(resources.getColor(R.color.white))
                    mBinding.tvOrderCenter.setBackgroundResource(0)
                    mBinding.tvOrderMine.setBackgroundResource(R.drawable.shape_main_4)
                    mBinding.tvNum.visibility = View.GONE
                }
            }
        }
    }

    private fun setFragment() {

        // Emptied first so the pages from the previous type are not kept.
        if (fragments.size > 0) {
            fragments.clear()
        }

        if (merchantType == "2") {
            mBinding.layoutTable.visibility = View.VISIBLE
            mBinding.tvOrderMineTwo.visibility = View.INVISIBLE
            mBinding.ivScan.visibility = View.GONE
            mBinding.ivSwitch.visibility = View.VISIBLE
            fragments.add(OrderCenterFragment.newInstance())
            fragments.add(OrderMineFragment.newInstance())

            // A new adapter is set on each rebuild, so the pager shows only the freshly added
            // pages.
            mBinding.viewPager.adapter =
                ViewPagerAdapter(mActivity, fragments, lifecycle)
            // Keeps both pages alive when they are offscreen.
            mBinding.viewPager.offscreenPageLimit = fragments.size
            //不允许滑动
            mBinding.viewPager.isUserInputEnabled = false

            mBinding.viewPager.registerOnPageChangeCallback(changeCallback)

            mBinding.tvOrderCenter.setOnClickListener {
                hideSoftKeyboard()
                mBinding.viewPager.setCurrentItem(0, true)
            }

            mBinding.tvOrderMine.setOnClickListener {
                hideSoftKeyboard()
                mBinding.viewPager.setCurrentItem(1, true)
            }

        } else if (merchantType == "1") {
            mBinding.layoutTable.visibility = View.GONE
            mBinding.tvOrderMineTwo.visibility = View.VISIBLE
            mBinding.ivScan.visibility = View.VISIBLE
            mBinding.ivSwitch.visibility = View.GONE

            // Type "1" has a single page, so no page callback or tab listeners are set up.
            fragments.add(VerificationFragment.newInstance())

            mBinding.viewPager.adapter =
                ViewPagerAdapter(mActivity, fragments, lifecycle)
            //不允许滑动
            mBinding.viewPager.isUserInputEnabled = false
        }

    }

    //申请权限
    private fun checkPermission() {
        // Camera is the only permission the scanner needs here.
        val permissions = arrayListOf<String>()
        permissions.add(Manifest.permission.CAMERA)
        // For permissions that were denied, PermissionX shows the reason dialog before asking
        // again.
        PermissionX.init(this).permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "扫码核销需要您同意相机权限才能正常使用", "允许", "拒绝"
                )
            }.request { allGranted, _, deniedList ->
                if (allGranted) {
                    // The scanner gets both the activity and this fragment; its code comes back
                    // through onActivityResult under request code 16.
                    ScanCodeConfig.create(
                        mActivity,this
                    )
                        .setStyle(1002)
                        .setPlayAudio(true)// whether to play a beep sound
                        .buidler().start(ScanCodeActivity::class.java)
                } else {
                    ToastUtils.showLong("您拒绝了相机权限,不能正常扫码")
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans or scans without data end here with nothing done.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 16) {
                val extras: Bundle? = data.extras
                if (extras != null) {
                    val code = extras.getString("code")
                    LogUtils.e("code===$code")
                    // Only a code containing "http" is verified; any other code is just logged.
                    // The loading dialog is closed by the verificationBean or verificationEx
                    // observer.
                    if (code?.contains("http") == true) {
                        showLoading("核销中")
                        viewModel.verification(mActivity, code)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initView so the destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this)
        try {
            // Wrapped so a failure while removing the callback still lets super.onDestroy run.
            mBinding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

}
