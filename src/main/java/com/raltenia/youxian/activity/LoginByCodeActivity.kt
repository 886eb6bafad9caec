/*
 * Drives a sign-in screen that uses a phone number and a verification code. Text watchers copy
 * both inputs into phone and code, and the login button is enabled only while both are non-empty.
 * Requesting a code disables its button and starts a 60-second countdown, then asks the view model
 * to send the code. A send failure cancels the countdown and restores the button. A login response
 * arrives as JSON text and is parsed into LoginBean; its token and identifiers are stored in
 * shared preferences before the screen sets a result and closes.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.activity.vm.LoginModel
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.databinding.ActivityLoginCodeBinding
import com.raltenia.youxian.model.LoginBean
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.util.clickWithTrigger
import cn.jpush.android.api.JPushInterface

class LoginByCodeActivity : BaseVmActivity<ActivityLoginCodeBinding, LoginModel>()  {

    /**
     * Created once in initView. A code request starts it; a send failure and onDestroy cancel it.
     */
    private var mTimer: CountDownTimer? = null
    private var phone = ""
    private var code = ""
    private var loginType = ""
    /**
     * Sequence number passed to JPush alias calls. The post-increment hands over the current
     * value, so the first login uses 1 and the field then holds 2.
     */
    private var sequence = 1

    override fun bindView(): ActivityLoginCodeBinding {
        return ActivityLoginCodeBinding.inflate(layoutInflater)
    }

    /**
     * Missing extras fall back to empty strings. A pre-filled phone enables the get-code button
     * directly.
     */
    override fun prepareData(intent: Intent?) {
        loginType = intent?.getStringExtra("loginType") ?: ""
        phone = intent?.getStringExtra("phone") ?: ""
        if (phone.isNotEmpty()) {
            mBinding.etPhone.setText(phone)
            mBinding.tvGetCode.isEnabled = true
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        // 60-second countdown before a new code can be requested
        if (null == mTimer) {
            // Runs 60000 ms in total, with a tick every 1000 ms.
            mTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the remainder, so 59500 ms left shows as "59s".
                    mBinding.tvGetCode.text = "${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    mBinding.tvGetCode.isEnabled = true
                    mBinding.tvGetCode.text = "获取验证码"
                }
            }
        }
    }

    private fun setGetCodeAndLoginState() {
        // Both values are kept current by the watchers in addTextWatch.
        mBinding.tvLogin.isEnabled = phone.isNotEmpty() && code.isNotEmpty()
    }

    override fun initEvent() {
        addTextWatch()

        mBinding.tvGetCode.clickWithTrigger {
            showLoading("发送中")
            // The button is disabled and the countdown started before the request, so repeated
            // taps cannot send again until onFinish or a failure re-enables it.
            mBinding.tvGetCode.isEnabled = false
            mTimer?.start()
            viewModel.getCode(mActivity, phone)
        }

        mBinding.tvLogin.clickWithTrigger {
            // Login is sent only when the checkbox is ticked; otherwise a toast is shown and
            // nothing is requested.
            val isChecked = mBinding.checkbox.isChecked
            if (isChecked) {
                showLoading("登录中")
                viewModel.loginByCode(mActivity, phone, code)
            } else {
                ToastUtils.showShort("请先阅读并同意隐私政策")
            }
        }

        mBinding.tvToLoginPassword.clickWithTrigger {
            finish()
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

        // Each success and failure stream dismisses the loading dialog shown by the matching click
        // handler.
        viewModel.codeBean.observe(this) {
            dismissLoading()
            ToastUtils.showShort(it)
        }

        viewModel.codeBeanEx.observe(this) {
            dismissLoading()
            // Relies on initView having created the timer. Cancelling stops onTick, so the label
            // reset below is not overwritten.
            mTimer!!.cancel()
            mBinding.tvGetCode.isEnabled = true
            mBinding.tvGetCode.text = "获取验证码"
            ToastUtils.showShort(it)
        }

        viewModel.loginBean.observe(this) {
            dismissLoading()
            // Any parse or storage error is caught, logged and shown as a generic failure toast,
            // and the screen then stays open.
            try {
                val bean: LoginBean = Gson().fromJson<LoginBean>(it, object : TypeToken<LoginBean>() {}.type)
                SharedPreUtils.getInstance().putParam("token", bean.token)
                SharedPreUtils.getInstance().putParam("loginPhone", phone)
                SharedPreUtils.getInstance().putParam("merchant_id", bean.merId)
                SharedPreUtils.getInstance().putParam("user_id", bean.id)

                SharedPreUtils.getInstance().putParam("nowIdentity", bean.nowIdentity)

                // Only the "normal" login type opens MainActivity. Any other type just returns
                // result 2001 to the caller.
                if ("normal" == loginType) {
                    startActivity(Intent(mActivity, MainActivity::class.java))
                }
                JPushInterface.setAlias(mActivity, sequence++, bean.id)
                setResult(2001)
                finish()
            } catch (e: Throwable){
                LogUtils.e("e", "解析报错 error: $e")
                ToastUtils.showShort("登录失败")
            }
        }

        viewModel.loginBeanEx.observe(this) {
            dismissLoading()
            ToastUtils.showShort(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep updating views after the activity is destroyed.
        mTimer?.cancel()
    }

    private fun addTextWatch() {
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads from the view rather than from s, which gives the same current text.
                phone = mBinding.etPhone.text.toString()
                setGetCodeAndLoginState()
            }

        })
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                code = mBinding.etCode.text.toString()
                setGetCodeAndLoginState()
            }

        })
    }

}
