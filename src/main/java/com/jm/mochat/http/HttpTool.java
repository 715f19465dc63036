/*
 * Sends every app request through OkHttpUtil, adding a no-network toast and, for lookups, a local
 * fallback cache. One shared instance keeps a static Context that each getInstance call replaces,
 * and both checkNet and the cache use that Context. httpLoadPostSaveData wraps the caller's
 * listener, so a successful reply is saved and is replayed when a later request with the same URL
 * and parameters fails.
 */
package com.jm.mochat.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Toast;

import com.jm.core.common.http.okhttp.OkHttpUtil;
import com.jm.core.common.http.okhttp.ResultListener;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联网入口：把各 HttpTool 的参数 POST 到 *CloudApi 的完整地址，结果交给 ResultListener（主线程）
 */
public class HttpTool {

    private static HttpTool httpTool;
    private static Context context;

    private HttpTool(Context context) {
        HttpTool.context = context;
    }

    /**
     * 每次调用都换成新传入的 context（HttpCenter 决定何时重建）
     */
    public static HttpTool getInstance(Context context) {
        if (httpTool == null) {
            httpTool = new HttpTool(context);
        }
        // Replaced even when the instance already exists, so an earlier Activity is not kept once
        // a newer caller arrives.
        HttpTool.context = context;
        return httpTool;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * POST，不做无网络提示
     */
    public void httpLoadNoNetTipPost(String url, Map<String, String> params, ResultListener listener) {
        OkHttpUtil.post(url, params, listener);
    }

    /**
     * POST，无网络时先提示（在主线程调用时）
     */
    public void httpLoadPost(String url, Map<String, String> params, ResultListener listener) {
        // checkNet only shows a toast; the request is still sent while offline and reports failure
        // through the listener.
        checkNet();
        OkHttpUtil.post(url, params, listener);
    }

    /**
     * 查询类 POST：成功的返回按地址和参数保存，联网失败时改用保存的上一次返回
     */
    public void httpLoadPostSaveData(String url, Map<String, String> params, final ResultListener listener) {
        checkNet();
        // TreeMap sorts the parameters, so the key is the same whatever the insertion order: URL
        // "u" with sessionId=s and groupId=5 gives "u{groupId=5, sessionId=s}". Every parameter,
        // including session and paging values, is part of the key.
        final String key = url + new TreeMap<>(params);
        final SharedPreferences sp = context.getApplicationContext().getSharedPreferences("http_data", Context.MODE_PRIVATE);
        OkHttpUtil.post(url, params, new ResultListener() {
            @Override
            public void success(int requestCode, Call call, Response response, JSONObject result, Object[] objects) {
                sp.edit().putString(key, result.toString()).apply();
                listener.success(requestCode, call, response, result, objects);
            }

            @Override
            public void fail(int requestCode, Call call, Exception e, Object[] objects) {
                String saved = sp.getString(key, null);
                if (saved != null) {
                    try {
                        // The cached reply is delivered as a success with a null Response, so
                        // listeners must read the JSONObject and not the Response; if the stored
                        // text no longer parses, the original failure is reported instead.
                        listener.success(requestCode, call, null, new JSONObject(saved), objects);
                        return;
                    } catch (JSONException ignored) {
                    }
                }
                listener.fail(requestCode, call, e, objects);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * 带文件的 multipart POST，files 的 key 为字段名
     */
    public void httpLoadFile(String url, Map<String, String> params, Map<String, File> files, ResultListener listener) {
        checkNet();
        OkHttpUtil.postFile(url, params, files, listener);
    }

    private void checkNet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The toast is shown only on the main thread, where a Looper is always present.
        if ((info == null || !info.isConnected()) && Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
