/*
 * Fetches pages of messages for one recipient and marks a single message as read. Both calls run
 * through HttpUtils inside launchSilent. The listener posts the raw response string to either a
 * success LiveData or an error LiveData, so a screen must observe both to learn the outcome.
 * Nothing is parsed here; observers decode the posted text themselves.
 */
package com.raltenia.youxian.fragment.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.net.HttpUtils

class MessageModel (val app: Application) : BaseViewModel(app) {

    /**
     * Set with postValue, so several posts made before the main thread runs may collapse, and
     * observers then see only the last page.
     */
    val messageListBean = MutableLiveData<String>()
    val messageListEx = MutableLiveData<String>()
    fun getMessageList(
        activity: Activity,
        toUser: String,
        page: Int
    ) {
        launchSilent({
            val url = Api.messageList
            val pa = HashMap<String, String>()
            // limit comes from Constant.PAGER_SIZE, and page is the caller's index into pages of
            // that size.
            pa["limit"] = Constant.PAGER_SIZE.toString()
            pa["toUser"] = toUser
            pa["page"] = page.toString()
            // type is fixed for every call; only toUser and page vary.
            pa["type"] = "1"
            HttpUtils.getInstance().get(activity, url, pa, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    messageListBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    messageListEx.postValue(ex)
                }
            })
        })
    }

    val readMessageBean = MutableLiveData<String>()
    val readMessageEx = MutableLiveData<String>()
    fun readMessage(
        activity: Activity,
        id: String
    ) {
        launchSilent({
            // The message id travels in the path, so the PUT sends an empty parameter map; for
            // example, id "42" gives Api.readMessage + "/42".
            val url = Api.readMessage + "/" + id
            val pa = HashMap<String, String>()
            HttpUtils.getInstance().put(activity, url, pa, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    readMessageBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    readMessageEx.postValue(ex)
                }
            })
        })
    }
}
