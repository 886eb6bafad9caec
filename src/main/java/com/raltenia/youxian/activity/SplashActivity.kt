/*
 * Shows a brief launch screen and, after a one-second delay, routes by the stored token: a
 * non-empty token opens MainActivity, otherwise the password login screen opens with loginType
 * "normal". The splash finishes itself after starting the next screen, and its finish override
 * sets a fade-out exit animation.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.util.SharedPreUtils
import kotlinx.coroutines.launch

/**
 * @Description  splash
 * @ClassPath com.raltenia.youxian.activity.SplashActivity
 */
class SplashActivity : AppCompatActivity() {
    private var mActivity: SplashActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        // The delay is 1000 ms; the Handler uses the looper of the thread creating it, here the
        // main thread, so startIntent runs on the UI thread.
        Handler().postDelayed({
            startIntent()
        }, 1000)
    }

    private fun startIntent(){
        //启动协程任务
        lifecycleScope.launch {
            // getParam returns a value turned into a String; the empty default means a missing
            // token counts as logged out, matching what SettingActivity writes on logout.
            if(SharedPreUtils.getInstance().getParam("token","").toString().isNotEmpty()){
                startActivity(Intent(mActivity,MainActivity::class.java))
            }else{
                //go the login。密码输入登陆页面
                val intent = Intent(mActivity, LoginPasswordActivity::class.java)
                intent.putExtra("loginType","normal")
                startActivity(intent)
            }
            finish()
            // Runs after finish(), whose override already set a transition; this call sets the
            // fade-in for the next screen, with the splash held in place.
            overridePendingTransition(R.anim.activity_alpha_open, R.anim.activity_stay)
        }

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_alpha_close)
    }
}
