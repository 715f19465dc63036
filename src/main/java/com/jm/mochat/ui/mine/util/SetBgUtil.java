/*
 * Uploads a wall image file through the topic tool. On success it reads the reply's "data" string,
 * posts it as an ALTER_BG event and passes the same string to the callback.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.io.File;

import org.json.JSONObject;

public class SetBgUtil extends XPBaseUtil {
    public SetBgUtil(Context context) {
        super(context);
    }


    public void setWallImg(File file, RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getTopicHttpTool().httpSetWallImg(getSessionId(), file, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                // The event is posted even when no callback is given, and always before the
                // callback runs.
                postEvent(MessageEvent.ALTER_BG, return_params.optString("data"));
                if (requestCallBack != null) {
                    requestCallBack.success(return_params.optString("data"));
                }
            }
        });
    }


}
