package com.raltenia.youxian.activity.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils

class SalesEvaluationModel(val app: Application) : BaseViewModel(app) {
    val evaluationBean = MutableLiveData<String>()
    val evaluationEx = MutableLiveData<String>()

    fun merchantGetReply(activity: Activity, merId: String, filter: String, page: Int) {
        launchSilent {
            val map = HashMap<String, String>()
            map["limit"] = Constant.PAGER_SIZE.toString()
            map["merId"] = merId
            map["filter"] = filter
            map["page"] = page.toString()
            HttpUtils.getInstance().get(activity, Api.merchantGetReply, map, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    evaluationBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    evaluationEx.postValue(ex)
                }
            })
        }
    }
}
