/*
 * The Application object. It keeps itself in a static field and keeps a static list of living
 * activities, which lifecycle callbacks fill as activities are created and empty as they are
 * destroyed. That list lets exitApp finish every screen and lets isExsitMianActivity tell whether
 * a screen of a given class is open. The push alias and the login state are passed through to
 * JPush and SettingUtil.
 */
package com.velvolor.app.youcun;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velvolor.app.youcun.utils.sp.SettingUtil;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存实例，记录打开的界面，供退出应用和推送跳转使用。
 */
public class BaseApplication extends Application {

    /**
     * This stays null until onCreate runs; getInstance returns null before that.
     */
    private static BaseApplication instance;
    /**
     * Every activity alive in the app, added on create and removed on destroy.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The list is static, so it is cleared in case it still holds entries from an earlier
        // Application instance in the same process.
        activities.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added in creation order, and the same instance is never added
                // twice by these callbacks.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 退出应用：关闭所有界面
     */
    public void exitApp() {
        // The loop runs over a copy, so removals from the list while the activities finish cannot
        // disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 设置推送别名
     */
    public void setJpushAlias(String alias) {
        // The alias is passed to JPush together with the value 0 as its second argument.
        JPushInterface.setAlias(this, 0, alias);
    }

    public static boolean getUserLoginState() {
        // The answer comes from the stored setting in SettingUtil, not from any state held here.
        return SettingUtil.isLogin();
    }

    /**
     * 某个界面是否已打开
     */
    public static boolean isExsitMianActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // The class must match exactly, so a subclass of cls does not count. An activity that
            // is already finishing counts as closed.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
