/*
 * Checks the server for a newer build, offers it in a dialog, then downloads and installs the APK.
 * httpCheckVersion compares the reply's versionCode with the installed one and either shows the
 * dialog or clears the saved APK path. The dialog's update button calls downloadApk, which writes
 * into a cache directory through OkHttpUtil. OkHttp reports on a background thread, so results are
 * posted to a main-looper Handler before they touch toasts, EventBus or the Activity. The
 * downloading flag is read and written only on the main thread, and it keeps repeated taps from
 * starting a second download.
 */
package com.jm.mochat.utils.xp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.pm.PackageInfoCompat;
import android.text.TextUtils;

import com.jm.api.appupdater.ApkInstallUtil;
import com.jm.api.appupdater.updater.SpUtils;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.http.okhttp.OkHttpUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.R;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.setting.util.XPAboutUsUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 版本检查（app/version/getNewAndroid，data 为 {versionCode, versionName, content, url, isMust}）：
 * 服务器的 versionCode 大于已安装的才提示更新；更新时下载 APK，路径存到 SpUtils 的
 * ApkInstallUtil.KEY_APK_PATH 并打开安装界面，下载失败发送 MessageEvent.DOWNLOAD_FAILED
 */
public class XPVersionUtil extends XPBaseUtil {

    private final String appName;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean downloading;

    /** appName 用作下载的 APK 文件名 */
    public XPVersionUtil(Context context, String appName) {
        super(context);
        this.appName = appName;
    }

    /**
     * 检查新版本，回调 success(Boolean 是否有新版本)；有新版本时弹出更新提示（isMust 为 1 时不可关闭）
     */
    public void httpCheckVersion(final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpCheckVersion(new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int what, JSONObject jo, Object[] objects) {
                JSONObject data = jo.optJSONObject("data");
                // optLong gives 0 when versionCode is missing, so such a reply never counts as
                // newer; an empty url is likewise treated as no update.
                boolean isNew = data != null && data.optLong("versionCode") > getVersionCode()
                        && !TextUtils.isEmpty(data.optString("url"));
                if (isNew) {
                    showUpdateDialog(data);
                } else {
                    // 已是最新版本：之前下载的安装包不再需要安装
                    SpUtils.getInstance(getContext()).putString(ApkInstallUtil.KEY_APK_PATH, null);
                }
                // Reports isNew whether or not a dialog could be shown, so it is true even when
                // the Activity was already finishing.
                if (callBack != null) {
                    callBack.success(isNew);
                }
            }
        });
    }

    private long getVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package reads as version 0, which makes any positive server versionCode
            // look newer.
            return 0;
        }
    }

    private void showUpdateDialog(final JSONObject data) {
        Activity activity = getActivity();
        // The dialog needs a live Activity; without one, nothing is shown.
        if (activity == null || activity.isFinishing()) return;
        final String url = data.optString("url");
        final String versionName = data.optString("versionName");
        MySpecificDialog.Builder builder = new MySpecificDialog.Builder(activity)
                .strTitle(activity.getString(R.string.version_dialog_title, versionName))
                .strMessage(data.optString("content"));
        MySpecificDialog dialog;
        if (data.optInt("isMust") == 1) {
            dialog = builder.strCenter(activity.getString(R.string.version_update_now))
                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            // 强制更新：弹窗保持显示直到下载失败
                            downloadApk(url, versionName);
                        }
                    }).buildDialog();
            // Not cancelable, so the back key cannot skip a forced update.
            dialog.setCancelable(false);
            XPAboutUsUtil.setMustUpdateDialog(dialog);
        } else {
            dialog = builder.strLeft(activity.getString(R.string.version_update_now))
                    .strRight(activity.getString(R.string.version_later))
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            // Dismissed before the download starts; the forced dialog has no such
                            // step.
                            dialog.dismiss();
                            downloadApk(url, versionName);
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog();
        }
        dialog.showDialogOutSildeNoClose();
    }

    private void downloadApk(String url, String versionName) {
        // Stops a second tap from starting a parallel download of the same file. Both result paths
        // reset the flag.
        if (downloading) return;
        downloading = true;
        showToast(getContext().getString(R.string.version_downloading));
        Context app = getContext().getApplicationContext();
        // Falls back to the internal cache when external storage is unavailable.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        // Named appName_versionName.apk. downFile receives the same directory and name, so apk
        // points at the written file.
        final File apk = new File(dir, appName + "_" + versionName + ".apk");
        OkHttpUtil.downFile(url, dir.getPath(), apk.getName(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted to the main looper because the toast, the EventBus post and the flag
                // reset must run on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        showToast(getContext().getString(R.string.version_download_failed));
                        postEvent(MessageEvent.DOWNLOAD_FAILED);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                // Saved before posting, so the path is stored even when no live Activity remains
                // to open the installer.
                SpUtils.getInstance(getContext()).putString(ApkInstallUtil.KEY_APK_PATH, apk.getPath());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            ApkInstallUtil.openAPKFile(activity);
                        }
                    }
                });
            }
        });
    }
}
