/*
 * Requests recharge options, a paged list of earnest records and a new recharge order, and hands
 * each raw response or error string to a pair of LiveData fields that a screen observes. Each
 * method builds a string parameter map and passes it, with the calling Activity, to the HttpUtils
 * singleton inside launchSilent. The listener then posts the result to the matching success or
 * error field. The three requests share no state, so they can be made in any order.
 */
package com.raltenia.youxian.activity.vm

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils

class EarnestRechargeModel(val app: Application) : BaseViewModel(app) {
    /**
     * Success and error go to separate fields, so an observer knows the outcome from which field
     * fires. postValue is used because the listener callback may run off the main thread, and
     * observers get only the latest value if several posts land before delivery.
     */
    val rechargeRecordBean = MutableLiveData<String>()
    val rechargeRecordEx = MutableLiveData<String>()
    val earnestRecordBean = MutableLiveData<String>()
    val earnestRecordEx = MutableLiveData<String>()
    val rechargeBean = MutableLiveData<String>()
    val rechargeEx = MutableLiveData<String>()

    fun rechargeRecord(activity: Activity) {
        launchSilent {
            val map = HashMap<String, String>()
            HttpUtils.getInstance().get(activity, Api.rechargeOptions, map, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    rechargeRecordBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    rechargeRecordEx.postValue(ex)
                }
            })
        }
    }

    fun earnestRecord(activity: Activity, page: Int, type: String) {
        launchSilent {
            val map = HashMap<String, String>()
            // The page size comes from Constant.PAGER_SIZE and the page number from the caller, so
            // the caller drives paging and must count pages.
            map.put("limit", Constant.PAGER_SIZE.toString())
            map.put("page", page.toString())
            map.put("type", type)
            HttpUtils.getInstance().get(activity, Api.rechargeRecord, map, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    earnestRecordBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    earnestRecordEx.postValue(ex)
                }
            })
        }
    }

    fun recharge(activity: Activity, groupDataId: String, payType: String, payChannel: String) {
        launchSilent {
            val map = HashMap<String, String>()
            map.put("groupDataId", groupDataId)
            map.put("payType", payType)
            map.put("payChannel", payChannel)
            HttpUtils.getInstance().post(activity, Api.recharge, map, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    rechargeBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    rechargeEx.postValue(ex)
                }
            })
        }
    }

}
