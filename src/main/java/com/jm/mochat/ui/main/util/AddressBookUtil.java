/*
 * Wraps the address-book screen's helpers: hiding the soft keyboard for the host activity, and two
 * fans requests sent through the HttpCenter fans tool with the current session id. Each request
 * hands its result to an optional RequestCallBack, and a null callback just skips that
 * notification.
 */
package com.jm.mochat.ui.main.util;

import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.http.okhttp.SimpleResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @desc: 通讯录相关
 */
public class AddressBookUtil extends XPBaseUtil {


    public AddressBookUtil(Context context) {
        super(context);
    }

    /**
     * 作用：隐藏软键盘
     */
    public void hideSoftKeyboard() {

        // Only tries to hide when the window's soft input mode is not already
        // SOFT_INPUT_STATE_HIDDEN.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // A focused view is needed because its window token names the window whose keyboard is
            // hidden; with no focus nothing is done.
            if (getActivity().getCurrentFocus() != null) {
                ((InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 粉丝列表
     */
    public void requestFansList(String type, final RequestCallBack requestCallBack) {
        // The whole response JSON goes to success; server errors pass their JSON and transport
        // failures pass the Exception itself, both through error.
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpFansList(getSessionId(), type, new SimpleErrorResultListener(getActivity()) {

            @Override
            public void normal(int id, JSONObject json, Object[] args) {
                if (requestCallBack != null)
                    requestCallBack.success(json);
            }

            @Override
            public void error(int id, JSONObject jsonObject, Object[] object) {
                // The base listener's handling runs before the caller's error callback.
                super.error(id, jsonObject, object);
                if (requestCallBack != null)
                    requestCallBack.error(jsonObject);
            }

            @Override
            public void fail(int id, Call call, Exception e, Object[] args) {
                super.fail(id, call, e, args);
                if (requestCallBack != null)
                    requestCallBack.error(e);
            }
        });
    }

    public void getNewFansNum(final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpNewFansNum(getSessionId(), new SimpleResultListener() {
            @Override
            public void success(int id, Call call, Response response, JSONObject json, Object[] args) {
                if (requestCallBack != null) {
                    // optInt yields 0 when "data" is missing or not numeric, so the callback gets
                    // 0 rather than an error. The callback is only called from success.
                    int data = json.optInt("data");
                    requestCallBack.success(data);
                }

            }
        });
    }
}
