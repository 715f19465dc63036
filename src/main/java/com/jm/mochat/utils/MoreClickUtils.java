/*
 * Keeps one click time shared by every caller in the process, so a click on any guarded view
 * within 500 ms of the last allowed click counts as a repeat.
 */
package com.jm.mochat.utils;

import android.os.SystemClock;

/**
 * 防连点：红包、转账消息与红包弹窗的点击用它过滤第二次点击
 */
public class MoreClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at minus the delay lets the very first click pass even when elapsedRealtime is
     * still below 500 right after boot.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return true 表示距上一次放行的点击不足 500 毫秒（应忽略本次点击），false 表示放行并记下时间
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
