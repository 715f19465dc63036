/*
 * Adds default user-facing handling on top of the code dispatch. It intercepts code 2 before the
 * parent switch sees it, and it shows the server's "desc" text as a short toast for code 0,
 * leaving normal to subclasses.
 */
package com.jm.core.common.http.okhttp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 错误（code 0）时弹出服务器的 desc；code 2（登录失效/账号在别处登录）时回调 onOtherLogin
 */
public abstract class SimpleErrorResultListener extends SimpleCodeResultListener {

    public static final int CODE_OTHER_LOGIN = 2;

    protected Context context;

    public SimpleErrorResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void success(int requestCode, Call call, Response response, JSONObject result, Object[] objects) {
        // This check must run before super.success, because the parent switch has no case for 2
        // and would drop the response.
        if (result.optInt("code") == CODE_OTHER_LOGIN) {
            onOtherLogin();
        } else {
            super.success(requestCode, call, response, result, objects);
        }
    }

    /** 默认只提示；需要跳转登录的地方覆盖并调用 super */
    public void onOtherLogin() {
        toast("登录已失效，请重新登录");
    }

    @Override
    public void error(int requestCode, JSONObject result, Object[] objects) {
        // optString returns an empty string when "desc" is absent, and toast then shows nothing.
        toast(result.optString("desc"));
    }

    private void toast(String msg) {
        // A null context (for example a listener built without one) or an empty message makes
        // every toast here a silent no-op.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
