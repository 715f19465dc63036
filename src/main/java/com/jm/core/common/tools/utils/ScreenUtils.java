/*
 * Rescales the display metrics of both an Activity and its Application so that the screen width
 * equals a chosen number of dp.
 */
package com.jm.core.common.tools.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕适配
 */
public class ScreenUtils {

    /**
     * 竖屏按宽度适配：把屏幕宽度当作 designWidthDp 个 dp，修改 Activity 与 Application 的 density
     */
    public static void adaptScreen4VerticalSlide(Activity activity, int designWidthDp) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Taken from the application metrics before they are overwritten, so the user's text size
        // setting survives: fontScale 1.15 with new density 3.0 gives scaledDensity 3.45.
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        // E.g. widthPixels 1080 with designWidthDp 360 gives density 3.0, and densityDpi below
        // becomes 3.0 × 160 = 480.
        float density = (float) metrics.widthPixels / designWidthDp;
        for (DisplayMetrics m : new DisplayMetrics[]{metrics, appMetrics}) {
            m.density = density;
            m.scaledDensity = density * fontScale;
            m.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
