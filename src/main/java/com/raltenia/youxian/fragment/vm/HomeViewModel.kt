/*
 * Builds order-related HTTP requests for a home screen and hands their raw string responses to
 * observers through paired LiveData fields. Each public method wraps its work in launchSilent from
 * BaseViewModel, fills a string map of query or form parameters, sometimes appends an order number
 * to an Api path, and passes an anonymous HttpUtils.ResponseListener. That listener posts the
 * success body to the method's Bean field and the error text to the matching Ex field, so a view
 * observes both fields of a pair to learn the outcome. No parsing happens here. No method reads
 * any field, so calls may be made in any order.
 */
package com.raltenia.youxian.fragment.vm

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils

/**
 * The Application goes to BaseViewModel. The Activity each method takes is only passed on to
 * HttpUtils and is never stored in a field of this view model.
 */
class HomeViewModel(val app: Application) : BaseViewModel(app) {
    /**
     * Fields come in pairs: the one ending in Bean receives the unparsed success body and the one
     * ending in Ex the error string. postValue lets the listener run off the main thread, and if
     * several values are posted before the main thread runs, observers see only the last.
     */
    val merchantGrabBean: MutableLiveData<String> = MutableLiveData()
    val merchantGrabEx: MutableLiveData<String> = MutableLiveData()
    val grabOrderBean: MutableLiveData<String> = MutableLiveData()
    val grabOrderEx: MutableLiveData<String> = MutableLiveData()
    val stockUpBean: MutableLiveData<String> = MutableLiveData()
    val stockUpEx: MutableLiveData<String> = MutableLiveData()
    val openBoxBean: MutableLiveData<String> = MutableLiveData()
    val openBoxEx: MutableLiveData<String> = MutableLiveData()
    val tipListBean: MutableLiveData<String> = MutableLiveData()
    val tipListEx: MutableLiveData<String> = MutableLiveData()
    val addTipBean: MutableLiveData<String> = MutableLiveData()
    val addTipEx: MutableLiveData<String> = MutableLiveData()
    val selfDeliveryBean: MutableLiveData<String> = MutableLiveData()
    val selfDeliveryEx: MutableLiveData<String> = MutableLiveData()
    val grabOpenBean: MutableLiveData<String> = MutableLiveData()
    val grabOpenEx: MutableLiveData<String> = MutableLiveData()
    val verificationBean: MutableLiveData<String> = MutableLiveData()
    val verificationEx: MutableLiveData<String> = MutableLiveData()
    val confirmDeliveryBean: MutableLiveData<String> = MutableLiveData()
    val confirmDeliveryEx: MutableLiveData<String> = MutableLiveData()
    val openTimesBean: MutableLiveData<String> = MutableLiveData()
    val openTimesEx: MutableLiveData<String> = MutableLiveData()
    val deductFeeBean: MutableLiveData<String> = MutableLiveData()
    val deductFeeEx: MutableLiveData<String> = MutableLiveData()
    val orderStatusBean: MutableLiveData<String> = MutableLiveData()
    val orderStatusEx: MutableLiveData<String> = MutableLiveData()

    /**
     * Requests one page of merchant orders filtered by status. For page 3 and status "1" the query
     * map holds limit set to Constant.PAGER_SIZE as text, status "1" and page "3". Results land in
     * the merchantGrab pair.
     */
    fun getMerchantOrderlist(
        activity: Activity,
        status: String,
        page: Int
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            // The page number and this shared limit together decide which rows the server returns.
            params["limit"] = Constant.PAGER_SIZE.toString()
            params["status"] = status
            params["page"] = page.toString()
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.getMerchantOrderlist,
                    params,
                    object : HttpUtils.ResponseListener {
                        // Each callback posts to exactly one field, so an observer that watches
                        // only the Bean field never learns of a failure.
                        override fun onSuccess(data: String) {
                            merchantGrabBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            merchantGrabEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Same endpoint and same LiveData pair as getMerchantOrderlist, plus a type parameter. An
     * observer of merchantGrabBean cannot tell which of the two methods produced a value, so a
     * screen using both must track which request it last made.
     */
    fun getMerchantOrderlistAll(
        activity: Activity,
        status: String,
        page: Int,
        type: String
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            params["limit"] = Constant.PAGER_SIZE.toString()
            params["status"] = status
            params["type"] = type
            params["page"] = page.toString()
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.getMerchantOrderlist,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            merchantGrabBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            merchantGrabEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a POST whose order id travels in the path rather than the body, so the map stays
     * empty.
     */
    fun stockUp(
        activity: Activity, orderId: String
    ) {
        launchSilent {
            // With orderId "A7" the URL is Api.merchantStockUp followed by "/A7". An empty orderId
            // leaves a trailing slash.
            val url = Api.merchantStockUp + "/" + orderId
            // An empty map is still passed because every HttpUtils call here takes a parameter
            // map.
            val params: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance()
                .post(
                    activity,
                    url,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            stockUpBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            stockUpEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a POST to the openBox path with the order id appended as in stockUp. Results go to the
     * openBox pair.
     */
    fun openBox(
        activity: Activity, orderId: String
    ) {
        launchSilent {
            val url = Api.openBox + "/" + orderId
            val params: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance()
                .post(
                    activity,
                    url,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            openBoxBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            openBoxEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a GET with no parameters. The tip list body goes to tipListBean.
     */
    fun getTipList(
        activity: Activity
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.getTipList,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            tipListBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            tipListEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends the order and the chosen tip name as query parameters in a GET.
     */
    fun addTip(
        activity: Activity, orderId: String, tipName: String
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            // The argument named orderId is sent under the key orderNo, the same key selfDelivery
            // and confirmDelivery use.
            params["orderNo"] = orderId
            params["tipName"] = tipName
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.addTip,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            addTipBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            addTipEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a GET carrying only the order number. The outcome goes to the selfDelivery pair.
     */
    fun selfDelivery(
        activity: Activity, orderId: String
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            params["orderNo"] = orderId
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.selfDelivery,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            selfDeliveryBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            selfDeliveryEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a POST with status and merId as parameters rather than path parts. This is the only
     * POST here that sends a non-empty map.
     */
    fun grabOpen(
        activity: Activity, status: String, merId: String
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            params["status"] = status
            params["merId"] = merId
            HttpUtils.getInstance()
                .post(
                    activity,
                    Api.grabOpen,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            grabOpenBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            grabOpenEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * The caller supplies the whole URL, so any query values must already be in it. The map passed
     * is empty.
     */
    fun verification(
        activity: Activity, url: String
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance()
                .get(
                    activity,
                    url,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            verificationBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            verificationEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a GET with the order number as the sole query parameter. The reply goes to the
     * confirmDelivery pair.
     */
    fun confirmDelivery(
        activity: Activity, orderNo: String
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            params["orderNo"] = orderNo
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.confirmDelivery,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            confirmDeliveryBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            confirmDeliveryEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Despite the get prefix, this issues a POST, with the order number appended to
     * Api.getOpenCount as a path segment. The reply goes to openTimesBean.
     */
    fun getOpenTimes(
        activity: Activity, orderNo: String
    ) {
        launchSilent {
            // With orderNo "B12" the URL becomes Api.getOpenCount followed by "/B12".
            val url = Api.getOpenCount + "/" + orderNo
            val params: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance()
                .post(
                    activity,
                    url,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            openTimesBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            openTimesEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a GET with the order number in the path, built as in getOpenTimes but against
     * Api.getDeductFee. Results go to the deductFee pair.
     */
    fun getDeductFee(
        activity: Activity, orderNo: String
    ) {
        launchSilent {
            val url = Api.getDeductFee + "/" + orderNo
            val params: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance()
                .get(
                    activity,
                    url,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            deductFeeBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            deductFeeEx.postValue(ex)
                        }

                    }
                )
        }
    }

    /**
     * Sends a GET with no parameters to Api.getOrderStatus. The reply lands in orderStatusBean, or
     * the error in orderStatusEx.
     */
    fun getOrderStatus(
        activity: Activity
    ) {
        launchSilent {
            val params: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.getOrderStatus,
                    params,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            orderStatusBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            orderStatusEx.postValue(ex)
                        }

                    }
                )
        }
    }
}
