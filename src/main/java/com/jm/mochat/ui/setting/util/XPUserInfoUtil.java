/*
 * Fetches a user's profile by customer id and parses the response's data object into a
 * UserInfoBean. Its mobile, head and nick are copied into the shared UserData singleton before the
 * bean is handed to the optional callback. The callback fires only after a parsed success; errors
 * get only the default handling.
 */
package com.jm.mochat.ui.setting.util;

import android.content.Context;

import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.bean.UserInfoBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class XPUserInfoUtil extends XPBaseUtil {
    public XPUserInfoUtil(Context context) {
        super(context);
    }

    /**
     * 加载用户信息
     */
    public void requestUserInfo(String customerId, final RequestUserInfoCallBack callBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool()
                .httpUserInfo(customerId, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int what, JSONObject jo, Object[] str) {
                        // If parsing yields null, UserData is left as it was and the callback is
                        // not called.
                        UserInfoBean userInfoBean = GsonUtil.gsonToBean(jo.optJSONObject("data").toString(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            UserData userData = UserData.getInstance();
                            userData.setMobile(userInfoBean.getMobile());
                            // The bean's head field is stored as the avatar.
                            userData.setAvatar(userInfoBean.getHead());
                            userData.setNick(userInfoBean.getNick());
                            // The callback may be null; UserData is updated either way.
                            if (callBack != null) {
                                callBack.success(userInfoBean);
                            }
                        }
                    }

                    @Override
                    public void error(int what, JSONObject jo, Object[] str) {
                        // No callback on failure, so callers waiting on success get no signal of
                        // an error.
                        super.error(what, jo, str);
                    }
                });
    }

    /**
     * Implemented by callers that want the parsed bean after UserData has been updated.
     */
    public interface RequestUserInfoCallBack {
        void success(UserInfoBean userInfoBean);
    }
}
