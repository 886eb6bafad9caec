/*
 * A ViewModel holding three order actions: cancel, agree to a refund and refuse a refund. Each
 * action posts a form map through HttpUtils to the URL the caller passes. Every action has its own
 * pair of LiveData: the Bean one receives the response string on success and the Ex one the error
 * string. The refund dialogs observe the refund pairs. postValue is used, so the callbacks may
 * come from any thread.
 */
package com.raltenia.youxian.dialog.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.net.HttpUtils

/**
 * Order operations from the dialog screens; the caller picks the endpoint by order type.
 */
class OperationOrderModel(val app: Application) : BaseViewModel(app) {
    /**
     * These hold plain strings with no parsing, so observers get exactly what HttpUtils delivered.
     */
    val cancelOrderBean = MutableLiveData<String>()
    val cancelOrderEx = MutableLiveData<String>()
    val agreeRefundBean = MutableLiveData<String>()
    val agreeRefundEx = MutableLiveData<String>()
    val refuseRefundBean = MutableLiveData<String>()
    val refuseRefundEx = MutableLiveData<String>()

    /**
     * The caller's orderId is sent under the key orderNo together with the reason; an empty reason
     * is still sent, as an empty value.
     */
    fun cancelOrder(activity: Activity, orderId: String, reason: String, url: String) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            params["orderNo"] = orderId
            params["reason"] = reason
            HttpUtils.getInstance().post(activity, url, params, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    cancelOrderBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    cancelOrderEx.postValue(ex)
                }
            })
        }
    }

    /**
     * Only orderNo is sent; unlike the other two actions there is no reason parameter.
     */
    fun agreeRefund(activity: Activity, orderId: String, url: String) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            params["orderNo"] = orderId
            HttpUtils.getInstance().post(activity, url, params, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    agreeRefundBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    agreeRefundEx.postValue(ex)
                }
            })
        }
    }

    fun refuseRefund(activity: Activity, orderId: String, reason: String, url: String) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            params["orderNo"] = orderId
            params["reason"] = reason
            HttpUtils.getInstance().post(activity, url, params, object : HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    refuseRefundBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    refuseRefundEx.postValue(ex)
                }
            })
        }
    }
}
