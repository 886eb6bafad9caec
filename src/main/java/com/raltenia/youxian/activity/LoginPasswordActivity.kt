/*
 * Runs a phone-and-password login screen: two text watchers keep phone and password in step with
 * the inputs and enable the login button only while both are non-empty. The login click sends the
 * phone and an MD5 hex digest of the password to the view model. A loginBean result is parsed as
 * JSON into LoginBean, saved to SharedPreUtils, used for the push alias, and ends the screen with
 * result 2001, while loginBeanEx carries an error text that is toasted. On first use, a privacy
 * dialog must be accepted or the process is killed.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.activity.vm.LoginModel
import com.raltenia.youxian.base.BaseApplication
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.databinding.ActivityLoginPasswordBinding
import com.raltenia.youxian.dialog.PrivacyNoticeDialog
import com.raltenia.youxian.listener.OnDialogSelectListener
import com.raltenia.youxian.model.LoginBean
import com.raltenia.youxian.net.HttpUtils
import com.raltenia.youxian.util.clickWithTrigger
import com.raltenia.youxian.util.SharedPreUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LoginPasswordActivity : BaseVmActivity<ActivityLoginPasswordBinding, LoginModel>() {

    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null
    private var phone = ""
    private var password = ""
    /**
     * Taken from the launching intent, where a missing extra becomes empty; only "normal" makes a
     * successful login open MainActivity, and the value is passed on to the code-login and
     * forgot-password screens.
     */
    private var loginType = ""
    /**
     * Sequence number for JPushInterface.setAlias; it starts at 1 and is incremented after each
     * call, so a second login in the same instance sends 2.
     */
    private var sequence = 1

    override fun bindView(): ActivityLoginPasswordBinding {
        return ActivityLoginPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).fitsSystemWindows(true).init()

        // Screens opened from here return 2001 once the user has logged in
        startActivityLaunch =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 2001)  finish()
        }
    }

    override fun prepareData(intent: Intent?) {
        loginType = intent?.getStringExtra("loginType") ?: ""
        // Prefills the number saved by the last successful login, and assigns phone directly so it
        // holds the value whenever the watcher is attached.
        val loginPhone = SharedPreUtils.getInstance().getParam("loginPhone", "").toString()
        if(loginPhone.isNotEmpty()) {
            phone = loginPhone
            mBinding.etPhone.setText(phone)
        }
    }

    override fun initView() {
        // Consent is stored as "2", and the default "1" covers a fresh install, so any value other
        // than "2" shows the dialog each time this screen starts.
        val isAgreePrivacy = SharedPreUtils.getInstance().getParam("isAgreePrivacy", "1").toString()
        if(isAgreePrivacy != "2"){

            val dialog = PrivacyNoticeDialog(mActivity)
            dialog.setContent(object : OnDialogSelectListener {
                override fun sure(name: String) {
                    SharedPreUtils.getInstance().putParam("isAgreePrivacy",  "2")
                    // initAfter on the application is reached only after consent has been saved.
                    BaseApplication.getInstance().initAfter()
                }
                override fun cancel(name: String) {
                    // Declining ends the whole process, not just this screen.
                    Process.killProcess(Process.myPid())
                }
            })
            dialog.show()
        }
    }

    override fun initEvent() {
        addTextWatch()

        mBinding.tvLogin.clickWithTrigger{

            // The checkbox gates the request, while the button's enabled state only reflects
            // non-empty input.
            if(this.mBinding.checkbox.isChecked){
                showLoading("登录中")
                viewModel.loginByPassword(mActivity, phone, md5(password))
            }else{
                ToastUtils.showShort("请先阅读并同意隐私政策")
            }
        }

        mBinding.tvToLoginCode.clickWithTrigger{
            val intent =Intent(mActivity, LoginByCodeActivity::class.java)
            intent.putExtra("loginType",loginType)
            // The code screen gets a trimmed copy of the number, whereas password login sends
            // phone as typed.
            intent.putExtra("phone",mBinding.etPhone.text.toString().trim())
            startActivityLaunch?.launch(intent)
        }

        mBinding.tvForgetPassword.clickWithTrigger{
            val intent = Intent(mActivity, ForgetPasswordActivity::class.java)
            intent.putExtra("loginType",loginType)
            startActivityLaunch?.launch(intent)
        }

        mBinding.tvBusinessCheck.clickWithTrigger {
            val intent = Intent(mActivity, BusinessCheckActivity::class.java)
            startActivity(intent)
        }

        mBinding.tvUserAgreement.clickWithTrigger {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", Constant.AGREEMENT_URL)
            intent.putExtra("title", "协议内容")
            startActivity(intent)
        }

        mBinding.tvPrivacyPolicy.clickWithTrigger {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", Constant.PRIVATE_URL_MI)
            intent.putExtra("title", "隐私政策")
            startActivity(intent)
        }
    }

    override fun initData() {
        viewModel.loginBean.observe(this) {
            dismissLoading()
            try {
                // Any exception from parsing or saving jumps to the catch below, so later steps
                // are skipped, the screen stays open, and only a failure toast is shown.
                val personBean: LoginBean = Gson().fromJson(it, object : TypeToken<LoginBean?>() {}.type)
                SharedPreUtils.getInstance().putParam("token", personBean.token)
                // This saved number is what prepareData prefills next time.
                SharedPreUtils.getInstance().putParam("loginPhone",  phone)
                SharedPreUtils.getInstance().putParam("merchant_id", personBean.merId)
                SharedPreUtils.getInstance().putParam("user_id", personBean.id)

                SharedPreUtils.getInstance().putParam("nowIdentity", personBean.nowIdentity)

                JPushInterface.setAlias(mActivity, sequence++, personBean.id)
                if(loginType == "normal"){
                    startActivity(Intent(mActivity, MainActivity::class.java))
                }

                // 2001 is the same code the launcher above checks, so a caller using that
                // convention also learns the login succeeded.
                setResult(2001)
                finish()
            } catch (e: Throwable) {
                LogUtils.e("e", "解析报错 error: $e")
                ToastUtils.showShort("登录失败")
            }
        }

        // Failure path: the loading dialog is closed and the message from the view model is
        // toasted as is.
        viewModel.loginBeanEx.observe(this) {
            dismissLoading()
            ToastUtils.showShort(it)
        }
    }

    /**
     * Only afterTextChanged does work; both watchers copy the whole field text and recompute the
     * button state.
     */
    private fun addTextWatch(){
        this.mBinding.etPhone.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                phone = this@LoginPasswordActivity.mBinding.etPhone.text.toString()

                setGetCodeAndLoginState()
            }
        })

        this.mBinding.etPassword.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                password = this@LoginPasswordActivity.mBinding.etPassword.text.toString()
                setGetCodeAndLoginState()
            }
        })
    }

    private fun setGetCodeAndLoginState(){
        // Whitespace counts as content, so a phone of " " still enables the button.
        this.mBinding.tvLogin.isEnabled = phone.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, or "" for null or empty input or when MD5
     * is unavailable.
     */
    private fun md5(string: String?): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        try {
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            val bytes: ByteArray = digest.digest(string!!.toByteArray(Charsets.UTF_8))
            val stringBuilder = StringBuilder()
            for (b in bytes) {
                // Masking with 0xff turns a signed byte such as -1 into 255 ("ff"), and a value of
                // 10 gives "a", which is padded below to "0a", so every byte yields two characters
                // and the result is 32 long.
                var temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                stringBuilder.append(temp)
            }
            return stringBuilder.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }

    // Cancel pending requests before the activity goes away
    override fun onDestroy() {
        if(HttpUtils.getInstance() != null) {
            HttpUtils.getInstance().onCancel()
        }
        super.onDestroy()

    }
}
