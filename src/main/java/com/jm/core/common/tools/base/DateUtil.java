/*
 * Date helpers built on the default-time-zone Calendar and the default-locale SimpleDateFormat.
 * They read the current year, month and day, shorten a full timestamp for display depending on
 * whether it falls in the current year, and render the gap between two timestamps as a Chinese
 * day/hour/minute/second string.
 */
package com.jm.core.common.tools.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前月份，从 1 开始 */
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** 当前是本月第几天 */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 显示为今年的 "MM-dd HH:mm" 或往年的 "yyyy-MM-dd"；无法解析时原样返回
     */
    public static String formatString3(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time));
            // Only the parsed year is compared with getYear(), so any timestamp in the current
            // calendar year keeps month, day and time, and older or future years show just the
            // date.
            String pattern = calendar.get(Calendar.YEAR) == getYear() ? "MM-dd HH:mm" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之间的时长，如 "1小时2分3秒"（省略前面为 0 的单位）
     */
    public static String requestTimeBetween(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Math.abs makes the argument order irrelevant, and the integer division drops leftover
        // milliseconds.
        long seconds = Math.abs(format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        // Example: 3723 seconds gives day 0, hour 1 and minute 2, with 3 left for seconds. The
        // result is "1小时2分3秒".
        long day = seconds / 86400, hour = seconds % 86400 / 3600, minute = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) sb.append(day).append("天");
        // Once a larger unit has been written, smaller units are always written even when zero.
        // For example, 86405 seconds gives "1天0小时0分5秒". Seconds are always appended, so 0 gives
        // "0秒".
        if (sb.length() > 0 || hour > 0) sb.append(hour).append("小时");
        if (sb.length() > 0 || minute > 0) sb.append(minute).append("分");
        return sb.append(seconds % 60).append("秒").toString();
    }
}
