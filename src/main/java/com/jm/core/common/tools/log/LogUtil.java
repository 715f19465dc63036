/*
 * Sends error-level messages to the Android log through a shared static switch: once
 * setIsCloseLog(true) runs, every e call does nothing until it is set back to false.
 */
package com.jm.core.common.tools.log;

import android.util.Log;

/**
 * 日志：setIsCloseLog(true) 后不再输出
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    private static boolean isCloseLog = false;

    public static void setIsCloseLog(boolean close) {
        isCloseLog = close;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!isCloseLog) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.e.
            Log.e(tag, String.valueOf(msg));
        }
    }
}
