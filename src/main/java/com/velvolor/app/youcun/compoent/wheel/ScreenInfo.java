/*
 * Reads the width, height, density and density DPI of an activity's default display once, during
 * construction, and keeps them. Only the height is exposed. Because the values are loaded once,
 * they do not follow later changes such as rotation.
 */
package com.velvolor.app.youcun.compoent.wheel;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class ScreenInfo {
    private int width;
    private int height;
    private float density;
    private int densityDpi;
    private Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
        loadMetrics();
    }

    /**
     * 加载测量
     */
    @SuppressWarnings("deprecation")
    private void loadMetrics() {
        @SuppressWarnings({"UnusedAssignment"})
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place; the call is deprecated on newer APIs, which is why the
        // warning is suppressed.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;
        this.density = dm.density;
        this.densityDpi = dm.densityDpi;
    }

    public int getHeight() {
        return height;
    }

}
