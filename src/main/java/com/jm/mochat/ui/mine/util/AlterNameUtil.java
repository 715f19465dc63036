/*
 * Changes the nickname through the general user-info update call, sending every other profile
 * field as null and the numeric field as -1. On success the new nickname goes to the caller, to an
 * ALTER_NICK event, to the stored account and to the UserData singleton, and then finish is
 * called.
 */
package com.jm.mochat.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.api.util.SharedAccount;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class AlterNameUtil extends XPBaseUtil {
    public AlterNameUtil(Context context) {
        super(context);
    }


    public void alterNick(final String nick, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpUpdateUserInfo(getSessionId(), nick, -1, null, null, null, null, null, null, null, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
                // The value spread here is the nick that was requested, not one read back from the
                // reply.
                postEvent(MessageEvent.ALTER_NICK, nick);
                //保存用户名
                SharedAccount.getInstance(getContext()).saveUserName(nick);
                UserData.getInstance().setNick(nick);
                finish();
            }

        });
    }
}
