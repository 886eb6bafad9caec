/*
 * Lets a merchant request a withdrawal of their available balance to WeChat, Alipay or a bank
 * card. prepareData takes "type" and "withdrawMoney" from the launching intent, and initData asks
 * the view model for saved withdrawal settings, whose result fills the form and preselects a
 * method. withdrawType is the shared selection state: setWithdrawType changes it and the visible
 * layouts, the submit handler checks the fields that method needs, and an uploaded image becomes
 * the QR code of whichever method is selected when the upload returns. A QR code goes through a
 * permission check, a single-image picker, Luban compression and then viewModel.upImage.
 */
package com.raltenia.youxian.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.WithdrawModel
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityWithdrawBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.model.UpImageBean
import com.raltenia.youxian.model.WithdrawConfigBean
import com.raltenia.youxian.util.GlideUtil
import com.raltenia.youxian.util.SharedPreUtils
import com.permissionx.guolindev.PermissionX
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class MerWithdrawActivity: BaseVmActivity<ActivityWithdrawBinding, WithdrawModel>() {
    private var toolbarBinding: PublicToolbarBinding?=null

    private var merchantId = ""
    /**
     * Starts at 1, so setWithdrawType(1) returns at once until another method has been picked; the
     * WeChat selection shown at first is whatever the layout itself draws.
     */
    private var withdrawType = 1// 1 微信提现 2 支付宝提现 3 银行卡提现
    /**
     * Comes from the intent: "2" hides Alipay and bank and forces WeChat when the settings arrive,
     * and it is passed unchanged as the last argument of every withdrawals call.
     */
    var type = ""
    /**
     * Kept as the string from the intent; it is both displayed and copied verbatim by "withdraw
     * all".
     */
    private var withdrawMoney = "0"//可提现金额
    /**
     * An empty URL means no code is known for that method, and submitting with WeChat or Alipay
     * selected is refused while the matching URL is empty.
     */
    var withdrawQrCodeWei = ""//微信收款二维码url
    var withdrawQrCodeAlipay = ""//支付宝收款二维码url


    /**
     * Passed to ImageSelector and matched again in onActivityResult to pick out the picker's
     * result.
     */
    private var REQUEST_CODE = 0

    override fun bindView(): ActivityWithdrawBinding=ActivityWithdrawBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.tvBackDesc?.text ="提现"
        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }
        // Both extras are required: a missing one makes getStringExtra return null and the as
        // String cast throws.
        type =intent!!.getStringExtra("type") as String
        withdrawMoney = intent.getStringExtra("withdrawMoney") as String
        mBinding.tvWithdrawMoney.text =withdrawMoney
        // With type "2" only the WeChat option stays visible.
        if (type=="2"){
            mBinding.layoutAlipay.visibility =View.GONE
            mBinding.layoutBank.visibility =View.GONE
        }
    }


    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init()

        merchantId = SharedPreUtils.getInstance().getParam("merchant_id","") as String

        // Closed by either the settings result or the settings error observer in initData.
        showLoading("获取提现信息中")
    }

    override fun initEvent() {

        mBinding.tvWithdrawAll.setOnClickListener {
            mBinding.etMoney.setText(withdrawMoney)
        }

        mBinding.layoutWeiXin.setOnClickListener {
            setWithdrawType(1)
        }

        mBinding.layoutAlipay.setOnClickListener {
            setWithdrawType(2)
        }

        mBinding.layoutBank.setOnClickListener {
            setWithdrawType(3)
        }

        // Guards against stacking confirmation dialogs from repeated taps; it is cleared only when
        // the dialog is dismissed.
        var isShow = false
        mBinding.tvWithdraw.setOnClickListener {
            // Every check below only tests for empty text and stops at the first missing field
            // with a toast; the amount is not compared with withdrawMoney here.
            if (mBinding.etMoney.text.toString().isEmpty()){
                ToastUtils.showShort("请输入要提现的金额")
                return@setOnClickListener
            }

            // WeChat and Alipay share the name and phone fields, but each needs its own QR code
            // URL.
            if (withdrawType ==1 || withdrawType ==2){
                if (mBinding.etName.text.toString().isEmpty()){
                    ToastUtils.showShort("请输入姓名")
                    return@setOnClickListener
                }
                if (mBinding.etPhoneNum.text.toString().isEmpty()){
                    ToastUtils.showShort("请输入提现的手机账号")
                    return@setOnClickListener
                }

                if (withdrawType ==1){
                    if (withdrawQrCodeWei.isEmpty()){
                        ToastUtils.showShort("请上传微信收款二维码")
                        return@setOnClickListener
                    }
                }else if (withdrawType ==2){
                    if (withdrawQrCodeAlipay.isEmpty()){
                        ToastUtils.showShort("请上传支付宝收款二维码")
                        return@setOnClickListener
                    }
                }

            }else if (withdrawType ==3){
                // Bank withdrawals need bank name, card number and opening address instead of a QR
                // code.
                if (mBinding.etBankName.text.toString().isEmpty()){
                    ToastUtils.showShort("请输入提现的银行名称")
                    return@setOnClickListener
                }
                if (mBinding.etBankCareNum.text.toString().isEmpty()){
                    ToastUtils.showShort("请输入提现的银行卡号")
                    return@setOnClickListener
                }
                if (mBinding.etBankOpeningAddress.text.toString().isEmpty()){
                    ToastUtils.showShort("请输入提现的银行开户地址")
                    return@setOnClickListener
                }
            }
            if (!isShow){
                isShow =true
                val cancelOrSureDialog = CancelOrSureDialog(mActivity)
                cancelOrSureDialog.setContent("确认提现吗？",object : CancelOrSureDialog.OnSelectListener{
                    override fun sure() {
                        showLoading("提现中")
                        // Each branch sends a channel key ("wechat", "alipay" or "bank") with the
                        // form values, filling the slots that do not apply with empty strings; the
                        // bank call still sends etName, which is not checked for that method.
                        when(withdrawType){
                            1 ->{
                                viewModel.withdrawals(mActivity,"wechat",mBinding.etMoney.text.toString(),mBinding.etName.text.toString(),mBinding.etPhoneNum.text.toString(),
                                    withdrawQrCodeWei,"","","",type)
                            }
                            2 ->{
                                viewModel.withdrawals(mActivity,"alipay",mBinding.etMoney.text.toString(),mBinding.etName.text.toString(),mBinding.etPhoneNum.text.toString(),
                                    withdrawQrCodeAlipay,"","","",type)
                            }
                            3 ->{
                                viewModel.withdrawals(mActivity,"bank",mBinding.etMoney.text.toString(),mBinding.etName.text.toString(),"","",
                                    mBinding.etBankName.text.toString(),mBinding.etBankCareNum.text.toString(),mBinding.etBankOpeningAddress.text.toString(),type)
                            }
                        }
                    }
                })
                cancelOrSureDialog.show()
                // Set after show and fires for both confirm and cancel, so a new dialog can open
                // once this one closes.
                cancelOrSureDialog.setOnDismissListener {
                    isShow =false
                }
            }
        }

        // Starts the upload path: permissions, picker, compression, upload.
        mBinding.ivQrCode.setOnClickListener {
            checkPermission()
        }
    }

    /**
     * The parameter shadows the field type. Reselecting the current method does nothing; otherwise
     * the three icons and the two layouts are swapped, and for WeChat or Alipay the shared
     * ivQrCode is redrawn, while the bank case leaves it as it was.
     */
    private fun setWithdrawType(type : Int){
        when(type){
            1 ->{//微信提现
                if (withdrawType==1){
                    return
                }
                withdrawType =1
                mBinding.ivWeiXin.setImageResource(R.mipmap.icon_withdraw_selected)
                mBinding.ivAlipay.setImageResource(R.mipmap.icon_withdraw_unselected)
                mBinding.ivBank.setImageResource(R.mipmap.icon_withdraw_unselected)

                mBinding.layoutWeiAlipay.visibility =View.VISIBLE
                mBinding.layoutBankView.visibility =View.GONE
                // Both wallet methods share one ivQrCode, so switching shows that method's saved
                // code or the upload placeholder.
                if (withdrawQrCodeWei.isEmpty()){
                    mBinding.ivQrCode.setImageResource(R.mipmap.icon_up_image)
                }else{
                    //已上传
                    GlideUtil.setImage(mActivity,withdrawQrCodeWei,mBinding.ivQrCode)
                }

            }
            2 ->{//支付宝提现
                if (withdrawType==2){
                    return
                }
                withdrawType =2
                mBinding.ivWeiXin.setImageResource(R.mipmap.icon_withdraw_unselected)
                mBinding.ivAlipay.setImageResource(R.mipmap.icon_withdraw_selected)
                mBinding.ivBank.setImageResource(R.mipmap.icon_withdraw_unselected)

                mBinding.layoutWeiAlipay.visibility =View.VISIBLE
                mBinding.layoutBankView.visibility =View.GONE
                if (withdrawQrCodeAlipay.isEmpty()){
                    mBinding.ivQrCode.setImageResource(R.mipmap.icon_up_image)
                }else{
                    //已上传
                    GlideUtil.setImage(mActivity,withdrawQrCodeAlipay,mBinding.ivQrCode)
                }
            }
            3 ->{//银行卡提现
                if (withdrawType==3){
                    return
                }
                withdrawType =3
                mBinding.ivWeiXin.setImageResource(R.mipmap.icon_withdraw_unselected)
                mBinding.ivAlipay.setImageResource(R.mipmap.icon_withdraw_unselected)
                mBinding.ivBank.setImageResource(R.mipmap.icon_withdraw_selected)

                mBinding.layoutWeiAlipay.visibility =View.GONE
                mBinding.layoutBankView.visibility =View.VISIBLE
            }
        }
    }

    override fun initData() {
        // The response arrives as a JSON string through withdrawalsConfigBean and is parsed in the
        // observer below.
        viewModel.withdrawalsConfig(mActivity)
        viewModel.withdrawalsConfigBean.observe(this){
            dismissLoading()
            try {
                // A parse failure is caught and logged, leaving the form unfilled, although the
                // loading dialog is already closed.
                val withdrawConfigBean= Gson().fromJson<WithdrawConfigBean>(it, object : TypeToken<WithdrawConfigBean>() {}.type)
                if (!withdrawConfigBean.realName.isNullOrEmpty()){
                    mBinding.etName.setText(withdrawConfigBean.realName)
                }
                if (!withdrawConfigBean.wechatQrcodeUrl.isNullOrEmpty()){
                    withdrawQrCodeWei = withdrawConfigBean.wechatQrcodeUrl
                    // WeChat may already be selected, and then setWithdrawType(1) draws nothing.
                    if (withdrawType == 1) GlideUtil.setImage(mActivity, withdrawQrCodeWei, mBinding.ivQrCode)
                }
                // Only stored; it is drawn when the user or the when block below switches to
                // Alipay.
                if (!withdrawConfigBean.alipayQrcodeUrl.isNullOrEmpty()){
                    withdrawQrCodeAlipay = withdrawConfigBean.alipayQrcodeUrl
                }
                if (!withdrawConfigBean.bankName.isNullOrEmpty()){
                    mBinding.etBankName.setText(withdrawConfigBean.bankName)
                }
                if (!withdrawConfigBean.bankCard.isNullOrEmpty()){
                    mBinding.etBankCareNum.setText(withdrawConfigBean.bankCard)
                }
                if (!withdrawConfigBean.bankAddress.isNullOrEmpty()){
                    mBinding.etBankOpeningAddress.setText(withdrawConfigBean.bankAddress)
                }
                // settlementType picks the preselected method and which account code fills the
                // phone field. Any other value keeps the current selection. Type "2" shows only
                // WeChat, so WeChat is taken whatever the setting.
                when(if (type == "2") "wechat" else withdrawConfigBean.settlementType){
                    "wechat" ->{//微信提现
                        // For example, settlementType "alipay" with type "1" puts alipayCode into
                        // the phone field and calls setWithdrawType(2), which hides the bank
                        // layout and draws the stored Alipay code.
                        if (!withdrawConfigBean.wechatCode.isNullOrEmpty()){
                            mBinding.etPhoneNum.setText(withdrawConfigBean.wechatCode)
                        }
                        setWithdrawType(1)
                    }
                    "alipay" ->{//支付宝提现
                        if (!withdrawConfigBean.alipayCode.isNullOrEmpty()){
                            mBinding.etPhoneNum.setText(withdrawConfigBean.alipayCode)
                        }
                        setWithdrawType(2)
                    }
                    "bank" -> setWithdrawType(3)
                }

            }catch (e : Throwable){
                LogUtils.e("e","解析报错 error: $e")
            }
        }

        // A failed settings request only closes the loading dialog; the form stays empty and the
        // default selection remains.
        viewModel.withdrawalsConfigEx.observe(this){
            dismissLoading()
        }

        // The success message from the view model is shown as a toast and the screen stays open.
        viewModel.withdrawBean.observe(this){
            dismissLoading()
            ToastUtils.showShort(it)
        }

        viewModel.withdrawEx.observe(this){
            dismissLoading()
        }

        viewModel.upImageBean.observe(this){
            dismissLoading()
            try {
                // The URL is assigned by withdrawType at the moment the result arrives, so
                // switching methods during an upload stores it for the newly selected one; with
                // bank selected it is stored nowhere but still drawn into the hidden ivQrCode.
                val upImageBean= Gson().fromJson<UpImageBean>(it, object : TypeToken<UpImageBean>() {}.type)
                if (withdrawType==1){
                    withdrawQrCodeWei = upImageBean.url
                }else if (withdrawType==2){
                    withdrawQrCodeAlipay = upImageBean.url
                }
                GlideUtil.setImage(mActivity,upImageBean.url,mBinding.ivQrCode)
            }catch (e : Throwable){
                LogUtils.e("e","解析报错 error: $e")
            }
        }

        // The error text from the view model is shown directly as a toast.
        viewModel.upImageEx.observe(this){
            ToastUtils.showShort(it)
            dismissLoading()
        }
    }

    private fun checkPermission() {
        val permissionList = ArrayList<String>()
        // On API 30 and above the request is MANAGE_EXTERNAL_STORAGE plus CAMERA; below that it is
        // write and read storage plus CAMERA. The picker opens only if every requested permission
        // is granted.
        if (Build.VERSION.SDK_INT >= 30){
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.CAMERA)
        }else{
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.CAMERA)
        }
        PermissionX.init(this).permissions(permissionList).onExplainRequestReason { scope, deniedList -> scope.showRequestReasonDialog(deniedList, "上传图片需要您同意以下权限才能正常使用", "允许","拒绝") }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Single selection with camera capture allowed; the chosen path comes back
                    // through onActivityResult under REQUEST_CODE.
                    ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_CODE) // 打开相册
                }else{
                    ToastUtils.showLong("您拒绝了读取文件权限,不能正常上传图片")
                }
            }
    }

    /**
     * Luban compresses each given path and calls onSuccess once per output file, so one picked
     * image leads to one upImage call. onStart opens the loading dialog, which the upload
     * observers or onError close.
     */
    private fun getFile(images: List<String>) {
        Luban.with(this).load(images).setCompressListener(object : OnCompressListener{
            override fun onStart() {
                showLoading("收款码上传中")
            }

            override fun onSuccess(file: File) {
                viewModel.upImage(mActivity,"file",file)
            }

            override fun onError(e: Throwable) {
                dismissLoading()
                ToastUtils.showShort("收款码上传失败")
                e.printStackTrace()
            }
        }).launch()
    }

    /**
     * resultCode is not checked; a cancelled pick normally has no data or no "select_result" list
     * and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE){
            if (data!=null){
                val images = data.getStringArrayListExtra("select_result")
                if (images != null){
                    getFile(images)
                }
            }
        }
    }
}
