/*
 * Checks whether a process with the given name appears in the ActivityManager's list of running
 * processes.
 */
package com.velvolor.app.youcun.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统工具类
 */
public class SystemUtils {

    /**
     * 判断应用进程是否存活
     *
     * @param packageName 应用包名(即主进程名)
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // A null list is read as not running.
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The process name must match exactly, so a secondary process named like "name:remote"
            // does not count.
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
