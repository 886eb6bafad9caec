package com.raltenia.youxian.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Process
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.MainModel
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseApplication
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityMainBinding
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.dialog.PrivacyNoticeDialog
import com.raltenia.youxian.download.UpAppDialog
import com.raltenia.youxian.fragment.HomeFragment
import com.raltenia.youxian.fragment.MessageFragment
import com.raltenia.youxian.fragment.MineFragment
import com.raltenia.youxian.fragment.StoreFragment
import com.raltenia.youxian.jpush.ForegroundService
import com.raltenia.youxian.listener.OnDialogSelectListener
import com.raltenia.youxian.model.VersionUpdateBean
import com.raltenia.youxian.model.event.MainFinish
import com.raltenia.youxian.model.event.RefreshMessageNum
import com.raltenia.youxian.net.HttpUtils
import com.raltenia.youxian.util.NotificationUtil
import com.raltenia.youxian.util.RabbitMQUtils
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.util.TTSUtil
import com.raltenia.youxian.util.hideSoftKeyboard
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页
 */
class MainActivity : BaseVmActivity<ActivityMainBinding, MainModel>() {

    /**
     * pg的当前位置
     */
    private var mCurIndex = 0
    private var upAppDialog: UpAppDialog? = null

    // 定义fragmemnts集合对象
    private val fragments: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    override fun prepareData(intent: Intent?) {
    }

    override fun bindView(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        EventBus.getDefault().register(this);

        if (SharedPreUtils.getInstance().getParam("isAgreePrivacy","1").toString()=="2"){
            agreeAfter()
        }else{
            val dialog = PrivacyNoticeDialog(mActivity)
            dialog.setContent(object : OnDialogSelectListener {
                override fun sure(name: String) {
                    SharedPreUtils.getInstance().putParam("isAgreePrivacy", "2")
                    BaseApplication.getInstance().initAfter()
                    agreeAfter()
                }

                override fun cancel(name: String) {
                    Process.killProcess(Process.myPid())
                }
            })
            dialog.show()
        }

        /**前台service**/
        val intent =
            Intent(applicationContext, ForegroundService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(intent)
        }
    }


    private fun agreeAfter() {
        setFragment()
    }

    override fun initEvent() {
        TTSUtil.getInstance().initTextToSpeech()


        //判断消息通知
        if (!NotificationUtil.getInstance().isNotifyEnabled(mActivity)){
            val dialog = CancelOrSureDialog(mActivity)
            dialog.setContent("未开启消息通知，将收不到抢单通知，是否打开消息通知？", object : CancelOrSureDialog.OnSelectListener {
                override fun sure() {
                    NotificationUtil.getInstance().openNotificationSettings(mActivity)
                }
            })
            dialog.show()
        }
    }

    override fun initData() {
        val code: Int? = AppUtils.getAppVersionCode()

        viewModel.getUnReadMessageNum(mActivity)
        viewModel.checkVersion(mActivity, "$code")

        viewModel.unReadMessageBean.observe(this, Observer {
            if (it != null && Integer.parseInt(it) > 0) {
                mBinding.tvMessageNum.text = it
                mBinding.tvMessageNum.visibility = View.VISIBLE
            } else {
                mBinding.tvMessageNum.visibility = View.GONE
            }
        })

        viewModel.versionBean.observe(this, Observer {
            try {
                val bean: VersionUpdateBean = Gson().fromJson(
                    it,
                    object : TypeToken<VersionUpdateBean>() {}.type
                )
                checkPermission(bean)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        })


        RabbitMQUtils.getInstance().setupConnectionFactory()
        RabbitMQUtils.getInstance().basicConsume(mActivity)

    }

    private fun checkPermission(bean: VersionUpdateBean) {
        val list: MutableList<String> = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            list.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionX.init(this)
            .permissions(list)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "更新软件需要您同意以下权限才能正常使用",
                    "允许",
                    "拒绝"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    if (upAppDialog == null) {
                        upAppDialog =
                            UpAppDialog(mActivity, bean)
                    }
                    upAppDialog?.show()
                } else {
                    ToastUtils.showLong("您拒绝了读取文件权限,软件将不能正常更新")
                }
            }
    }

    private fun setFragment() {
        try {
            //添加frament
            fragments.add(HomeFragment.newInstance())
            fragments.add(MessageFragment.newInstance())
            fragments.add(StoreFragment.newInstance())
            fragments.add(MineFragment.newInstance())

            // 将fragment逐个放入到vp类中
            mBinding.viewPager.setAdapter(
                ViewPagerAdapter(
                    mActivity, fragments,
                    lifecycle
                )
            )

            //设置当前页面
            mBinding.viewPager.setCurrentItem(mCurIndex)
            //设置切换预加载
            mBinding.viewPager.setOffscreenPageLimit(fragments.size)
            //禁止滑动切换
            mBinding.viewPager.setUserInputEnabled(false)

            // 监听page改变事件
            mBinding.viewPager.registerOnPageChangeCallback(changeCallback)


            mBinding.layoutOne.setOnClickListener {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init()
                hideSoftKeyboard()
                mBinding.viewPager.setCurrentItem(0, false)
            }
            mBinding.layoutTwo.setOnClickListener {
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                    .fitsSystemWindows(true).init()
                hideSoftKeyboard()
                mBinding.viewPager.setCurrentItem(1, false)
            }
            mBinding.layoutThree.setOnClickListener {
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                    .fitsSystemWindows(true).init()
                hideSoftKeyboard()
                mBinding.viewPager.setCurrentItem(2, false)
            }
            mBinding.layoutFour.setOnClickListener {
                ImmersionBar.with(this).statusBarColor(R.color.gray_EFF2F0).statusBarDarkFont(true)
                    .fitsSystemWindows(true).init()
                hideSoftKeyboard()
                mBinding.viewPager.setCurrentItem(3, false)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 定义vp类相关监听处理类对象
    private val changeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            /**
             * 页面选中监听
             */
            override fun onPageSelected(position: Int) {
                // 给定值
                mCurIndex = position
                when (position) {
                    0 -> {
                        mBinding.ivOne.setImageResource(R.mipmap.icon_home_one_selected)
                        mBinding.ivTwo.setImageResource(R.mipmap.icon_home_two_unselected)
                        mBinding.ivThree.setImageResource(R.mipmap.icon_home_three_unselected)
                        mBinding.ivFour.setImageResource(R.mipmap.icon_home_four_unselected)

                        mBinding.tvOne.setTextColor(resources.getColor(R.color.main_color))
                        mBinding.tvTwo.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvThree.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvFour.setTextColor(resources.getColor(R.color.black_6))
                    }
                    1 -> {
                        mBinding.ivOne.setImageResource(R.mipmap.icon_home_one_unselected)
                        mBinding.ivTwo.setImageResource(R.mipmap.icon_home_two_selected)
                        mBinding.ivThree.setImageResource(R.mipmap.icon_home_three_unselected)
                        mBinding.ivFour.setImageResource(R.mipmap.icon_home_four_unselected)

                        mBinding.tvOne.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvTwo.setTextColor(resources.getColor(R.color.main_color))
                        mBinding.tvThree.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvFour.setTextColor(resources.getColor(R.color.black_6))
                    }
                    2 -> {
                        mBinding.ivOne.setImageResource(R.mipmap.icon_home_one_unselected)
                        mBinding.ivTwo.setImageResource(R.mipmap.icon_home_two_unselected)
                        mBinding.ivThree.setImageResource(R.mipmap.icon_home_three_selected)
                        mBinding.ivFour.setImageResource(R.mipmap.icon_home_four_unselected)

                        mBinding.tvOne.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvTwo.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvThree.setTextColor(resources.getColor(R.color.main_color))
                        mBinding.tvFour.setTextColor(resources.getColor(R.color.black_6))
                    }
                    3 -> {
                        mBinding.ivOne.setImageResource(R.mipmap.icon_home_one_unselected)
                        mBinding.ivTwo.setImageResource(R.mipmap.icon_home_two_unselected)
                        mBinding.ivThree.setImageResource(R.mipmap.icon_home_three_unselected)
                        mBinding.ivFour.setImageResource(R.mipmap.icon_home_four_selected)

                        mBinding.tvOne.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvTwo.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvThree.setTextColor(resources.getColor(R.color.black_6))
                        mBinding.tvFour.setTextColor(resources.getColor(R.color.main_color))
                    }
                }
            }
        }

    override fun onDestroy() {
        RabbitMQUtils.getInstance().close()
        TTSUtil.getInstance().destroy();
        EventBus.getDefault().unregister(this);
        // 取消注册
        mBinding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        if (HttpUtils.getInstance() != null) {
            HttpUtils.getInstance().onCancel()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: RefreshMessageNum) {
        viewModel.getUnReadMessageNum(mActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: MainFinish) {
        finish()
    }
}
