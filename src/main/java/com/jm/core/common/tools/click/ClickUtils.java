/*
 * Throttles clicks app-wide with one shared timestamp, allowing at most one click per second
 * across all callers.
 */
package com.jm.core.common.tools.click;

import android.os.SystemClock;

/**
 * 防重复点击
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus one second means the first call is allowed, since elapsed time is never
     * negative.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return true 表示允许本次点击（距上次允许的点击已超过 1 秒），false 表示点击过快
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The window runs from the last allowed click. Clicks at 5000 and 5600 ms: the second is
        // refused; one at 6000 ms is allowed.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
