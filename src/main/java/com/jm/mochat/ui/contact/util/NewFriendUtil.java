/*
 * Backs the new-friend screen: it pages through incoming friend applications and approves one by
 * id, both through the fans HTTP tool with the session id. List results reach the caller as raw
 * JSON on success, as the error body on error and as the exception on fail, each after the
 * listener's own handling.
 */
package com.jm.mochat.ui.contact.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class NewFriendUtil extends XPBaseUtil {
    public NewFriendUtil(Context context) {
        super(context);
    }


    /**
     * startParams and currentPageSize are passed unchanged to the paging call, so advancing them
     * between pages is up to the caller.
     */
    public void requestNewFriendApplyList(final int startParams, final int currentPageSize,
                                          final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpPageNews(getSessionId(),
                startParams, currentPageSize, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject data, Object[] objs) {
                        if (requestCallBack != null) {
                            requestCallBack.success(data);
                        }
                    }

                    @Override
                    public void error(int code, JSONObject data, Object[] objs) {
                        super.error(code, data, objs);
                        if (requestCallBack != null) {
                            requestCallBack.error(data);
                        }
                    }

                    @Override
                    public void fail(int code, Call call, Exception e, Object[] objs) {
                        super.fail(code, call, e, objs);
                        if (requestCallBack != null) {
                            requestCallBack.error(e);
                        }
                    }
                });
    }


    /**
     * Only the normal response is overridden, so the caller hears only of success; errors and
     * failures get just the listener's default handling. showDesc(data) runs before the callback
     * and whether or not a callback was given.
     */
    public void agreeFriendApply(long id, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpExamineNews(getSessionId(), id,
                new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject data, Object[] objs) {
                        showDesc(data);
                        if (requestCallBack != null) {
                            requestCallBack.success(data);
                        }
                    }
                });
    }

}
