// Stand-in for the JPush Android client's JPushInterface (not served by any registry): no push service; it
// keeps whether it was started and the alias it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean initialized;
    private static volatile String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static String getAlias() {
        return alias;
    }
}
