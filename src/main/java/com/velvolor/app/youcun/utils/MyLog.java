/*
 * Thin wrappers over android.util.Log: debug messages go under the fixed tag or a given one, and
 * warnings under a given tag.
 */
package com.velvolor.app.youcun.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class MyLog {
    private static final String TAG = "youcun";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
