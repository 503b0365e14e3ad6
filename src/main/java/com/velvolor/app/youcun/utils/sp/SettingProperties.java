/*
 * Opens the app's private preferences file, named after the package plus _preferences, which is
 * the file the default shared preferences use, through the application context.
 */
package com.velvolor.app.youcun.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvolor.app.youcun.BaseApplication;

/**
 * 应用配置文件(默认的SharedPreferences)
 */
public class SettingProperties {

    public static SharedPreferences getSharedPreferences() {
        Context context = BaseApplication.getInstance();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
