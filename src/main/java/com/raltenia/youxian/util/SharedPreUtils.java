/*
 * Stores and reads strings and primitives in one private preferences file, picking the typed put
 * or get call from the runtime class name of the value or default. putParam and getParam reach the
 * file through the application object from Utils.getApp(), while setParamSync and both clear
 * methods use the Context the caller passes. The Sync variants write with commit, which blocks
 * until the write finishes; the others use apply, which updates memory at once and writes to disk
 * later.
 */
package com.raltenia.youxian.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * <p>
 * 描述：SharedPreferences的工具类
 */
public class SharedPreUtils {

    /**
     * Every method opens this same file name, so the clear methods remove every key the put
     * methods wrote.
     */
    private static final String SHARED_NAME = "scale_app";
    private static final int SHARED_MODE = Context.MODE_PRIVATE;
    private static SharedPreUtils mInstance;

    public static SharedPreUtils getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreUtils.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreUtils();
                }
            }
        }
        return mInstance;
    }


    public void putParam(String key, Object value) {
        // The simple class name picks the call: an Integer 5 gives "Integer" and goes to putInt.
        // The value must be non-null or getClass throws, and a type outside the five listed (such
        // as Double) writes nothing, though apply still runs.
        String valueType = value.getClass().getSimpleName();
        SharedPreferences sp = Utils.getApp().getSharedPreferences(SHARED_NAME, SHARED_MODE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(valueType)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(valueType)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(valueType)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(valueType)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(valueType)) {
            edit.putLong(key, (Long) value);
        }
        edit.apply();
    }

    public boolean setParamSync(Context context, String key, Object value) {
        String valueType = value.getClass().getSimpleName();
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SHARED_NAME, SHARED_MODE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(valueType)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(valueType)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(valueType)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(valueType)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(valueType)) {
            edit.putLong(key, (Long) value);
        }
        // Returns the result of commit, so false means the values were not persisted.
        return edit.commit();
    }

    public Object getParam(String key, Object defaultValue) {
        // The default's class decides which getter runs and what type comes back: getParam("k", 0)
        // yields an Integer that the caller casts. Reading a key stored as another type makes the
        // preferences getter throw ClassCastException.
        String valueType = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = Utils.getApp().getSharedPreferences(SHARED_NAME, SHARED_MODE);
        if ("String".equals(valueType)) {
            return sp.getString(key, (String) defaultValue);
        } else if ("Integer".equals(valueType)) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(valueType)) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(valueType)) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(valueType)) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Reached only when the default is none of the five supported types, and then the key is
        // never read.
        return null;
    }

    public void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_NAME, SHARED_MODE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.apply();
    }

    public void clearSync(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_NAME, SHARED_MODE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }
}
