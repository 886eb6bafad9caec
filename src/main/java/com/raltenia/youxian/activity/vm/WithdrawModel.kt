/*
 * Sends the withdrawal-related network requests and exposes each outcome as a raw string through
 * LiveData. Each public method builds its parameters, starts an HttpUtils call inside
 * launchSilent, and hands the listener's success body to a *Bean field and its error text to the
 * matching *Ex field. No response is parsed here, so observers must decode the strings themselves.
 * The caller's Activity is passed on to every HttpUtils call.
 */
package com.raltenia.youxian.activity.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils
import java.io.File

class WithdrawModel(val app: Application) : BaseViewModel(app) {

    /**
     * Bean and Ex fields come in pairs, one pair per request, and a given call fills exactly one
     * of its pair.
     */
    val withdrawBean = MutableLiveData<String>()
    val withdrawEx = MutableLiveData<String>()
    val withdrawRecodeBean = MutableLiveData<String>()
    val withdrawRecodeEx = MutableLiveData<String>()
    val withdrawalsConfigBean = MutableLiveData<String>()
    val withdrawalsConfigEx = MutableLiveData<String>()
    val upImageBean = MutableLiveData<String>()
    val upImageEx = MutableLiveData<String>()


    fun withdrawals(
        activity: Activity,
        transferType: String,
        amount: String,
        realName: String,
        phone: String,
        paymentCode: String,
        bankName: String,
        cardNo: String,
        accountAddress: String,
        cate: String,
    ) {
        launchSilent {
            // All nine arguments go into the map as given, with no trimming or empty-value checks,
            // so blank fields are still sent.
            val data = HashMap<String, String>()
            data["transferType"] = transferType
            data["amount"] = amount//提现金额
            data["realName"] = realName//真实姓名
            data["phone"] = phone//电话
            data["paymentCode"] = paymentCode
            data["bankName"] = bankName//开户行
            data["cardNo"] = cardNo//银行卡卡号
            data["accountAddress"] = accountAddress
            data["cate"] = cate
            // The request is a POST carrying the map as its parameters.
            HttpUtils.getInstance().post(
                activity,
                Api.withdrawals,
                data,
                object : HttpUtils.ResponseListener {
                    override fun onSuccess(data: String) {
                        // postValue is used because the listener may run off the main thread, and
                        // if several results are posted before the main thread runs, observers
                        // receive only the last one.
                        withdrawBean.postValue(data)
                    }

                    override fun onErrorResponse(ex: String) {
                        withdrawEx.postValue(ex)
                    }
                })
        }
    }

    fun withdrawalsRecord(
        activity: Activity,
        page: Int,
        type: String,
    ) {
        launchSilent {
            val data = HashMap<String, String>()
            // The page size always comes from Constant.PAGER_SIZE, and the page number is sent as
            // its decimal text, so page 2 becomes "2".
            data["limit"] = Constant.PAGER_SIZE.toString()
            data["page"] = page.toString()
            data["type"] = type
            HttpUtils.getInstance().get(
                activity,
                Api.withdrawalsRecord,
                data,
                object : HttpUtils.ResponseListener {
                    override fun onSuccess(data: String) {
                        withdrawRecodeBean.postValue(data)
                    }

                    override fun onErrorResponse(ex: String) {
                        withdrawRecodeEx.postValue(ex)
                    }

                })
        }
    }

    fun withdrawalsConfig(activity: Activity) {
        launchSilent {
            // The map is left empty, so this GET sends no parameters.
            val data = HashMap<String, String>()
            HttpUtils.getInstance().get(
                activity,
                Api.withdrawalsConfig,
                data,
                object : HttpUtils.ResponseListener {
                    override fun onSuccess(data: String) {
                        withdrawalsConfigBean.postValue(data)
                    }

                    override fun onErrorResponse(ex: String) {
                        withdrawalsConfigEx.postValue(ex)
                    }

                })
        }
    }

    fun upImage(
        activity: Activity,
        fileKey: String,
        image: File,
    ) {
        launchSilent {
            // This call uses the HttpUtils post overload that takes a field key and a File rather
            // than a parameter map, sending the image under fileKey to Api.upImageHead.
            HttpUtils.getInstance().post(
                activity,
                Api.upImageHead,
                fileKey,
                image,
                object : HttpUtils.ResponseListener {
                    override fun onSuccess(data: String) {
                        upImageBean.postValue(data)
                    }

                    override fun onErrorResponse(ex: String) {
                        upImageEx.postValue(ex)
                    }

                })
        }
    }
}
