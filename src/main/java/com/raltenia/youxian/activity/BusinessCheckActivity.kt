/*
 * Collects a merchant sign-up application and sends it through the view model's businessCheck
 * call. The application is made of text fields, a market picked from a spinner, a phone
 * verification code and three uploaded images. Each input is kept in a private string field, and
 * every text watcher, spinner pick and upload result re-runs setGetCodeAndLoginState, which
 * enables submit only when all eight required strings are non-empty. An image goes from
 * checkPermission to ImageSelector, comes back through onActivityResult, is compressed by Luban
 * and is uploaded with viewModel.upImage; the returned string is stored in the slot named by
 * upImageType. Results and errors arrive as LiveData observed in initData, and each observer
 * dismisses the loading dialog.
 */
package com.raltenia.youxian.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.LoginModel
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityBusinessCheckBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.model.MarketBean
import com.raltenia.youxian.model.MarketBeanItem
import com.raltenia.youxian.util.GlideUtil
import com.raltenia.youxian.util.SharedPreUtils
import com.permissionx.guolindev.PermissionX
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class BusinessCheckActivity : BaseVmActivity<ActivityBusinessCheckBinding, LoginModel>() {

    /**
     * Request code handed to ImageSelector and matched again in onActivityResult; both sides read
     * this one field, so they stay in step.
     */
    private var REQUEST_CODE: Int = 0
    /**
     * Created once in initView, started by the get-code click, and cancelled on a send error or in
     * onDestroy.
     */
    private var mTimer: CountDownTimer? = null
    private var toolbarBinding: PublicToolbarBinding? = null

    /**
     * Each of these fields mirrors one form input; an empty string means not yet supplied, which
     * keeps tvSubmit disabled.
     */
    private var marketId = ""
    private var merchantName = ""
    private var phone = ""
    private var code = ""
    private var contractPeople = ""
    private var identityFront = ""
    private var identityBack = ""
    private var businessLicense = ""
    /**
     * "2" is set by the market-merchant tab and "1" by the service-merchant tab; the value is sent
     * as is to businessCheck and plays no part in enabling submit.
     */
    private var applyType = "2"

    //上传图片类型
    private var upImageType = 1

    /**
     * Parsed market entries; marketList holds their names at the same indices, so a spinner
     * position maps straight back to an entry here.
     */
    private val marketData: ArrayList<MarketBeanItem> by lazy {
        ArrayList()
    }
    private val marketList: ArrayList<String> by lazy {
        ArrayList()
    }

    override fun bindView(): ActivityBusinessCheckBinding {
        return ActivityBusinessCheckBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        //验证码倒计时
        if (mTimer == null) {
            // 60,000 ms in total with a 1,000 ms tick; the label shows whole seconds left, so at
            // 42,700 ms remaining 42700 / 1000 gives "42s". onFinish re-enables the button.
            mTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.tvGetCode.text =
                        (millisUntilFinished / 1000).toString() + "s"
                }

                override fun onFinish() {
                    mBinding.let {
                        mBinding.tvGetCode.isEnabled = true
                        mBinding.tvGetCode.text = "获取验证码"
                    }
                }
            }
        }
    }

    /**
     * Recomputed from scratch after every input change rather than tracked step by step; despite
     * the name it only toggles tvSubmit, while tvGetCode is driven by the timer, the send click
     * and prepareData.
     */
    private fun setGetCodeAndLoginState() {
        mBinding.let {
            //通过判断触发对应的样式
            it.tvSubmit.isEnabled =
                phone.isNotEmpty() && code.isNotEmpty() && merchantName.isNotEmpty()
                        && identityFront.isNotEmpty() && identityBack.isNotEmpty()
                        && businessLicense.isNotEmpty() && marketId.isNotEmpty()
                        && contractPeople.isNotEmpty()
        }
    }

    override fun initEvent() {
        addTextWatch()
        mBinding.let {
            //切换客户类型--市场商家
            it.tvMarketMerchant.setOnClickListener {
                // The guard skips restyling when this tab is already chosen; the two tab views
                // swap colors and backgrounds so that one of them looks active.
                if (applyType != "2") {
                    applyType = "2"
                    mBinding.tvMarketMerchant.setTextColor(resources.getColor(R.color.main_color))
                    mBinding.tvMarketMerchant.setBackgroundResource(R.drawable.select_main_empty_2)
                    mBinding.tvServiceMerchant.setTextColor(resources.getColor(R.color.black_3))
                    mBinding.tvServiceMerchant.setBackgroundResource(R.drawable.select_gray_f3_2)
                }
            }
            //非市场--服务商家
            it.tvServiceMerchant.setOnClickListener {
                if (applyType != "1") {
                    applyType = "1"
                    mBinding.tvMarketMerchant.setTextColor(resources.getColor(R.color.black_3))
                    mBinding.tvMarketMerchant.setBackgroundResource(R.drawable.select_gray_f3_2)
                    mBinding.tvServiceMerchant.setTextColor(resources.getColor(R.color.main_color))
                    mBinding.tvServiceMerchant.setBackgroundResource(R.drawable.select_main_empty_2)
                }
            }

            //发送验证码
            it.tvGetCode.setOnClickListener {
                // Only emptiness is checked here; no format check is done on the number.
                if (phone.isEmpty()) {
                    ToastUtils.showShort("请先输入联系电话")
                    return@setOnClickListener
                }
                // The button is disabled and the countdown started before the request returns, so
                // repeated taps cannot send again; the codeBeanEx observer undoes both on failure.
                showLoading("发送中")
                mBinding.let {
                    mBinding.tvGetCode.isEnabled = false
                }
                mTimer?.start()

                viewModel.getCode(mActivity, phone)
            }

            //上传身份证正面
            it.rvIdentityFront.setOnClickListener {
                // The type has to be set before checkPermission, because the upload observer reads
                // upImageType when the result comes back to decide which field and view receive
                // the image.
                upImageType = 1
                checkPermission()
            }

            //上传身份证背面
            it.rvIdentityBack.setOnClickListener {
                upImageType = 2
                checkPermission()
            }

            //上传营业执照
            it.rvBusinessLicense.setOnClickListener {
                upImageType = 3
                checkPermission()
            }


            //提交入驻申请
            it.tvSubmit.setOnClickListener {
                // Submit is only enabled when every required field is non-empty, so these are the
                // latest values copied in by the watchers, uploads and spinner.
                showLoading("提交中")
                viewModel.businessCheck(
                    mActivity,
                    applyType,
                    marketId,
                    merchantName,
                    phone,
                    code,
                    contractPeople,
                    identityFront,
                    identityBack,
                    businessLicense
                )
            }
        }

    }

    override fun prepareData(intent: Intent?) {
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.toolbarTitle?.text = "商家入驻"
        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }

        // When a login phone was saved, it is copied into both the field and the phone EditText
        // and the get-code button is enabled; with an empty stored value nothing changes here.
        val loginPhone =
            SharedPreUtils.getInstance().getParam("loginPhone", "").toString()
        if (loginPhone.isNotEmpty()) {
            phone = loginPhone
            mBinding.etMerchantPhone.setText(phone)
            mBinding.tvGetCode.isEnabled = true
        }
    }

    override fun initData() {
        viewModel.let {
            // Market loading starts with no loading dialog shown; the marketBean observer below
            // fills the spinner.
            viewModel.getMarketData(mActivity)

            //获取验证码
            viewModel.codeBean.observe(this, {
                dismissLoading()
                ToastUtils.showShort(it)
            })
            viewModel.codeBeanEx.observe(this, {
                dismissLoading()

                // Resets the countdown button so the user can ask for a new code after a failed
                // send.
                mTimer!!.cancel()
                mBinding.tvGetCode.isEnabled = true
                mBinding.tvGetCode.text = "获取验证码"
                ToastUtils.showShort(it)
            })

            //获取市场
            viewModel.marketBean.observe(this, {
                dismissLoading()
                try {//以防解析报错、导致异常
                    // The response is added wholesale to marketData, so MarketBean holds
                    // MarketBeanItem entries; a parse failure is caught below and only logged,
                    // leaving the spinner as it was.
                    val bean: MarketBean =
                        Gson().fromJson(it, object : TypeToken<MarketBean>() {}.type)
                    // Both lists are cleared before refilling so names and ids stay aligned by
                    // index if this observer fires again.
                    if (marketData.size > 0) marketData.clear()
                    marketData.addAll(bean)
                    if (marketList.size > 0) marketList.clear()
                    for (i in marketData.indices) {
                        marketList.add(marketData[i].name)
                    }

                    // A new adapter is built on every load, so the spinner always shows the latest
                    // marketList.
                    initSpinnerMarket()
                } catch (e: Throwable) {
                    LogUtils.e("e", "解析报错 error: $e")
                }
            })
            viewModel.marketEx.observe(this, {
                dismissLoading()
                ToastUtils.showShort(it)
            })

            //上传图片
            viewModel.upImageBean.observe(this, Observer {
                dismissLoading()
                try {//以防解析报错、导致异常

                    //1：身份证正面，2：身份证背面，3：营业执照
                    when (upImageType) {
                        1 -> {
                            identityFront = it
                            GlideUtil.setImage(
                                mActivity, identityFront, mBinding.rvIdentityFront
                            )
                        }
                        2 -> {
                            identityBack = it
                            GlideUtil.setImage(
                                mActivity, identityBack, mBinding.rvIdentityBack
                            )
                        }
                        3 -> {
                            businessLicense = it
                            GlideUtil.setImage(
                                mActivity, businessLicense, mBinding.rvBusinessLicense
                            )
                        }
                    }
                    // Rechecks the form, since a newly filled image slot may complete it.
                    setGetCodeAndLoginState()
                } catch (e: Throwable) {
                    LogUtils.e("e", "解析报错 error: $e")
                }
            })
            viewModel.upImageEx.observe(this, {
                dismissLoading()
                ToastUtils.showShort(it)
            })

            //入驻
            viewModel.businessCheckBean.observe(this, {
                dismissLoading()
                try {//以防解析报错、导致异常
                    ToastUtils.showShort(it)
                    // On success the activity closes right after the toast.
                    finish()
                } catch (e: Throwable) {
                    LogUtils.e("e", "解析报错 error: $e")
                }
            })
            viewModel.businessCheckEx.observe(this, {
                dismissLoading()
                ToastUtils.showShort(it)
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the views after the activity is gone.
        mTimer?.cancel()
    }

    /**
     * All four watchers follow one pattern: after every edit the whole text is copied into its
     * field and the submit state is recomputed, so clearing any field disables submit again.
     */
    private fun addTextWatch() {
        mBinding.etMerchantName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                //输入的商家名称
                merchantName = mBinding.etMerchantName.text.toString()
                setGetCodeAndLoginState()
            }
        })
        mBinding.etMerchantPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                //输入的手机号
                phone = mBinding.etMerchantPhone.text.toString()
                setGetCodeAndLoginState()
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                //输入的验证码
                code = mBinding.etCode.text.toString()
                setGetCodeAndLoginState()
            }
        })
        mBinding.etMerchantPeople.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                //输入的 签约人
                contractPeople = mBinding.etMerchantPeople.text.toString()
                setGetCodeAndLoginState()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or with no data, are ignored; "select_result" carries
        // the chosen paths, at most one here since the selector is set to single choice.
        if (requestCode == REQUEST_CODE && data != null) {
            val images = data.getStringArrayListExtra("select_result")
            images?.let {
                getFile(it)//不查找图片,直接获取文件，并压缩
            }
        }
    }

    //检查权限
    private fun checkPermission() {
        var permissionList: MutableList<String> = ArrayList()
        // On Android 11 (API 30) and above, MANAGE_EXTERNAL_STORAGE takes the place of the
        // read/write pair; the camera is requested on both branches because the selector offers
        // taking a photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //安卓11
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.CAMERA)

        } else {
            //普通权限申请
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.CAMERA)
        }

        // PermissionX shows a reason dialog for denied permissions; the picker opens only when
        // every requested permission is granted, otherwise a long toast is shown and nothing else
        // happens.
        PermissionX.init(this)
            .permissions(permissionList)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "上传图片需要您同意以下权限才能正常使用",
                    "允许",
                    "拒绝"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) { //全部授予了
                    ImageSelector.builder()
                        .useCamera(true) //设置是否使用拍照
                        .setSingle(true) //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_CODE)

                } else {
                    ToastUtils.showLong("您拒绝了读取文件权限,不能正常上传图片")
                }
            }
    }

    private fun getFile(images: MutableList<String>) {
        // Luban compresses each given path and onSuccess uploads every compressed file under the
        // part name "multipartFile"; the loading dialog shown in onStart is dismissed by the
        // upload observers or by onError.
        Luban.with(this)
            .load(images)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    showLoading("图片上传中")
                }

                override fun onSuccess(file: File) {
                    viewModel.upImage(mActivity, "multipartFile", file)
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败")
                    e.printStackTrace()
                }
            }).launch()
    }

    //所有市场
    private fun initSpinnerMarket() {
        // The same item layout serves both the closed spinner and its dropdown rows.
        val adapter = ArrayAdapter(this, R.layout.item_spinner_14, marketList)
        adapter.setDropDownViewResource(R.layout.item_spinner_14)
        mBinding.spinnerChooseMer.adapter = adapter
        mBinding.spinnerChooseMer.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View, position: Int, id: Long
                ) {
                    // position indexes marketList, which was filled in the same order as
                    // marketData, so the id picked here belongs to the name shown. A
                    // Spinner also reports its starting item once it has an adapter, so marketId
                    // gets the first market before any tap.
                    marketId = marketData[position].id
                    setGetCodeAndLoginState()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }


}
