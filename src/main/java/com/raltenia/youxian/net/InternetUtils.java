/*
 * Reports whether the device has an active, connected network, through ConnectivityManager.
 */
package com.raltenia.youxian.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class InternetUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean internet(Context context) {
        // Uses the application context, so an Activity passed in is not held by the system
        // service.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all.
        return info != null && info.isConnected();
    }
}
