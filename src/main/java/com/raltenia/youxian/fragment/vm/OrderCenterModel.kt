/*
 * Loads a page of grab orders filtered by status and submits a grab for one order. Both requests
 * go through HttpUtils inside launchSilent. Each request owns a success LiveData and an error
 * LiveData, and the listener posts the raw response string to one of them for observers to parse.
 * The list is read with a GET using query parameters, while the grab is sent as a POST.
 */
package com.raltenia.youxian.fragment.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils

class OrderCenterModel (val app: Application) : BaseViewModel(app) {

    val merchantGrabBean = MutableLiveData<String>()
    val merchantGrabEx = MutableLiveData<String>()
    fun getMerchantGrabList(
        activity: Activity,
      status: String,
        page: Int
    ) {
        launchSilent({
            val url = Api.getMerchantGrabList
            val pa = HashMap<String, String>()
            // limit is Constant.PAGER_SIZE and page is the caller's index, so each call asks for
            // one page of that size for the given status.
            pa["limit"] = Constant.PAGER_SIZE.toString()
            pa["status"] = status
            pa["page"] = page.toString()
            HttpUtils.getInstance().get(activity, url, pa, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    merchantGrabBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    merchantGrabEx.postValue(ex)
                }
            })
        })
    }

    /**
     * These are separate from the list LiveData, so a grab result never reaches observers of
     * merchantGrabBean.
     */
    val grabOrderBean = MutableLiveData<String>()
    val grabOrderEx = MutableLiveData<String>()
    fun grabOrder(
        activity: Activity,
        merId: String,
        orderId: String,
        type: String
    ) {
        launchSilent({
            val url = Api.grabOrder
            val pa = HashMap<String, String>()
            pa["merId"] = merId
            // The orderId argument is sent under the key orderNo; the request carries the key, not
            // the argument name.
            pa["orderNo"] = orderId
            pa["type"] = type
            HttpUtils.getInstance().post(activity, url, pa, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    grabOrderBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    grabOrderEx.postValue(ex)
                }
            })
        })
    }
}
