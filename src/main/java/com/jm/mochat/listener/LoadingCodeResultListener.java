/*
 * Turns a successful HTTP callback into a business outcome by reading the JSON "code" and routing
 * to error or normal, which subclasses supply.
 */
package com.jm.mochat.listener;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * http联网回调-状态码
 */
public abstract class LoadingCodeResultListener extends LoadingResultListener {

    public LoadingCodeResultListener(Context context) {
        super(context);
    }

    @Override
    public void success(int requestCode, Call call, Response response, JSONObject result, Object[] objects) {
        //状态
        int code = result.optInt("code");
        // optInt gives 0 when "code" is missing or not numeric, which routes to error. A code such
        // as 2 matches no case, and neither callback runs.
        switch (code) {
            case 0:
                error(requestCode, result, objects);
                break;
            case 1:
                normal(requestCode, result, objects);
                break;
            case 3:
                normal(requestCode, result, objects);
                break;
        }
    }

    public abstract void error(int requestCode, JSONObject result, Object[] objects);

    public abstract void normal(int requestCode, JSONObject result, Object[] objects);
}
