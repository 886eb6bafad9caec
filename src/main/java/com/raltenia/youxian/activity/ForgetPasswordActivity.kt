/*
 * Drives the forgot-password screen. Four text fields feed the phone, code and two password
 * properties, and the confirm button is enabled only while all four are non-empty. Tapping
 * get-code starts a 60-second countdown on the button and asks LoginModel to send a code; a
 * failure reply stops the countdown and re-enables the button. Confirming submits all four values,
 * and the success reply's JSON is parsed into a LoginBean whose token and ids are stored in
 * SharedPreUtils before the screen closes with result 2001.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.activity.vm.LoginModel
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityForgetPasswordBinding
import com.raltenia.youxian.model.LoginBean
import com.raltenia.youxian.util.SharedPreUtils

class ForgetPasswordActivity : BaseVmActivity<ActivityForgetPasswordBinding, LoginModel>(){
    /**
     * Created once in initView, then started by the get-code click and cancelled on a send-code
     * failure or in onDestroy; both the click and the failure observer expect initView to have
     * created it.
     */
    private var mTimer: CountDownTimer? = null
    private var phone: String = ""
    private var code: String = ""
    private var passwordNew: String = ""
    private var passwordSure: String = ""
    /**
     * Read from the launching intent, defaulting to empty; only the value "normal" makes a
     * successful reset also open MainActivity.
     */
    private var loginType: String = ""
    override fun bindView(): ActivityForgetPasswordBinding {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        loginType= intent?.getStringExtra("loginType")?:""
        // A phone stored under loginPhone pre-fills the field and unlocks the get-code button; an
        // empty stored value leaves both as they are.
        var loginPhone = SharedPreUtils.getInstance().getParam("loginPhone","").toString()
        if (loginPhone.isNotEmpty()) {
            phone = loginPhone
            mBinding.etPhone.setText(phone)
            mBinding.tvGetCode.isEnabled = true
        }
    }
    override fun initView() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).fitsSystemWindows(true).init()
        if (mTimer == null) {
            // Counts down 60000 ms in 1000 ms steps, and onTick shows whole seconds left, so 45300
            // ms remaining displays as 45s.
            mTimer = object : CountDownTimer(1000 * 60.toLong(), 1000) {
                override fun onTick(l: Long) {
                    mBinding.tvGetCode.setText((l / 1000).toString() + "s")
                }

                // Restores the button label and re-enables it so another code can be requested.
                override fun onFinish() {
                    mBinding.tvGetCode.isEnabled = true
                    mBinding.tvGetCode.setText("获取验证码")
                }
            }
        }
    }
    private fun setGetCodeAndLoginState() {
        // The four properties are kept current by the watchers in addTextWatch, so this reflects
        // the fields' latest text.
        mBinding.tvSure.isEnabled = !(phone.isEmpty() || code.isEmpty() || passwordNew.isEmpty() || passwordSure.isEmpty())
    }

    override fun initEvent() {
        addTextWatch()
        mBinding.tvGetCode.setOnClickListener {
            showLoading("发送中")
            // Disabling before the request blocks repeat taps while the countdown runs; the button
            // comes back through onFinish or the send-code failure observer.
            mBinding.tvGetCode.isEnabled = false
            mTimer?.start()
            viewModel.getCode(mActivity, phone)
        }
        mBinding.tvSure.setOnClickListener {
            showLoading("修改中")
            viewModel.forgetPassword(mActivity,phone,code,passwordNew,passwordSure)
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        viewModel.codeBean.observe(this, Observer {
            dismissLoading()
            ToastUtils.showShort(it)
        })
        // On a send-code failure, cancelling the timer stops further ticks, so the label reset
        // below is not overwritten and the user can retry at once.
        viewModel.codeBeanEx.observe(this, Observer {
            dismissLoading()
            ToastUtils.showShort(it)
            mTimer!!.cancel()
            mBinding.tvGetCode.isEnabled = true
            mBinding.tvGetCode.setText("获取验证码")
        })
        viewModel.forgetBean.observe(this, Observer {
            dismissLoading()
            try {
                // The reply is a JSON string. A parse failure lands in the catch, which only logs,
                // so the screen stays open with the loading dialog already dismissed.
                val bean: LoginBean = Gson().fromJson(it, object : TypeToken<LoginBean>() {}.type)
                //保存用户数据
                SharedPreUtils.getInstance().putParam("token", bean.token)
                SharedPreUtils.getInstance().putParam("loginPhone", phone)
                SharedPreUtils.getInstance().putParam("merchant_id", bean.merId)
                SharedPreUtils.getInstance().putParam("user_id", bean.id)
                SharedPreUtils.getInstance().putParam("nowIdentity", bean.nowIdentity)
                if(loginType=="normal") {
                    startActivity(Intent(mActivity, MainActivity::class.java))
                }
                // Result 2001 is set in both branches, so a caller waiting for a result sees the
                // same code whether or not MainActivity was opened.
                setResult(2001)
                finish()
            }    catch (e:Throwable){
                LogUtils.e("e", "解析报错 error: $e")
            }
        })
        viewModel.forgetBeanEx.observe(this, Observer {
            dismissLoading()
            ToastUtils.showShort(it)
        })
    }
    override fun onDestroy() {
        // Cancelling stops pending ticks from touching the binding after the activity is
        // destroyed.
        if (mTimer != null) mTimer!!.cancel()
        super.onDestroy()
    }

    /**
     * Each watcher copies its field into the matching property after every edit and then
     * recomputes the confirm button's state.
     */
    private fun addTextWatch() {
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                phone = mBinding.etPhone.text.toString()
                setGetCodeAndLoginState()
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                code = mBinding.etCode.text.toString()
                setGetCodeAndLoginState()
            }
        })
        mBinding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                passwordNew = mBinding.etNewPassword.text.toString()
                setGetCodeAndLoginState()
            }
        })
        mBinding.etSurePassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                passwordSure = mBinding.etSurePassword.text.toString()
                setGetCodeAndLoginState()
            }
        })
    }
}
