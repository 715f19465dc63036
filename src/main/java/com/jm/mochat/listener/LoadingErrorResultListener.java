/*
 * Fills in the error branch by showing the server's "desc" text as a toast.
 */
package com.jm.mochat.listener;

import android.content.Context;

import com.jm.core.common.widget.toast.MyToast;

import org.json.JSONObject;

/**
 * http联网回调-错误
 */
public abstract class LoadingErrorResultListener extends LoadingCodeResultListener {

    public LoadingErrorResultListener(Context context) {
        super(context);
    }

    @Override
    public void error(int requestCode, JSONObject result, Object[] objects) {
        // optString gives an empty string when "desc" is missing.
        MyToast.showToast(context, result.optString("desc"));
    }


}
