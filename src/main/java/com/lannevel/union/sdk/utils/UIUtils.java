/*
 * Reads the screen size from an Activity's display metrics.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class UIUtils {
    /**
     * 屏幕宽度，dp
     */
    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density: 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * 屏幕高度，px
     */
    public static float getHeight(Activity activity) {
        // Raw pixels, not dp, widened to float.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
