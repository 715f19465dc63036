/*
 * Formats numbers as text through a DecimalFormat pattern, by default two decimals rounded half
 * up; the String overloads trim and parse first, then reuse the double path.
 */
package com.jm.core.common.tools.num;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额格式化，默认保留两位小数（四舍五入）
 */
public class DoubleUtil {

    private static final String DEFAULT_PATTERN = "0.00";

    public static String toFormatString(double value) {
        return toFormatString(value, DEFAULT_PATTERN);
    }

    public static String toFormatString(double value, String pattern) {
        // Locale.US symbols keep the decimal separator a '.' whatever the device locale, so 2.5
        // never becomes "2,50".
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP rounds ties away from zero, e.g. 0.125 formats as "0.13" with the default
        // pattern.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** 字符串不是数字时抛出 NumberFormatException */
    public static String toFormatString(String value) {
        // A null value fails at trim() with a NullPointerException.
        return toFormatString(Double.parseDouble(value.trim()), DEFAULT_PATTERN);
    }

    public static String toFormatString(String value, String pattern) {
        return toFormatString(Double.parseDouble(value.trim()), pattern);
    }
}
