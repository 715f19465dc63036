/*
 * Loads the group list filtered by a keyword through the group HTTP tool and passes the outcome to
 * the caller. A normal response forwards the JSON data to success. An error response runs the
 * listener's default handling first and then forwards the data to error. A failed call does the
 * same with the exception. With a null callback, only the default handling takes place.
 */
package com.jm.mochat.ui.contact.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class GroupListUtil extends XPBaseUtil {
    public GroupListUtil(Context context) {
        super(context);
    }

    public void requestGroupList(String keywordStr, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool().httpGroupList(getSessionId(),
                keywordStr, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject data, Object[] objs) {
                        if (requestCallBack != null)
                            requestCallBack.success(data);
                    }

                    @Override
                    public void error(int code, JSONObject data, Object[] objs) {
                        super.error(code, data, objs);
                        if (requestCallBack != null)
                            requestCallBack.error(data);
                    }

                    @Override
                    public void fail(int code, Call call, Exception e, Object[] objs) {
                        super.fail(code, call, e, objs);
                        if (requestCallBack != null)
                            requestCallBack.error(e);
                    }
                });
    }
}
