package com.jm.core.common.tools.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /** 缓存目录下的文件（只生成路径，不创建文件） */
    public static File createCacheFile(Context context, String name) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is the fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // mkdirs makes sure the directory exists so the caller can write to the returned File
        // directly. Its boolean result is not checked.
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * file:// 返回路径；content:// 查询媒体库的 _data 列；查不到时返回 null
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The query may return null or a cursor without the column. The finally block closes
            // the cursor on every path, including the early return.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        if (index >= 0) return cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Reached for other schemes, empty results or a missing column.
        return null;
    }
}
