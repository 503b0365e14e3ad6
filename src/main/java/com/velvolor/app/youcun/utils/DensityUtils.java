/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.velvolor.app.youcun.utils;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public class DensityUtils {

    /**
     * dp转px(四舍五入)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds: 1.5dp at density 3 is 4.5 + 0.5, giving 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
