/*
 * Holds the "mine" screen's requests: loading the user's profile and updating whether the user can
 * be found by search. Both go through the HttpCenter user tool with the session id, and results
 * reach an optional RequestCallBack. A profile response whose "data" does not parse is dropped
 * silently, and a session ended by another login shows a dialog.
 */
package com.jm.mochat.ui.main.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.MineInfoBean;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.setting.util.XPSettingUtil;
import com.jm.mochat.utils.DialogUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class MineUtil extends XPBaseUtil {

    private final XPSettingUtil xpSettingUtil;
    
    public MineUtil(Context context) {
        super(context);

        xpSettingUtil = new XPSettingUtil(context);
    }

    /**
     * 用户个人信息(我的信息)_账户信息
     */
    public void requestUserInfo(final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().
                httpGetUserInfo(getSessionId(), new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int id, JSONObject jsonObject, Object[] obj) {
                        // The "data" object is turned into a MineInfoBean by Gson. If the result
                        // is null, the method returns before the callback, so the caller hears
                        // neither success nor error.
                        MineInfoBean data = GsonUtil.gsonToBean(jsonObject.optJSONObject("data"), MineInfoBean.class);
                        if (data == null)
                            return;
                        if (requestCallBack != null)
                            requestCallBack.success(data);

                    }

                    @Override
                    public void error(int id, JSONObject jsonObject, Object[] object) {
                        super.error(id, jsonObject, object);
                        if (requestCallBack != null)
                            requestCallBack.error(jsonObject);
                    }

                    @Override
                    public void fail(int id, Call call, Exception e, Object[] object) {
                        super.fail(id, call, e, object);
                        if (requestCallBack != null)
                            requestCallBack.error(e.getMessage());
                    }

                    @Override
                    public void onOtherLogin() {
                        // After the base handling, a dialog built with DataConfig.LOGIN_CLASS
                        // tells the user the account was logged in elsewhere.
                        super.onOtherLogin();
                        DialogUtil.getInstance(MineUtil.this.getActivity(), DataConfig.LOGIN_CLASS).showOtherLoginDialog();
                    }


                });
    }
    /**
     * isSearch is sent as its decimal text, so 1 is sent as "1".
     */
    public void upDataUserIsSearch(int isSearch,final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpUpdateUserIsSearch(getSessionId() ,
                String.valueOf(isSearch) ,
                new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int id, JSONObject json, Object[] args) {
                        JSONObject obj = json.optJSONObject("data");
                        // The toast and the callback only happen when the response holds a "data"
                        // object. The callback then gets the whole response, not that object. Only
                        // normal is overridden here, so errors and failures never reach the
                        // callback.
                        if (obj == null)
                            return;
                        MineUtil.this.showToast("\u4fee\u6539\u6210\u529f");
                        if (requestCallBack != null)
                            requestCallBack.success(json);

                    }
                });
    }
}
