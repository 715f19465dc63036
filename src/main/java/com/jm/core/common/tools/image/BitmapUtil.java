/*
 * Bitmap helpers for decoding a file, shrinking to a maximum side length, grabbing a video frame
 * and writing a bitmap to disk. Each returns null or false on failure instead of throwing.
 */
package com.jm.core.common.tools.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /** 解码图片文件，失败返回 null */
    public static Bitmap getBitmap(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * 等比缩放，使宽高都不超过 maxSize；本来就不超过时原样返回
     */
    public static Bitmap matrixBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) return null;
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Compares the longer side. For example, 4000x3000 with maxSize 1000 gives scale 0.25 and
        // a 1000x750 result.
        if (longest <= maxSize) return bitmap;
        float scale = (float) maxSize / longest;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Returns a new filtered bitmap; the source bitmap is left as is and still owned by the
        // caller.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 视频第一帧，失败返回 null */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 保存到文件（.png 存 PNG，其余存 JPEG），自动创建目录；bitmap 为 null 时不保存
     */
    public static boolean saveBitmapFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) return false;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // Missing parent directories are created first, because FileOutputStream cannot create
            // them.
            dir.mkdirs();
        }
        // The extension check ignores case, so ".PNG" also saves as PNG. The quality of 90 affects
        // only JPEG output.
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // try-with-resources closes the stream on every path. Open or write failures return false,
        // as does a failed compress.
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
