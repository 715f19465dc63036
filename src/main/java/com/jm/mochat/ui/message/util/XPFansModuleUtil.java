/*
 * Wraps the fans HTTP tool for contact and group lookups, passing each call's session id straight
 * through. Most methods parse the response's data field into SelectFriendListBean objects and call
 * success only when parsing yields a value, so the caller gets no answer otherwise. The group
 * methods instead pass the whole response JSON. httpMyData and httpUserData hit the same by-id
 * endpoint; httpMyData uses the signed-in user's id from UserData. Only httpJoinGroup uses a
 * loading listener and forwards server errors to the callback.
 */
package com.jm.mochat.ui.message.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingCodeResultListener;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.util.List;

import org.json.JSONObject;

public class XPFansModuleUtil extends XPBaseUtil {

    public XPFansModuleUtil(Context context) {
        super(context);
    }

    public void httpFansList(String sessionId, String reqFriendListGroupId, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpFansList(sessionId, reqFriendListGroupId, new SimpleErrorResultListener(getActivity()) {

            @Override
            public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                // Parses the data array into a list; if the array is missing or cannot be parsed,
                // success is not called.
                List<SelectFriendListBean> data = GsonUtil.gsonToList(jsonObject.optJSONArray("data"), SelectFriendListBean.class);
                if (data != null) {
                    requestCallBack.success(data);
                }
            }

        });

    }

    /**
     * 获取我的个人信息
     *
     * @param sessionId
     * @param callBack
     */
    public void httpMyData(String sessionId, final RequestCallBack callBack) {
        // Same endpoint as httpUserData, with the account id taken from the current UserData
        // instance.
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpGetById(sessionId, UserData.getInstance().getId()
                , new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        SelectFriendListBean myDataBean = GsonUtil.gsonToBean(
                                data, SelectFriendListBean.class);
                        if (myDataBean != null) {
                            callBack.success(myDataBean);
                        }
                    }

                });
    }

    /**
     * 进群
     *
     * @param sessionId 登录凭证
     * @param groupId   群Id
     * @param authCode  授权码
     * @param callBack
     */
    public void httpJoinGroup(String sessionId, String groupId, String authCode, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpJoinGroup(sessionId, groupId, authCode
                , new LoadingCodeResultListener(getActivity()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        callBack.success(jsonObject);
                    }

                    @Override
                    public void error(int resultCode, JSONObject jsonObject, Object[] objects) {
                        callBack.error(jsonObject);
                    }
                });
    }


    /**
     * 获取群详细
     *
     * @param sessionId
     * @param groupId
     * @param callBack
     */
    public void httpGetGroupMessage(String sessionId, String groupId, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpGetGroupMessage(sessionId, groupId
                , new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        // No parsing happens here: the caller receives the whole response and must
                        // pull out data itself.
                        callBack.success(jsonObject);
                    }

                });
    }

    /**
     * 获取联系人详情
     *
     * @param sessionId
     * @param accountId
     * @param callBack
     */
    public void httpUserData(final String sessionId, long accountId, final RequestCallBack callBack) {
        // Used by NotActiveListFgm row taps; the account id given here decides which profile comes
        // back.
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpGetById(sessionId, accountId
                , new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        SelectFriendListBean selectFriendListBean = GsonUtil.gsonToBean(
                                jsonObject.optJSONObject("data"), SelectFriendListBean.class);
                        // If the response has no data object that parses, no callback method runs,
                        // and the caller gets no result at all.
                        if (selectFriendListBean != null) {
                            callBack.success(selectFriendListBean);
                        }
                    }
                });
    }


}
