/*
 * Updates the user's profile through the single user-info update endpoint, either the avatar alone
 * or the full set of fields. The avatar path reads the new URL from the reply and pushes it to an
 * ALTER_AVATAR event, the stored account and the UserData singleton before calling back. The full
 * update only shows a toast and calls back.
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

import java.io.File;

import org.json.JSONObject;

public class MineInfoUtil extends XPBaseUtil {
    public MineInfoUtil(Context context) {
        super(context);
    }


    public void alterAvatar(File imgFile, final RequestCallBack requestCallBack) {
        // Only imgFile carries a value; nick and the text fields are null and sex is -1, the same
        // pattern AlterNameUtil uses to send only the nickname.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpUpdateUserInfo(getSessionId(), null, -1, imgFile, null, null, null, null, null, null, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                JSONObject json = return_params.optJSONObject("data");
                // With no data object there is no event, no saved URL and no callback.
                if (json == null) return;
                // The URL comes from the server's reply, not from the local file, so the event,
                // the account store and UserData all hold the server's value.
                String url = json.optString("avatar");
                postEvent(MessageEvent.ALTER_AVATAR, url);
                //保存用户头像
                SharedAccount.getInstance(getContext()).saveUserAvatar(url);
                UserData.getInstance().setAvatar(url);
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }
        });
    }

    public void upDataUserInfo(String nick, int sex, File imgFile, final String city, String birthday, String sign, String education, String hobby, String career, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpUpdateUserInfo(getSessionId(), nick, sex, imgFile, city, birthday, sign, education, hobby, career, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int statusCode, JSONObject return_params, Object[] instances) {
                JSONObject json = return_params.optJSONObject("data");
                // A reply without data skips both the toast and the callback.
                if (json == null) return;
                showToast("修改成功");
                if (requestCallBack != null) {
                    requestCallBack.success(return_params);
                }
            }
        });
    }


}
