/*
 * Sends an old and a new pay password, with the session id, to the wallet tool's update call. On
 * success the raw reply goes to the callback; error and fail stay with the base listener.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class SetPayPasswordUtil extends XPBaseUtil {
    public SetPayPasswordUtil(Context context) {
        super(context);
    }


    public void httpSetPayPassword(String oldPwd, String newPwd, final RequestCallBack requestCallBack) {
        // The literal "7" is passed unchanged as the fourth argument on every call.
        HttpCenter.getInstance(getContext()).getWalletHttpTool().httpUpdatePayPsw(getSessionId(), oldPwd, newPwd, "7", new SimpleErrorResultListener(getActivity()) {


            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }

        });
    }


}
