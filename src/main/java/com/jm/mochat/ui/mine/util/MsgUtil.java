/*
 * Wraps three topic-tool calls for the current session: paging topic messages, deleting messages
 * and httpSetBgtNo. Paging forwards success, error and fail to the callback. Deleting and
 * httpSetBgtNo first pass the reply to showDesc and then forward it. httpSetBgtNo uses a
 * LoadingCodeResultListener bound to the context; the other two use a SimpleErrorResultListener
 * bound to the activity.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingCodeResultListener;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class MsgUtil extends XPBaseUtil {
    public MsgUtil(Context context) {
        super(context);
    }

    /**
     * currentIndex and dataCount go to the server unchanged, and the raw reply is forwarded
     * without parsing.
     */
    public void requestTopicMsgs(int currentIndex, int dataCount, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getTopicHttpTool().httpTopicMsgs(getSessionId(), currentIndex, dataCount, new SimpleErrorResultListener(getActivity()) {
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

    /**
     * Takes no ids, so only the session id is sent. Error and fail outcomes are left to the base
     * listener.
     */
    public void requestDelmsgs(final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getTopicHttpTool().httpDelMsgs(getSessionId(), new SimpleErrorResultListener(getActivity()) {

            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                showDesc(return_params);
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }
        });
    }


    /**
     * topicNo is sent as the given String, with no local check.
     */
    public void httpSetBgtNo(String topicNo, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getTopicHttpTool().httpSetBgtNo(getSessionId(), topicNo, new LoadingCodeResultListener(getContext()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                showDesc(return_params);
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

            // This overrides error without calling super, so the base listener's error handling
            // does not run here; only the callback receives the error JSON.
            @Override
            public void error(int statusCode, JSONObject return_params, Object[] instances) {
                requestCallBack.error(return_params);
            }

        });
    }


}
