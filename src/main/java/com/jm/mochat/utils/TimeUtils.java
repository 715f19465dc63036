/*
 * Formats a duration in seconds as two-digit minutes and seconds without wrapping into hours, so
 * 3,725 gives "62:05".
 */
package com.jm.mochat.utils;

import java.util.Locale;

/**
 * 时长显示
 */
public class TimeUtils {

    /**
     * 秒数显示为 分:秒，如 65 → "01:05"；负数按 0 处理
     */
    public static String getTime(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
