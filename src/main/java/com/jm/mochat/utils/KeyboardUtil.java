/*
 * Measures the height of system decorations at the bottom of the screen as the gap between the
 * display's real height and the height available to the app.
 */
package com.jm.mochat.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 底部弹窗的位置工具
 */
public class KeyboardUtil {

    /**
     * 当前屏幕底部导航栏的高度（px），没有导航栏时为 0；
     * 取屏幕真实高度与应用可用高度之差，底部弹窗以此上移，避免被导航栏挡住
     */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // For example, a real height of 2340 and a usable height of 2208 give 132. Math.max turns
        // any negative gap into 0.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
