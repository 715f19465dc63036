/*
 * Empties the app's internal and external cache directories by recursively deleting their
 * contents, leaving the two root directories themselves in place.
 */
package com.jm.core.common.tools.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /** 清空内部与外部缓存目录的内容 */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // getExternalCacheDir can return null, and listFiles returns null for a non-directory or
        // on I/O error; both end the call quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete cannot remove a non-empty directory;
                // failed deletes are ignored.
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
