/*
 * getPlayUrl maps each address to a file in the cache directory named by the address's MD5, and
 * returns that file's URI if it exists. Otherwise it returns the address unchanged and, for http
 * or https, starts one download into a .tmp file that is renamed when the download completes. The
 * downloading set is shared by all threads under its own lock and allows one download per address
 * at a time.
 */
package com.jm.mochat.utils.dkVideo;

import android.content.Context;
import android.net.Uri;

import com.jm.core.common.http.okhttp.OkHttpUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * des: 视频缓存。网络视频下载到缓存目录 video-cache 下（文件名为地址的 MD5），下载完之后再播放同一地址时
 * 直接播本地文件。
 */
public class VideoCacheManager {
    private static final String DIR = "video-cache";
    /** 正在下载的地址，避免同一地址重复下载 */
    private static final Set<String> downloading = new HashSet<>();

    /**
     * 供播放器使用的地址：已缓存时为本地文件（file://）；否则原样返回，并在后台把视频下载到缓存
     */
    public static String getPlayUrl(Context context, String url) {
        File file = getCacheFile(context, url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        // Other schemes, such as local paths or content URIs, are played as given and never
        // cached.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            download(url, file);
        }
        return url;
    }

    /** 删除某个视频地址的缓存（比如视频已被删除） */
    public static void clearDefaultCache(Context context, String url) {
        // Deletes only the final file, not a .tmp file.
        getCacheFile(context, url).delete();
    }

    private static void download(String url, final File file) {
        synchronized (downloading) {
            // add returns false when the address is already present, so a second caller returns
            // without starting another download.
            if (!downloading.add(url)) return;
        }
        // 先写临时文件，写完再改名，播放器不会读到下载了一半的文件
        final String key = url;
        final File tmp = new File(file.getPath() + ".tmp");
        OkHttpUtil.downFile(url, file.getParent(), tmp.getName(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(key);
            }

            @Override
            public void onResponse(Call call, Response response) {
                tmp.renameTo(file);
                done(key);
            }
        });
    }

    private static void done(String url) {
        synchronized (downloading) {
            downloading.remove(url);
        }
    }

    private static File getCacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), DIR);
        // Creating the directory on every lookup gives downloads a place to write, and mkdirs does
        // nothing when the directory exists.
        dir.mkdirs();
        return new File(dir, md5(url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Padding to 32 hex digits keeps the leading zeros that BigInteger drops, so every
            // file name has the same length.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
