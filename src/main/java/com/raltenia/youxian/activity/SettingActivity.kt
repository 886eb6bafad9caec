/*
 * Shows and edits account settings: it fills in the nickname, phone and avatar from the launching
 * intent, and lets the user pick a new avatar, log out, or open the password, agreement and
 * privacy pages. The avatar path runs in order: permission check, a single-image pick, the result
 * in onActivityResult, Luban compression, viewModel.upImage, then the upImageBean observer parses
 * the URL and calls updateInfo, whose observer finally redraws the avatar. headUrl is the state
 * shared across these steps. The loading dialog opened when compression starts is closed by
 * whichever callback or observer ends the chain, on success or error.
 */
package com.raltenia.youxian.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.databinding.ActivitySettingBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.fragment.vm.MineModel
import com.raltenia.youxian.model.UpImageBean
import com.raltenia.youxian.model.event.MainFinish
import com.raltenia.youxian.util.GlideUtil
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.util.clickWithTrigger
import com.permissionx.guolindev.PermissionX
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import cn.jpush.android.api.JPushInterface
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * @Description 设置页面
 * @ClassPath com.raltenia.youxian.activity.SettingActivity
 */
class SettingActivity : BaseVmActivity<ActivitySettingBinding, MineModel>() {
    private var toolbarBinding:PublicToolbarBinding?=null
    /**
     * The same value is passed to ImageSelector.start and checked in onActivityResult, so only the
     * selector's result is handled.
     */
    private var REQUEST_CODE:Int=0

    /**
     * Current avatar URL; it is replaced by the uploaded URL before updateInfo and read again to
     * redraw ivHead when the update succeeds.
     */
    private var headUrl=""
    private var phone=""
    /**
     * Sequence number passed to JPushInterface.setAlias; sequence++ hands over the current value
     * and then increments it, so the first logout uses 1 and a second uses 2.
     */
    var sequence:Int=1
    override fun bindView(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        // Binds the shared toolbar from the activity root, so the toolbar views must be part of
        // this screen's layout hierarchy.
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.tvBackDesc?.text = "设置"
        toolbarBinding?.toolbarBack?.setOnClickListener { finish() }

        // The launching screen must supply headUrl, phone and nickname; a missing extra gives
        // null, and the cast to String then throws.
        headUrl=intent?.getStringExtra("headUrl") as String
        phone=intent?.getStringExtra("phone") as String
        val name=intent?.getStringExtra("nickname") as String
        mBinding.etName.setText(name)
        mBinding.tvPhone.text=phone
        GlideUtil.setImage(mActivity, headUrl, mBinding.ivHead)
    }

    override fun initView() {
        //初始化沉浸式
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initEvent() {
        mBinding.ivHead.setOnClickListener {
            checkPermission()
        }
        mBinding.tvExit.clickWithTrigger {
            val dialog = CancelOrSureDialog(mActivity)
            dialog.setContent("确认退出登录吗？",object :CancelOrSureDialog.OnSelectListener{
                override fun sure() {
                    val intent = Intent(mActivity, LoginPasswordActivity::class.java)
                    intent.putExtra("loginType","normal")
                    // The login screen is started before the stored session is cleared, then
                    // MainFinish is posted on EventBus before this screen finishes.
                    startActivity(intent)
                    //退出登录清除 Token
                    SharedPreUtils.getInstance().putParam("token","")
                    SharedPreUtils.getInstance().putParam("merchant_id","")
                    SharedPreUtils.getInstance().putParam("user_id","")
                    //清除当前用户身份类型
                    SharedPreUtils.getInstance().putParam("nowIdentity","");
                    //清除极光推送别名
                    JPushInterface.setAlias(mActivity,  sequence++,"");
                    EventBus.getDefault().post(MainFinish())
                    finish()
                }
            })
            dialog.show()
        }
        mBinding.layoutPasswordChange.clickWithTrigger{
            val intent = Intent(mActivity,ChangePasswordActivity::class.java)
            startActivity(intent)
        }
        mBinding.layoutUserAgreement.clickWithTrigger{
            val intent=Intent(this,WebViewActivity::class.java)
            intent.putExtra("url",Constant.AGREEMENT_URL)
            intent.putExtra("title","协议内容")
            startActivity(intent)
        }
        mBinding.layoutPrivacyPolicy.clickWithTrigger{
            val intent=Intent(this,WebViewActivity::class.java)
            intent.putExtra("url",Constant.PRIVATE_URL_MI)
            intent.putExtra("title","隐私政策")
            startActivity(intent)
        }
    }

    private fun checkPermission() {
        val permissions = java.util.ArrayList<String>()
        // On API 30 (R) and above it requests MANAGE_EXTERNAL_STORAGE plus CAMERA; below that it
        // requests read and write storage plus CAMERA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.CAMERA)
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.CAMERA)
        }
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "上传图片需要您同意以下权限才能正常使用",
                    "允许",
                    "拒绝"
                )
            }
            .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                if (allGranted) {
                    // The selector opens only when every requested permission is granted; if any
                    // is denied, the toast below is shown instead.
                    ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true) //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_CODE)
                } else {
                    ToastUtils.showLong("您拒绝了读取文件权限,不能正常上传图片")
                }
            }
    }

    override fun initData() {
        // The upload result arrives as JSON text; any Throwable while parsing or calling
        // updateInfo is caught, so the loading dialog still closes.
        viewModel.upImageBean.observe(this, Observer<String?> { json: String? ->
            try {
                val upImageBean: UpImageBean =
                    Gson().fromJson<UpImageBean>(json,
                        object : TypeToken<UpImageBean?>() {}.type)
                // The new URL is stored before updateInfo because the updateInfoBean observer
                // redraws from headUrl; the current text of etName is sent along with it.
                headUrl=upImageBean.url
                //图片上传成功 接着调用图片修改接口
                viewModel.updateInfo(mActivity,headUrl,mBinding.etName.text.toString())
            } catch (e: Throwable) {
                LogUtils.e("e", "解析报错 error: $e")
                ToastUtils.showShort("图片上传失败")
                dismissLoading()
            }
        })
        // An upload error ends the chain here, showing the message and closing the loading dialog.
        viewModel.upImageEx.observe(this, Observer<String?> { errorMsg: String? ->
            ToastUtils.showShort(errorMsg)
            dismissLoading()
        })

        viewModel.updateInfoBean.observe(this, Observer<String?> {
            GlideUtil.setImage(mActivity, headUrl, mBinding.ivHead)
            ToastUtils.showShort("图片上传成功")
            dismissLoading()
        })
        // A failed profile update only closes the loading dialog; headUrl already holds the new
        // URL, but ivHead keeps the old picture.
        viewModel.updateInfoEx.observe(this, Observer<String?> {
            dismissLoading()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are skipped; resultCode is not checked.
        if (requestCode == REQUEST_CODE && data != null) {
            // select_result carries the chosen image paths; in single mode at most one is
            // expected.
            val images = data.getStringArrayListExtra("select_result")
            if (images != null) {
                getFile(images)
            }
        }
    }

    /**
     * 用于压缩文件
     */
    private fun getFile(images: List<String>) {
        // onStart opens the loading dialog that later callbacks and observers close; onSuccess
        // passes the compressed file to upImage under the form field name "file".
        Luban.with(this)
            .load(images) //传人要压缩的图片列表
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    showLoading("图片上传中")
                }

                override fun onSuccess(file: File) {
                    viewModel.upImage(mActivity,"file",file)
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败")
                    e.printStackTrace()
                }
            }).launch() //启动压缩
    }
}
