/*
 * Keeps one static weak reference to the must-update dialog that is showing, so any instance can
 * dismiss it later. Registering a dialog replaces the previous reference, and closing clears it
 * whether or not the dialog was still alive.
 */
package com.jm.mochat.ui.setting.util;

import android.app.Dialog;
import android.content.Context;

import com.jm.mochat.utils.xp.XPBaseUtil;

import java.lang.ref.WeakReference;

/**
 * 关于我们页的版本更新：强制更新弹窗（XPVersionUtil 弹出时登记，同一时间只有一个）在 APK 下载失败
 * （MessageEvent.DOWNLOAD_FAILED）时由页面关闭，用户不会被卡在弹窗上
 */
public class XPAboutUsUtil extends XPBaseUtil {

    /**
     * Held weakly, so the reference itself does not keep the dialog or its window from being
     * collected.
     */
    private static WeakReference<Dialog> mustUpdateDialog;

    public XPAboutUsUtil(Context context) {
        super(context);
    }

    /** 登记正在显示的强制更新弹窗 */
    public static void setMustUpdateDialog(Dialog dialog) {
        mustUpdateDialog = new WeakReference<>(dialog);
    }

    /** 关闭强制更新弹窗（没有时无操作） */
    public void closeMustUpdateDialog() {
        Dialog dialog = mustUpdateDialog == null ? null : mustUpdateDialog.get();
        // The reference is cleared before dismissing, so a repeated close finds nothing and does
        // nothing.
        mustUpdateDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
