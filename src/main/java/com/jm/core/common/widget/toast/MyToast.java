/*
 * Shows messages through one shared static Toast, so a new message cancels the one still on screen
 * instead of queuing behind it.
 */
package com.jm.core.common.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局 Toast：新的提示替换正在显示的提示，空文本不显示。
 */
public class MyToast {

    private static Toast toast;

    public static void showToast(Context context, String text) {
        showToast(context, text, false);
    }

    /**
     * @param isLong true 时显示较长时间
     */
    public static void showToast(Context context, String text, boolean isLong) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the static field never holds an Activity.
        toast = Toast.makeText(context.getApplicationContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
