/* Stand-in for the RongCloud CallKit 2.x (io.rong.callkit), which no registry serves: typed values in shared
 * preferences ("RongKitConfig"); the default value's class decides the type (Boolean, Integer, Long, Float, String). */
package io.rong.callkit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chooses the typed preferences call by the value's class; any other value, null included, goes
 * through getString or putString as text, and put saves with apply.
 */
public class SPUtils {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("RongKitConfig", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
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

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
