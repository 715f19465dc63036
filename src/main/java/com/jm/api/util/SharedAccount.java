package com.jm.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的账号信息：首次启动标记、登录用户 json（UserData）
 */
public class SharedAccount {

    private static final String FILE = "shared_account";
    private static final String KEY_FIRST = "isFirst";
    private static final String KEY_USER_INFO = "userInfo";

    private static SharedAccount instance;
    private final SharedPreferences sp;
    private final Context appContext;

    private SharedAccount(Context context) {
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized SharedAccount getInstance(Context context) {
        // 换了 Application（进程重建）时重新取 SharedPreferences
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SharedAccount(context);
        }
        return instance;
    }

    /** 是否首次启动（未调用过 save(false)） */
    public boolean isFirst() {
        return sp.getBoolean(KEY_FIRST, true);
    }

    public void save(boolean isFirst) {
        sp.edit().putBoolean(KEY_FIRST, isFirst).apply();
    }

    public void saveUserInfo(String userInfoJson) {
        sp.edit().putString(KEY_USER_INFO, userInfoJson).apply();
    }

    /** 登录用户 json，未登录为 null */
    public String getUserInfo() {
        return sp.getString(KEY_USER_INFO, null);
    }

    /** 修改已保存用户的昵称 */
    public void saveUserName(String nick) {
        updateUserInfo("nick", nick);
    }

    /** 修改已保存用户的头像 */
    public void saveUserAvatar(String avatar) {
        updateUserInfo("avatar", avatar);
    }

    /** 退出登录：删除用户信息（保留首次启动标记） */
    public void delete() {
        sp.edit().remove(KEY_USER_INFO).apply();
    }

    private void updateUserInfo(String key, String value) {
        String json = getUserInfo();
        if (json == null) return;
        try {
            saveUserInfo(new JSONObject(json).put(key, value).toString());
        } catch (JSONException e) {
            // 保存的不是合法 json：保持原样
        }
    }
}
