package com.jm.api.appupdater.updater;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的字符串键值存储
 */
public class SpUtils {

    private static SpUtils instance;
    private final SharedPreferences sp;
    private final Context appContext;

    private SpUtils(Context context) {
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences("app_updater", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(Context context) {
        // 换了 Application（进程重建）时重新取 SharedPreferences
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
