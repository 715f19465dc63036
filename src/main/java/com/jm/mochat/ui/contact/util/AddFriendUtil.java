/*
 * Wraps two fans lookups used when searching for people to add. requestUserList pages through
 * users matching a keyword and hands the caller the raw JSON, the error body or the exception.
 * requestUserByNo fetches a single user by number and hands back a parsed AddFriendInfoBean. Every
 * callback call is null-guarded, so passing no callback simply drops the result.
 */
package com.jm.mochat.ui.contact.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleCodeResultListener;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class AddFriendUtil extends XPBaseUtil {
    public AddFriendUtil(Context context) {
        super(context);
    }

    /**
     * startParams and currentPageSize go straight into the paging request, so the caller owns the
     * paging state. On error and on fail the superclass handling runs first, and then the callback
     * gets the JSON body or the exception.
     */
    public void requestUserList(String mKeyStr, final int startParams, final int currentPageSize, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().
                httpPageByNo(getSessionId(), mKeyStr, startParams, currentPageSize, new SimpleErrorResultListener(getActivity()) {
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
     * Uses the plain code listener rather than the error listener and has no fail override, so a
     * transport failure never reaches the callback from this method.
     */
    public void requestUserByNo(String userNo, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpGetByNo(getSessionId(), userNo, new SimpleCodeResultListener() {
            @Override
            public void normal(int code, JSONObject data, Object[] objs) {
                // The user is parsed from the nested "data" object, not from the whole body as in
                // requestUserList. A null bean shows a data-error toast and the callback is not
                // called in that case.
                AddFriendInfoBean bean = GsonUtil.gsonToBean(data.optJSONObject("data"), AddFriendInfoBean.class);
                if (bean == null) {
                    showDataErrorToast();
                } else {
                    if (requestCallBack != null) {
                        requestCallBack.success(bean);
                    }
                }
            }

            @Override
            public void error(int code, JSONObject data, Object[] objs) {
                if (requestCallBack != null) {
                    requestCallBack.error(data);
                }
            }
        });
    }
}
