/*
 * Reads display metrics from the context's resources to report screen width and convert dp to
 * pixels.
 */
package com.jm.core.common.tools.base;

import android.content.Context;

/**
 * 像素工具
 */
public class PixelsTools {

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2Px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest. For example, 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, which becomes 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
