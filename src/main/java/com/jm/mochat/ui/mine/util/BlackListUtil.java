/*
 * Fetches the blacklist through the fans tool and hands the raw reply JSON to the callback. It
 * sends the base class's session id together with a sessionKey supplied by the caller. When a
 * callback is given, all three outcomes reach it: success with the reply, and error or fail with
 * the error JSON or the Exception after the base handler runs.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class BlackListUtil extends XPBaseUtil {
    public BlackListUtil(Context context) {
        super(context);
    }


    /**
     * sessionKey is forwarded unchanged and is separate from the session id that getSessionId
     * supplies.
     */
    public void requestBlackList(String sessionKey, RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpListBlack(getSessionId(), sessionKey, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                super.error(statusCode, return_params, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(return_params);
                }
            }

            @Override
            public void fail(int statusCode, Call call, Exception e, Object[] instances) {
                super.fail(statusCode, call, e, instances);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

}
