/*
 * Fetches one page of a merchant's income for a date range, posting the raw response string to
 * orderBean or the error string to orderEx. getMerchantIncome puts every query value into a string
 * map and sends it, with the Activity, through a GET on the HttpUtils singleton inside
 * launchSilent.
 */
package com.raltenia.youxian.activity.vm

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils

class IncomeDetailsModel(val app: Application) : BaseViewModel(app) {
    val orderBean = MutableLiveData<String>()
    val orderEx = MutableLiveData<String>()

    fun getMerchantIncome(activity: Activity, merId: String, startDate: String, endDate: String, page: Int) {
        launchSilent {
            val map = HashMap<String, String>()
            map.put("limit", Constant.PAGER_SIZE.toString())
            map.put("merId", merId)
            // The caller's startDate is sent under the key beginDate, and both dates go out as
            // given, with no format check here.
            map.put("beginDate", startDate)
            map.put("endDate", endDate)
            map.put("page", page.toString())
            HttpUtils.getInstance().get(activity, Api.getMerchantIncome, map, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    orderBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    orderEx.postValue(ex)
                }
            })
        }
    }

}
