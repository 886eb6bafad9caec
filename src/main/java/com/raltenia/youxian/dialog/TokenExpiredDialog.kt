/*
 * A non-cancelable, dialog-styled activity that shows the expiry message. On confirm it opens the
 * password login screen and blanks the stored token, merchant, user and identity values. It then
 * clears the push alias, posts MainFinish on EventBus and finishes itself.
 */
package com.raltenia.youxian.dialog

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import cn.jpush.android.api.JPushInterface
import com.raltenia.youxian.activity.LoginPasswordActivity
import com.raltenia.youxian.base.BaseActivity
import com.raltenia.youxian.databinding.DialogTokenExpiredBinding
import com.raltenia.youxian.model.event.MainFinish
import com.raltenia.youxian.util.SharedPreUtils
import org.greenrobot.eventbus.EventBus

/**
 * 登录失效：HttpUtils 在 401/402 时以 "msg" 打开，确认后清除登录并回到密码登录页。
 */
class TokenExpiredDialog : BaseActivity<DialogTokenExpiredBinding>() {
    private var msg = ""
    /**
     * Sequence number for JPushInterface.setAlias; it is incremented after each use, so repeated
     * taps send distinct numbers.
     */
    private var sequence: Int = 1

    override fun bindView(): DialogTokenExpiredBinding = DialogTokenExpiredBinding.inflate(layoutInflater)

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        this.setFinishOnTouchOutside(false)
        mBinding.tvContent.text = msg
    }

    override fun prepareData(intent: Intent?) {
        msg = intent?.getStringExtra("msg") ?: ""
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding.tvSure.setOnClickListener {
            val intent = Intent(mActivity, LoginPasswordActivity::class.java)
            intent.putExtra("loginType", "normal")
            startActivity(intent)
            // Stored values are overwritten with empty strings rather than removed, so later reads
            // find an empty value instead of a missing key.
            SharedPreUtils.getInstance().putParam("token", "")
            SharedPreUtils.getInstance().putParam("merchant_id", "")
            SharedPreUtils.getInstance().putParam("user_id", "")
            SharedPreUtils.getInstance().putParam("nowIdentity", "")
            JPushInterface.setAlias(mActivity, sequence++, "")
            EventBus.getDefault().post(MainFinish())
            finish()
        }
    }
}
