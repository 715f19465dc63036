/*
 * Wraps one private SharedPreferences file. The runtime type of the value or default picks the
 * typed put or get call, and any other type is stored and read as a string.
 */
package com.jm.core.common.tools.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定文件名的 SharedPreferences 读写，按默认值的类型存取
 */
public class SharedPreferencesTool {

    private final SharedPreferences sp;

    public SharedPreferencesTool(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types outside the four checked ones, such as Double, are saved via toString. They
            // then come back only as String, through a String or null default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // following getParam sees the new value.
        editor.apply();
    }

    public Object getParam(String key, Object defaultValue) {
        // The default's type, not the stored type, picks the getter. Reading a key with a default
        // of a different type than it was saved with throws ClassCastException from
        // SharedPreferences.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
