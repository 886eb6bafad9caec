/*
 * Wraps a single shared OkHttpClient for the app's HTTP calls. Callers first build a body with one
 * of the createRequestBody overloads (JSON, form, or multipart with files). They then call a GET,
 * POST, PUT or DELETE method, and each of these goes through enqueue. enqueue adds the saved token
 * header at the moment of the call and sends the request asynchronously. It then hands
 * ResultCallback either the full reply text or the IOException.
 */
package com.raltenia.youxian.net;

import androidx.annotation.NonNull;

import com.raltenia.youxian.util.SharedPreUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 封装 OkHttp：请求体与异步请求。Every request carries the saved login token in the "token"
 * header; the reply body reaches onResponse whatever the HTTP status, so HttpUtils reads its code.
 */
public class OkHttp3 {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily by getInstance; every later call returns the same object.
     */
    private static OkHttp3 mInstance;

    /**
     * One client serves all requests, so they share its connection pool and dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttp3 getInstance() {
        if (mInstance == null) {
            synchronized (OkHttp3.class) {
                if (mInstance == null) {
                    mInstance = new OkHttp3();
                }
            }
        }
        return mInstance;
    }

    /**
     * JSON 请求体
     */
    public RequestBody createRequestBody(String json) {
        // Sends the string unchanged with a UTF-8 JSON content type.
        return RequestBody.create(json, JSON);
    }

    /**
     * 表单请求体
     */
    public RequestBody createRequestBody(Map<String, String> params) {
        // Form fields are URL-encoded by FormBody; a null value is not allowed by its add method.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * 单个文件
     */
    public RequestBody createRequestBody(String key, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFile(builder, key, file);
        return builder.build();
    }

    /**
     * 参数与多个文件，文件都在 photoKey 下
     */
    public RequestBody createRequestBody(Map<String, String> params, String photoKey, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // Each file becomes its own part under the same name, e.g. two files with photoKey "img"
        // give two parts both named "img".
        for (File file : files) {
            addFile(builder, photoKey, file);
        }
        return builder.build();
    }

    private void addFile(MultipartBody.Builder builder, String key, File file) {
        // The MIME type is guessed from the file extension, e.g. "a.jpg" gives image/jpeg. An
        // unknown extension yields null and falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        builder.addFormDataPart(key, file.getName(), RequestBody.create(file, mediaType));
    }

    /**
     * GET，params 作为查询参数
     */
    public void getAsyncHttp(String url, Map<String, String> params, ResultCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, before anything is
        // queued.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Query names and values are percent-encoded by the builder. A null params map
                // sends the URL unchanged.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get(), callback);
    }

    public void postAsyncHttp(String url, RequestBody body, ResultCallback callback) {
        enqueue(new Request.Builder().url(url).post(body), callback);
    }

    public void putAsyncHttp(String url, RequestBody body, ResultCallback callback) {
        enqueue(new Request.Builder().url(url).put(body), callback);
    }

    public void deleteAsyncHttp(String url, RequestBody body, ResultCallback callback) {
        enqueue(new Request.Builder().url(url).delete(body), callback);
    }

    private void enqueue(Request.Builder builder, ResultCallback callback) {
        // The token is read from preferences on each request, so a new login applies to the next
        // call. A missing token sends an empty header.
        Object token = SharedPreUtils.getInstance().getParam("token", "");
        final Request request = builder.header("token", token == null ? "" : token.toString()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network errors, timeouts and cancellation arrive here, on OkHttp's thread.
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body after it is read, which releases the
                // connection back to the pool.
                try (ResponseBody body = response.body()) {
                    // Any HTTP status, 4xx and 5xx included, ends here with its body text. A reply
                    // without a body gives "".
                    callback.onResponse(body == null ? "" : body.string());
                } catch (IOException e) {
                    // A failure while reading the body is reported like a network failure.
                    callback.onFailure(request, e);
                }
            }
        });
    }
}
