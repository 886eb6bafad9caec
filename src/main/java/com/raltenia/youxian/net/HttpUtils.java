/*
 * Wraps asynchronous HTTP calls that are tied to an Activity. The public post, put and delete
 * overloads build a RequestBody through OkHttp3 and pass it to postParams, putParams or
 * deleteParams, which work the same way as get. Each of these first checks that the Activity is
 * still alive and the network is reachable. Transport failures become a toast chosen by exception
 * type plus an onErrorResponse call on the UI thread. Response text goes through handleData, which
 * unpacks a JSON envelope of code, data and message. onCancel clears the shared singleton and Gson
 * so both are rebuilt on next use.
 */
package com.raltenia.youxian.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltenia.youxian.dialog.TokenExpiredDialog;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.TimeoutCancellationException;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装网络请求
 */
public class HttpUtils {


    /**
     * Lazily created shared instance, set by getInstance and reset to null by onCancel.
     */
    private static HttpUtils httpUtils;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two racing threads from each constructing one.
     */
    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            synchronized (HttpUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpUtils();
                }
            }
        }
        return httpUtils;
    }

    /**
     * JSON 参数
     *
     * @param activity         页面
     * @param url              url
     * @param params           参数
     * @param responseListener 回调
     */
    public void post(final Activity activity, String url, Map<String, String> params, final ResponseListener responseListener) {
        // Serialises the string map as a JSON object body, e.g. {a=1} becomes {"a":"1"}, instead
        // of form fields.
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        RequestBody body = OkHttp3.getInstance().createRequestBody(jsonStr);
        postParams(activity, url, body, responseListener);
    }

    /**
     * Map 参数
     *
     * @param activity         页面
     * @param url              url
     * @param params           参数
     * @param responseListener 回调
     */
    public void post(final Activity activity, String url, Map<String, String> params, int i, final ResponseListener responseListener) {
        // The extra int argument only selects this overload over the JSON one; here the map itself
        // goes to createRequestBody(Map).
        RequestBody body = OkHttp3.getInstance().createRequestBody(params);
        postParams(activity, url, body, responseListener);
    }

    /**
     * 单个文件
     *
     * @param activity         页面
     * @param url              url
     * @param key              参数
     * @param file             文件
     * @param responseListener 回调
     */
    public void post(final Activity activity, String url, String key, File file, final ResponseListener responseListener) {
        // Uploads one file under the given field name, sent through the same POST path as the
        // other overloads.
        RequestBody body = OkHttp3.getInstance().createRequestBody(key, file);
        postParams(activity, url, body, responseListener);
    }

    /**
     * 多个文件
     *
     * @param activity         页面
     * @param url              url
     * @param params           参数
     * @param photoKey         参数
     * @param files            文件
     * @param responseListener 回调
     */
    public void post(final Activity activity, String url, Map<String, String> params, String photoKey, List<File> files, final ResponseListener responseListener) {
        // Combines text fields with several files that share photoKey into one body.
        RequestBody body = OkHttp3.getInstance().createRequestBody(params, photoKey, files);
        postParams(activity, url, body, responseListener);
    }

    /**
     * put
     *
     * @param activity         页面
     * @param url              url
     * @param params           参数
     * @param responseListener 回调
     */
    public void put(final Activity activity, String url, Map<String, String> params, final ResponseListener responseListener) {
        // Same JSON encoding as the JSON post overload, but sent with PUT through putParams.
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        RequestBody body = OkHttp3.getInstance().createRequestBody(jsonStr);
        putParams(activity, url, body, responseListener);
    }


    /**
     * Encodes params as a JSON body for a DELETE request rather than as query parameters.
     */
    public void delete(final Activity activity, String url, HashMap<String, String> params, final ResponseListener responseListener) {
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        RequestBody body = OkHttp3.getInstance().createRequestBody(jsonStr);
        deleteParams(activity, url, body, responseListener);
    }


    /**
     * Passes params to OkHttp3.getAsyncHttp unchanged; all result handling matches the
     * body-carrying methods below.
     */
    public void get(final Activity activity, String url, Map<String, String> params, final ResponseListener responseListener) {
        // A finishing or destroyed Activity makes the call a silent no-op, and the listener is
        // never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // When offline, no request is made and the listener gets the literal "no_net"
        // synchronously on the caller's thread, not through runOnUiThread.
        if (InternetUtils.internet(activity)) {
            OkHttp3.getInstance().getAsyncHttp(url, params, new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    // The callback may arrive after the screen closed, so it rechecks isFinishing
                    // before touching the UI.
                    if (!activity.isFinishing()) {
                        if (responseListener != null) {
                            activity.runOnUiThread(() -> {
                                // SocketTimeoutException, ConnectException and
                                // SSLHandshakeException are all IOException subclasses, so they
                                // must be tested before the IOException branch. For example, a
                                // ConnectException moved after it would show the address-error
                                // toast instead.
                                if (e instanceof java.net.SocketTimeoutException || e instanceof TimeoutCancellationException) {
                                    ToastUtils.showShort("请求超时,请重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.net.ConnectException) {
                                    ToastUtils.showShort("网络错误,请确保网络通畅");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                                    ToastUtils.showShort("网络异常,如使用网络代理,请关闭后重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.io.IOException) {
                                    ToastUtils.showShort("请求地址错误");
                                    responseListener.onErrorResponse(e.toString());
                                } else {
                                    ToastUtils.showShort("请求失败：" + e.toString());
                                    responseListener.onErrorResponse(e.toString());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onResponse(String responseText) {
                    // Any response text, whatever its HTTP status, is handed to handleData. The
                    // code field decides success there.
                    handleData(activity, responseText, responseListener);
                }
            });
        } else {
            // The toast is shown even when responseListener is null.
            ToastUtils.showShort("网络已断开");
            if (responseListener != null) {
                responseListener.onErrorResponse("no_net");
            }
        }
    }

    /**
     * Shared POST path for every post overload. A caller may also pass a ready-made RequestBody
     * here directly.
     */
    public void postParams(final Activity activity, String url, RequestBody body, final ResponseListener responseListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (InternetUtils.internet(activity)) {
            // Like get, the failure branch calls onErrorResponse only when a listener was given,
            // and always on the UI thread.
            OkHttp3.getInstance().postAsyncHttp(url, body, new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    if (!activity.isFinishing()) {
                        if (responseListener != null) {
                            activity.runOnUiThread(() -> {
                                if (e instanceof java.net.SocketTimeoutException || e instanceof TimeoutCancellationException) {
                                    ToastUtils.showShort("请求超时,请重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.net.ConnectException) {
                                    ToastUtils.showShort("网络错误,请确保网络通畅");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                                    ToastUtils.showShort("网络异常,如使用网络代理,请关闭后重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.io.IOException) {
                                    ToastUtils.showShort("请求地址错误");
                                    responseListener.onErrorResponse(e.toString());
                                } else {
                                    ToastUtils.showShort("请求失败：" + e.toString());
                                    responseListener.onErrorResponse(e.toString());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onResponse(String responseText) {
                    handleData(activity, responseText, responseListener);
                }
            });
        } else {
            ToastUtils.showShort("网络已断开");
            if (responseListener != null) {
                responseListener.onErrorResponse("no_net");
            }
        }
    }

    /**
     * Same guard, connectivity check and failure mapping as postParams, but it issues the request
     * through putAsyncHttp.
     */
    public void putParams(final Activity activity, String url, RequestBody body, final ResponseListener responseListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (InternetUtils.internet(activity)) {
            OkHttp3.getInstance().putAsyncHttp(url, body, new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    if (!activity.isFinishing()) {
                        if (responseListener != null) {
                            activity.runOnUiThread(() -> {
                                if (e instanceof java.net.SocketTimeoutException || e instanceof TimeoutCancellationException) {
                                    ToastUtils.showShort("请求超时,请重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.net.ConnectException) {
                                    ToastUtils.showShort("网络错误,请确保网络通畅");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                                    ToastUtils.showShort("网络异常,如使用网络代理,请关闭后重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.io.IOException) {
                                    ToastUtils.showShort("请求地址错误");
                                    responseListener.onErrorResponse(e.toString());
                                } else {
                                    ToastUtils.showShort("请求失败：" + e.toString());
                                    responseListener.onErrorResponse(e.toString());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onResponse(String responseText) {
                    handleData(activity, responseText, responseListener);
                }
            });
        } else {
            ToastUtils.showShort("网络已断开");
            if (responseListener != null) {
                responseListener.onErrorResponse("no_net");
            }
        }
    }

    /**
     * DELETE variant of postParams; only the OkHttp3 call differs.
     */
    public void deleteParams(final Activity activity, String url, RequestBody body, final ResponseListener responseListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (InternetUtils.internet(activity)) {
            OkHttp3.getInstance().deleteAsyncHttp(url, body, new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    if (!activity.isFinishing()) {
                        if (responseListener != null) {
                            activity.runOnUiThread(() -> {
                                if (e instanceof java.net.SocketTimeoutException || e instanceof TimeoutCancellationException) {
                                    ToastUtils.showShort("请求超时,请重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.net.ConnectException) {
                                    ToastUtils.showShort("网络错误,请确保网络通畅");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                                    ToastUtils.showShort("网络异常,如使用网络代理,请关闭后重试");
                                    responseListener.onErrorResponse(e.toString());
                                } else if (e instanceof java.io.IOException) {
                                    ToastUtils.showShort("请求地址错误");
                                    responseListener.onErrorResponse(e.toString());
                                } else {
                                    ToastUtils.showShort("请求失败：" + e.toString());
                                    responseListener.onErrorResponse(e.toString());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onResponse(String responseText) {
                    handleData(activity, responseText, responseListener);
                }
            });
        } else {
            // The offline path is identical across all four request methods: a "network
            // disconnected" toast and "no_net" to the listener.
            ToastUtils.showShort("网络已断开");
            if (responseListener != null) {
                responseListener.onErrorResponse("no_net");
            }
        }
    }


    /**
     * Central decoder for all request types. A null listener or a dead Activity drops the response
     * without any callback or toast.
     */
    private void handleData(Activity activity, String responseText, ResponseListener responseListener) {
        if (responseListener == null || activity == null || activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        try {
            // Non-JSON text throws JSONException here and ends in the outer catch, which reports
            // the exception text as the error.
            JSONObject jsonObject = new JSONObject(responseText);
            // A missing or non-numeric code also throws and reaches the outer catch, so an
            // envelope without code is treated as an error.
            final int code = jsonObject.getInt("code");
            if (code == 200) {
                String dataStr = "";
                try {
                    // getString returns nested objects and arrays as JSON text, e.g.
                    // {"code":200,"data":{"id":5}} yields "{\"id\":5}". A missing data key throws
                    // and leaves dataStr as "".
                    dataStr = jsonObject.getString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty objects and arrays are normalised to "", so callers test for "" alone. For
                // example, data [] and a missing data key both reach onSuccess as "".
                if (TextUtils.isEmpty(dataStr) || dataStr.equals("{}") || dataStr.equals("[]")) {
                    dataStr = "";
                }
                String finalDataStr = dataStr;
                // Copied into an effectively final local because the lambda cannot capture the
                // reassigned dataStr.
                activity.runOnUiThread(() -> responseListener.onSuccess(finalDataStr));
            } else {
                String msg = "";
                try {
                    // A missing message key leaves msg as "", so the error callbacks get an empty
                    // string rather than an exception.
                    msg = jsonObject.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String finalMsg = msg;
                activity.runOnUiThread(() -> {
                    // On 401 or 402 the listener hears first, then TokenExpiredDialog is started
                    // with the message under "msg". For example, {"code":401,"message":"x"}
                    // delivers "x" to both the listener and the dialog.
                    if (code == 401 || code == 402) {
                        responseListener.onErrorResponse(finalMsg);
                        Intent intent = new Intent(activity, TokenExpiredDialog.class);
                        intent.putExtra("msg", finalMsg);
                        activity.startActivity(intent);
                    } else {
                        // Any other code shows the code and message joined by a colon, e.g. 500
                        // with "err" shows "500:err".
                        ToastUtils.showLong(code + ":" + finalMsg);
                        responseListener.onErrorResponse(finalMsg + "");
                    }
                });
            }
        } catch (JSONException e) {
            // Runs on the UI thread like the other outcomes, so the listener sees a single
            // callback thread.
            activity.runOnUiThread(() -> responseListener.onErrorResponse(e.toString()));
        }
    }

    /**
     * Shared Gson built by getGson and reset by onCancel; it is separate from the HttpUtils
     * instance.
     */
    private static Gson gson;

    /**
     * Builds the Gson on first use and returns the same one until onCancel clears it.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gb = new GsonBuilder();
            // Fields marked final, transient or static are neither written to nor read from JSON
            // by this Gson.
            gb.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
            gson = gb.create();
        }
        return gson;
    }


    /**
     * Receives a single outcome per request. onSuccess gets the data text or "". onErrorResponse
     * gets the server message, an exception's text or "no_net".
     */
    public interface ResponseListener {
        void onSuccess(String result);

        void onErrorResponse(String msg);
    }

    /**
     * Only nulls the static references, so the next getInstance or getGson call builds new
     * objects. Instances that callers already hold keep working.
     */
    public void onCancel() {
        gson = null;

        httpUtils = null;
    }


}
