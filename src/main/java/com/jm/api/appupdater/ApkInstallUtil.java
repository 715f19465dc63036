package com.jm.api.appupdater;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.jm.api.appupdater.updater.SpUtils;

import java.io.File;

/**
 * 安装已下载的新版本 APK。下载完成后把 APK 路径存到 SpUtils 的 KEY_APK_PATH
 */
public class ApkInstallUtil {

    public static final String KEY_APK_PATH = "apkPath";

    /**
     * 有已下载的 APK 时打开系统安装界面（Android 7+ 通过 FileProvider，authority 为 包名 + ".fileprovider"）
     */
    public static void openAPKFile(Activity activity) {
        String path = SpUtils.getInstance(activity).getString(KEY_APK_PATH, null);
        if (path == null) return;
        File apk = new File(path);
        if (!apk.isFile()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
