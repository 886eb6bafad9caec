/*
 * Sends account-related HTTP requests and hands each result to the UI through a pair of LiveData
 * fields. Each public method fills a string map with its form fields, calls HttpUtils inside
 * launchSilent and attaches a listener. On success the listener posts the raw response string to
 * that method's Bean field; on failure it posts the error text to the matching Ex field. An
 * observer must watch both fields of a pair to see either outcome. The requests share no state,
 * and a repeated call replaces the value the pair held before.
 */
package com.raltenia.youxian.fragment.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.net.HttpUtils
import java.io.File

class MineModel(val app: Application) : BaseViewModel(app) {

    /**
     * Holds the response body as an unparsed string, so whoever observes it does the parsing; the
     * same holds for every Bean field below.
     */
    val getcheckBean = MutableLiveData<String>()
    val getcheckEx = MutableLiveData<String>()
    /**
     * Puts only the given id into the parameter map and sends it with the GET form of the call.
     */
    fun getcheck(activity: Activity, id:String)  {
        launchSilent {
            val map: MutableMap<String, String> = HashMap()
            map["id"] = id
            HttpUtils.getInstance().get(activity, Api.getcheck,map, object :
                    HttpUtils.ResponseListener {
                    override fun onSuccess(data: String) {
                        // postValue can be called from any thread; if two responses arrive before
                        // the main thread dispatches, observers see only the later one.
                        this@MineModel.getcheckBean.postValue(data)
                    }

                    override fun onErrorResponse(ex: String) {
                        this@MineModel.getcheckEx.postValue(ex)
                    }


                })
        }
    }

    val merInfoBean = MutableLiveData<String>()
    val merInfoEx = MutableLiveData<String>()
    /**
     * Sends an empty parameter map, so the request carries only what HttpUtils adds itself.
     */
    fun getInfo(activity: Activity)  {
        launchSilent {
            val map: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance().get(activity, Api.getInfo,map, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    this@MineModel.merInfoBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    this@MineModel.merInfoEx.postValue(ex)
                }


            })
        }
    }

    val cutIdentityBean = MutableLiveData<String>()
    val cutIdentityEx = MutableLiveData<String>()
    /**
     * Uses the POST form with an empty map, so nothing from the caller goes into the request body.
     */
    fun cutIdentity(activity: Activity)  {
        launchSilent {
            val map: MutableMap<String, String> = HashMap()
            HttpUtils.getInstance().post(activity, Api.cutIdentity,map, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    this@MineModel.cutIdentityBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    this@MineModel.cutIdentityEx.postValue(ex)
                }


            })
        }
    }

    val upFeedbackBean = MutableLiveData<String>()
    val upFeedbackEx = MutableLiveData<String>()
    /**
     * Both values go into the map as given; an empty content or uid is sent as an empty string
     * rather than being refused here.
     */
    fun upFeedback(activity: Activity,content:String,uid:String)  {
        launchSilent {
            val map: MutableMap<String, String> = HashMap()
            map["content"] = content
            map["uid"] = uid
            HttpUtils.getInstance().post(activity, Api.upFeedback,map, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    this@MineModel.upFeedbackBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    this@MineModel.upFeedbackEx.postValue(ex)
                }


            })
        }
    }

    val updateInfoBean = MutableLiveData<String>()
    val updateInfoEx = MutableLiveData<String>()
    /**
     * The avatar string goes in as a plain field, apart from the file upload in upImage.
     */
    fun updateInfo(activity: Activity,avatar:String,nickName:String)  {
        launchSilent {
            val map: MutableMap<String, String> = HashMap()
            map["avatar"] = avatar
            map["nickName"] = nickName
            HttpUtils.getInstance().post(activity, Api.updateInfo,map, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    this@MineModel.updateInfoBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    this@MineModel.updateInfoEx.postValue(ex)
                }


            })
        }
    }

    val changePasswordBean = MutableLiveData<String>()
    val changePasswordEx = MutableLiveData<String>()
    /**
     * Passes all three passwords unchanged, with no local check that newPassword matches
     * confirmPassword, so any mismatch is reported by the server through changePasswordEx.
     */
    fun changePassword(activity: Activity,oldPassword:String,newPassword:String,confirmPassword:String)  {
        launchSilent {
            val map: MutableMap<String, String> = HashMap()
            map["oldPassword"] = oldPassword
            map["newPassword"] = newPassword
            map["confirmPassword"] = confirmPassword
            // The request goes to Api.updatePwd, whose name differs from this method's.
            HttpUtils.getInstance().post(activity, Api.updatePwd,map, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    this@MineModel.changePasswordBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    this@MineModel.changePasswordEx.postValue(ex)
                }


            })
        }
    }

    val upImageBean = MutableLiveData<String>()
    val upImageEx = MutableLiveData<String>()
    /**
     * Uses the file-upload form of post instead of a parameter map: fileKey names the form field
     * and image supplies the content.
     */
    fun upImage(activity: Activity,fileKey: String, image: File)  {
        launchSilent {
            HttpUtils.getInstance().post(activity, Api.upImageHead, fileKey,image, object :
                HttpUtils.ResponseListener {
                override fun onSuccess(data: String) {
                    this@MineModel.upImageBean.postValue(data)
                }

                override fun onErrorResponse(ex: String) {
                    this@MineModel.upImageEx.postValue(ex)
                }


            })
        }
    }
}
