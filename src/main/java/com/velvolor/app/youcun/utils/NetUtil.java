/*
 * Answers two questions asked before an action: whether the active network is connected, and
 * whether a tap comes too soon after the last accepted one.
 */
package com.velvolor.app.youcun.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvolor.app.youcun.BaseApplication;

/**
 * 网络工具类
 */
public class NetUtil {
    /**
     * 两次点击的最小间隔(毫秒)
     */
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 没有可用网络时返回true。调用处不提示，请求直接跳过。
     */
    public static boolean isNetworkUnavailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /**
     * 防止重复点击：距上次有效点击不足500ms时返回true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // Only accepted taps move lastClickTime: taps at 1000, 1300 and 1600 ms give false, true,
        // false, because 1600 is 600 ms after 1000. The first call, and a tap after the clock
        // steps back, are accepted.
        if (lastClickTime != 0 && delta > 0 && delta < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
