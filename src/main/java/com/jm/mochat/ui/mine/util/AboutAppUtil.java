/*
 * Wraps two calls on HttpCenter's user tool. The first fetches content for a mode and passes on
 * only the reply's "data" object. The second freezes the current session's account, then runs
 * exitLogin before reporting success. Both use a SimpleErrorResultListener bound to the current
 * activity, so error and fail outcomes stay with that base listener.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.setting.util.XPSettingUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class AboutAppUtil extends XPBaseUtil {
    /**
     * Created once in the constructor from the same context, and used only to run exitLogin after
     * a freeze succeeds.
     */
    private final XPSettingUtil xpSettingUtil;

    public AboutAppUtil(Context context) {
        super(context);
        xpSettingUtil = new XPSettingUtil(context);
    }


    public void httpContentGet(int mode, RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpContentGet(mode, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                JSONObject json = return_params.optJSONObject("data");
                // A reply without a "data" object stops here, and the callback never fires.
                if (json == null) return;
                if (requestCallBack != null) {
                    requestCallBack.success(json);
                }
            }

        });
    }

    public void httpAccountFreeze(RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpAccountFreeze(getSessionId(), new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                // exitLogin runs first, so the caller is told of success only after it has
                // returned.
                xpSettingUtil.exitLogin();
                requestCallBack.success(return_params);
            }

        });
    }
}
