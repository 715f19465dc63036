/*
 * Declares the callback contract for an HTTP request. A caller implements success and fail and may
 * override the onStart and onFinish hooks, which default to doing nothing, so the request code can
 * drive loading indicators around the result.
 */
package com.jm.core.common.http.okhttp;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * http联网回调：OkHttpUtil 在主线程调用 success（已解析的 JSON）或 fail（网络/解析失败）。
 * requestCode 为 HTTP 状态码（网络失败时为 -1）；objects 为请求时附带的对象。
 */
public abstract class ResultListener {

    public abstract void success(int requestCode, Call call, Response response, JSONObject result, Object[] objects);

    public abstract void fail(int requestCode, Call call, Exception e, Object[] objects);

    /** 请求发出时在调用线程调用（如显示加载框），默认无操作 */
    public void onStart() {
    }

    /** 回调前在主线程调用（如关闭加载框），默认无操作 */
    public void onFinish() {
    }
}
