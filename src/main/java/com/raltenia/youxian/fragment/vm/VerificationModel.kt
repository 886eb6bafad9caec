/*
 * Loads paged order lists and order statuses and performs verification requests, publishing each
 * result through LiveData. Every method builds a string query map, sends a GET through the
 * HttpUtils singleton inside launchSilent, and posts the raw response or the error text to its own
 * pair of fields. No request reads or changes state set by another request, so the methods can be
 * called in any order.
 */
package com.raltenia.youxian.fragment.vm

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils

class VerificationModel(val app: Application) : BaseViewModel(app) {

    val orderBean = MutableLiveData<String>()
    val orderEx = MutableLiveData<String>()

    val orderStatusBean = MutableLiveData<String>()
    val orderStatusEx = MutableLiveData<String>()

    val verificationBean = MutableLiveData<String>()
    val verificationEx = MutableLiveData<String>()

    /**
     * The page size comes from Constant.PAGER_SIZE and the page number is sent as decimal text.
     * For example, page 3 becomes "3". Which page number counts as the first one is decided by the
     * server.
     */
    fun getOrderList(activity: Activity, status: String, page: Int) {
        launchSilent {
            val map = hashMapOf<String, String>()

            map["limit"] = Constant.PAGER_SIZE.toString()
            map["status"] = status
            map["page"] = page.toString()

            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.getOrderList,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            orderBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            orderEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * The query map stays empty, so this request carries no parameters.
     */
    fun getOrderStatus(activity: Activity) {
        launchSilent {


            val map = hashMapOf<String, String>()


            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.getVerificationStatus,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            orderStatusBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            orderStatusEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * The target URL comes from the caller instead of Api. Because the map is empty, any
     * parameters must already be in url.
     */
    fun verification(activity: Activity, url: String) {
        launchSilent {


            val map = hashMapOf<String, String>()


            HttpUtils.getInstance()
                .get(
                    activity,
                    url,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            // If several verifications finish before the main thread dispatches,
                            // only the last posted result reaches observers.
                            verificationBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            verificationEx.postValue(ex)
                        }
                    })
        }
    }
}
