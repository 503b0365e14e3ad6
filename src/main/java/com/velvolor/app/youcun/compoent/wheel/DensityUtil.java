/*
 * Converts dip to pixels, caching in a static field the screen density read from the first context
 * passed in.
 */
package com.velvolor.app.youcun.compoent.wheel;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 为分辨率适配
 */
public class DensityUtil {

    private static float density;

    public static int dipToPx(Context context, float dip) {
        if (density == 0) {
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            density = metrics.density;
        }

        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 +
        // 0.5, which is 5.
        return (int) (dip * density + 0.5f);
    }

}
