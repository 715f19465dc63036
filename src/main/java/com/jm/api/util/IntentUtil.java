package com.jm.api.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 页面跳转与拨号；参数 Bundle 作为 Intent 的 extras 传递
 */
public class IntentUtil {

    public static void intentToActivity(Context context, Class<?> cls) {
        intentToActivity(context, cls, null);
    }

    public static void intentToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /** 取跳转时传入的 Bundle（没有时为空 Bundle） */
    public static Bundle getBundle(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        return bundle == null ? new Bundle() : bundle;
    }

    /** 直接拨打（无 CALL_PHONE 权限时改为打开拨号界面） */
    public static void callMobile(Context context, String mobile) {
        try {
            start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));
        } catch (SecurityException e) {
            showCallLayout(context, mobile);
        }
    }

    /** 打开拨号界面并填好号码 */
    public static void showCallLayout(Context context, String mobile) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
