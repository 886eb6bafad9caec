/*
 * Fetches store statistics (order ranking, merchant data and daily income comparison) and hands
 * the results to the UI through LiveData. Each public method builds a query map, issues a GET
 * through the shared HttpUtils instance inside launchSilent, and routes the response to one of two
 * LiveData fields. The success field receives the raw response string and the error field receives
 * the error text. Parsing is left to whoever observes these fields.
 */
package com.raltenia.youxian.fragment.vm

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.net.HttpUtils

class StoreModel(val app: Application) : BaseViewModel(app) {

    /**
     * Each request has its own pair of LiveData fields: the Bean field holds the unparsed response
     * body and the Ex field holds the error text, so observers can react to each request and
     * outcome separately.
     */
    val takeOrderRankBean =
        MutableLiveData<String>()
    val takeOrderRankEx =
        MutableLiveData<String>()

    val merchantDataBean =
        MutableLiveData<String>()
    val merchantDataEx =
        MutableLiveData<String>()

    val dailyIncomeBean =
        MutableLiveData<String>()
    val dailyIncomeEx =
        MutableLiveData<String>()

    /**
     * The caller's type is sent unchanged as the only query parameter "type".
     */
    fun takeOrderRank(activity: Activity, type: String) {
        launchSilent {

            val map = hashMapOf<String, String>()

            map["type"] = type

            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.takeOrderRank,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            // postValue is used because the callback thread is not known to be the
                            // main thread; if several responses arrive before the main thread
                            // dispatches, observers receive only the latest one.
                            takeOrderRankBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            takeOrderRankEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * searchDate is passed through without any format check, so its format must match what the
     * server expects.
     */
    fun merchantDataList(activity: Activity, searchDate: String) {
        launchSilent {

            val map = hashMapOf<String, String>()

            map["searchDate"] = searchDate

            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.merchantDataList,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            merchantDataBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            merchantDataEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * Both identifiers go out as query parameters with no validation here, so empty strings are
     * sent as they are.
     */
    fun dailyIncomeContrast(activity: Activity, merId: String, searchDate: String) {
        launchSilent {

            val map = hashMapOf<String, String>()

            map["merId"] = merId
            map["searchDate"] = searchDate

            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.dailyIncomeContrast,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {

                            dailyIncomeBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            dailyIncomeEx.postValue(ex)
                        }
                    })
        }
    }
}
