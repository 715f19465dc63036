/*
 * Resolves color resource ids to ARGB ints through ContextCompat and applies them to TextView
 * text, using the view's own context.
 */
package com.jm.core.common.tools.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 颜色资源工具
 */
public class ColorUtil {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** 按颜色资源 id 设置文字颜色 */
    public static void setTextColor(TextView textView, int colorRes) {
        // Uses the TextView's context, so the color is resolved against that view's theme and
        // resources.
        textView.setTextColor(getColor(textView.getContext(), colorRes));
    }
}
