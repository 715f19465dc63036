/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.internal.utils.PhotoMetadataUtils), which no registry serves. */
package com.zhihu.matisse.internal.utils;

public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
    }

    /** Bytes to megabytes, rounded to one decimal. */
    public static float getSizeInMB(long sizeInBytes) {
        return Math.round(sizeInBytes / 1024f / 1024f * 10) / 10f;
    }
}
