/*
 * Sends the login, verification code, password reset, image upload, market list and merchant
 * application requests over HTTP and hands each reply to the UI through LiveData. Every public
 * method starts a coroutine through a BaseViewModel helper, fills a string map of form fields, and
 * calls the HttpUtils singleton with a listener. The listener routes the callback into a pair of
 * fields: the success body goes to one LiveData and the error text goes to its matching Ex field.
 * Replies stay raw strings, so observers must parse them. No state is kept between calls besides
 * the last posted values.
 */
package com.raltenia.youxian.activity.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.raltenia.youxian.base.BaseViewModel
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.net.HttpUtils
import java.io.File

class LoginModel(val app: Application) : BaseViewModel(app) {
    /**
     * Each request has a Bean/Ex pair. postValue is used so the callbacks may post from any
     * thread. If two values are posted before the main thread runs, observers get only the last
     * one.
     */
    val codeBean = MutableLiveData<String>()
    val codeBeanEx = MutableLiveData<String>()
    /**
     * Both login methods share this pair, so an observer cannot tell whether a reply came from the
     * password login or the code login.
     */
    val loginBean = MutableLiveData<String>()
    val loginBeanEx = MutableLiveData<String>()

    val forgetBean = MutableLiveData<String>()
    val forgetBeanEx = MutableLiveData<String>()

    val upImageBean = MutableLiveData<String>()
    val upImageEx = MutableLiveData<String>()

    val marketBean = MutableLiveData<String>()
    val marketEx = MutableLiveData<String>()

    val businessCheckBean = MutableLiveData<String>()
    val businessCheckEx = MutableLiveData<String>()

    /**
     * 发送短信验证码
     * @param activity
     * @param phone
     */
    fun getCode(activity: Activity, phone: String) {
        // This is started with launch, while every other method here uses launchSilent; how the
        // two differ is decided in BaseViewModel.
        launch {
            val map = mutableMapOf<String, String>()
            map["phone"] = phone//手机号
            HttpUtils.getInstance()
                .post(
                    activity,
                    Api.getCode,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            // The whole response body is forwarded unchanged; a success callback
                            // here says nothing about whether the code was actually sent.
                            codeBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            codeBeanEx.postValue(ex)
                        }
                    })
        }
    }


    /**
     * 登录[密码]
     * @param activity
     * @param username
     * @param password
     */
    fun loginByPassword(activity: Activity, username: String, password: String) {
        launchSilent {
            val map = mutableMapOf<String, String>()
            map["phone"] = username//手机号
            map["password"] = password//密码
            // The fixed value "2" is sent with every password login, and loginByCode sends the
            // same constant.
            map["type"] = "2"
            HttpUtils.getInstance()
                .post(
                    activity,
                    Api.loginPassword,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            loginBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            loginBeanEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * 登录[短信验证码]
     * @param activity
     * @param username
     * @param code
     */
    fun loginByCode(activity: Activity, username: String, code: String) {
        launchSilent {
            val map = mutableMapOf<String, String>()
            map["phone"] = username//手机号
            // Code login sends the SMS code under the key "captcha", while forgetPassword sends it
            // under "code", so the keys are not interchangeable.
            map["captcha"] = code//验证码
            map["type"] = "2"
            HttpUtils.getInstance()
                .post(
                    activity,
                    Api.loginCode,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            loginBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            loginBeanEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * 忘记密码
     * @param activity
     * @param username
     * @param code
     * @param newPassword
     * @param surePwd
     */
    fun forgetPassword(
        activity: Activity,
        username: String,
        code: String,
        newPassword: String,
        surePwd: String
    ) {
        launchSilent {
            // For example, the inputs ("13800000000", "1234", "abc", "abd") become four form
            // fields: phone, code, password and surePwd.
            val map = mutableMapOf<String, String>()
            map["phone"] = username//手机号
            map["code"] = code//验证码
            map["password"] = newPassword//密码
            // Both password fields are sent exactly as given, and nothing in this method compares
            // them. Any answer about a mismatch comes back from the server through forgetBean or
            // forgetBeanEx.
            map["surePwd"] = surePwd//确认密码
            HttpUtils.getInstance()
                .post(
                    activity,
                    Api.resetPwd,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            forgetBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            forgetBeanEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * The file is sent under the caller-supplied fileKey, using the HttpUtils post overload that
     * takes a key and a File instead of a field map. The reply string goes to upImageBean, or the
     * error goes to upImageEx.
     */
    fun upImage(activity: Activity, fileKey: String, image: File) {
        launchSilent {
            HttpUtils.getInstance()
                .post(
                    activity,
                    Api.upImage,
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


    /**
     * 获取市场信息
     * @param activity
     */
    fun getMarketData(activity: Activity) {
        launchSilent {
            // The market request carries no parameters, but the get overload still needs a map, so
            // an empty one is passed.
            val paramMap = HashMap<String, String>()
            HttpUtils.getInstance()
                .get(
                    activity,
                    Api.getMarketData,
                    paramMap,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            marketBean.postValue(data)
                        }

                        override fun onErrorResponse(ex: String) {
                            marketEx.postValue(ex)
                        }
                    })
        }
    }

    /**
     * 商家入驻
     * @param activity
     * @param phone
     */
    fun businessCheck(
        activity: Activity,
        applyType: String,
        foodMarketId: String,
        name: String,
        phone: String,
        captcha: String,
        contactName: String,
        cardJustPath: String,
        cardAgainstPath: String,
        qualificationPicture: String
    ) {
        launchSilent {
            // All nine fields are strings. The three picture fields carry whatever path strings
            // the caller passes, so this request sends no file bodies of its own.
            val map = mutableMapOf<String, String>()
            map["applyType"] = applyType
            map["foodMarketId"] = foodMarketId//市场id
            map["name"] = name//商家名
            map["phone"] = phone//手机号
            map["captcha"] = captcha//验证码
            map["contactName"] = contactName//联系人
            map["cardJustPath"] = cardJustPath//身份证正面
            map["cardAgainstPath"] = cardAgainstPath//身份证反面
            map["qualificationPicture"] = qualificationPicture//营业执照或资质证明
            HttpUtils.getInstance()
                .post(
                    activity,
                    Api.businessCheck,
                    map,
                    object : HttpUtils.ResponseListener {
                        override fun onSuccess(data: String) {
                            businessCheckBean.postValue(data)
                        }

                        // Merchant application errors land in their own field, apart from the
                        // login errors, so each screen can observe only its own pair.
                        override fun onErrorResponse(ex: String) {
                            businessCheckEx.postValue(ex)
                        }
                    })
        }
    }
}
