/*
 * Fetches an image into Glide's download cache and hands the cached File to a callback. When
 * called on the main thread, it re-invokes itself on a new plain Thread and returns at once, so
 * the blocking get() never runs on the UI thread. In that case both onSuccess and onError fire on
 * the worker thread, not the caller's.
 */
package com.jm.core.common.tools.net;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片下载（Glide 缓存）。在后台线程调用时同步下载并在该线程回调；在主线程调用时另开线程
 */
public class DownLoadUtil {

    public static void downLoadImage(final Context context, final String url, final OnDownLoadImageCallBack callBack) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downLoadImage(context, url, callBack);
                }
            }).start();
            return;
        }
        File file;
        try {
            // get() blocks until the load ends; any failure, including interruption, goes to
            // onError and onSuccess is skipped.
            file = Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            callBack.onError(e);
            return;
        }
        callBack.onSuccess(file);
    }

    public interface OnDownLoadImageCallBack {
        void onSuccess(File file);

        void onError(Exception e);
    }
}
