package com.raltenia.youxian.base

import android.app.Application
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.Utils
import com.raltenia.youxian.BuildConfig
import com.raltenia.youxian.util.SharedPreUtils

/**
 * The manifest's application. The push SDK starts only after the privacy notice is agreed
 * ("isAgreePrivacy" == "2"): at launch when agreed before, else through initAfter.
 */
class BaseApplication : Application() {

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        if (SharedPreUtils.getInstance().getParam("isAgreePrivacy", "1").toString() == "2") {
            initAfter()
        }
    }

    //同意隐私政策后初始化
    fun initAfter() {
        JPushInterface.setDebugMode(BuildConfig.DEBUG)
        JPushInterface.init(this)
    }
}
