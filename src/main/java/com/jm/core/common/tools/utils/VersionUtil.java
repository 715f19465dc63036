/*
 * Reads the app's own versionName from the PackageManager, mapping both a missing name and
 * NameNotFoundException to an empty string so callers never get null.
 */
package com.jm.core.common.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtil {

    /** versionName，取不到时为 "" */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
