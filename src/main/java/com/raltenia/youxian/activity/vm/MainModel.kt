package com.raltenia.youxian.activity.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.net.HttpUtils

class MainModel(val app: Application) : BaseViewModel(app) {
    val unReadMessageBean = MutableLiveData<String>()
    val unReadMessageEx = MutableLiveData<String>()
    val versionBean = MutableLiveData<String>()
    val versionEx = MutableLiveData<String>()

    fun getUnReadMessageNum(activity: Activity) {
        launchSilent {
            val map = HashMap<String, String>()
            HttpUtils.getInstance().get(activity, Api.getUnCount, map, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    unReadMessageBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    unReadMessageEx.postValue(ex)
                }
            })
        }
    }

    fun checkVersion(activity: Activity, versionCode: String) {
        launchSilent {
            val map = HashMap<String, String>()
            map["versionCode"] = versionCode
            HttpUtils.getInstance().get(activity, Api.version, map, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    versionBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    versionEx.postValue(ex)
                }
            })
        }
    }
}
