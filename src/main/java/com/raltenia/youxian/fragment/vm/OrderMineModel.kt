/*
 * Requests order status data with a GET that has no parameters, through HttpUtils inside
 * launchSilent. It posts the raw response string to orderStatusBean on success, or the error text
 * to orderStatusEx on failure, for observers to parse.
 */
package com.raltenia.youxian.fragment.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.net.HttpUtils

class OrderMineModel (val app: Application) : BaseViewModel(app) {

    val orderStatusBean = MutableLiveData<String>()
    val orderStatusEx = MutableLiveData<String>()
    fun getOrderStatus(
        activity: Activity
    ) {
        launchSilent({
            val url = Api.getOrderStatus
            // The map stays empty because this request takes no arguments, but HttpUtils.get still
            // needs one passed in.
            val pa = HashMap<String, String>()
            HttpUtils.getInstance().get(activity, url, pa, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    orderStatusBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    orderStatusEx.postValue(ex)
                }
            })
        })
    }
}
