package com.raltenia.youxian.net;

import okhttp3.Request;

/**
 * Answer of one OkHttp3 request: the reply body as text, or the failure. Called on OkHttp's thread.
 */
public abstract class ResultCallback {
    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(String response);
}
