/*
 * Sends a friend request through the fans HTTP tool with the session id from the base utility,
 * either by user id or by mobile number. Both paths end the same way: a normal response opens one
 * reused tip dialog saying the request was sent. Tapping that dialog finishes the hosting
 * activity, so the add-friend screen closes once the request has gone out.
 */
package com.jm.mochat.ui.contact.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;
import com.jm.mochat.widget.dialog.TipItemDialog;

import org.json.JSONObject;

public class AddFriendInfoUtil extends XPBaseUtil {

    /**
     * Created on the first successful request and then kept, so later successes show the same
     * dialog instead of stacking new ones.
     */
    private TipItemDialog tipItemDialog;

    public AddFriendInfoUtil(Context context) {
        super(context);
    }

    public void addFansByUid(long uid, String helloText, String moboleText, String referSource,
                             final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpAddByUid(getSessionId(), uid,
                helloText, moboleText, referSource,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject data, Object[] objs) {
                        showAddFriendDialog();
                    }
                });
    }

    public void addFansByMoble(String moble, String helloSt, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpAddFans(getSessionId(), moble,
                helloSt,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject data, Object[] objs) {
                        showAddFriendDialog();
                    }
                });
    }

    /**
     * Built lazily: the text and the tap listener are set only once, while the field is still
     * null; later calls just show the existing dialog.
     */
    private void showAddFriendDialog() {
        if (tipItemDialog == null) {
            tipItemDialog = new TipItemDialog(getActivity());
            tipItemDialog.setText("请求已发送");
            tipItemDialog.setTipItemListener(new TipItemDialog.TipItemListener() {
                @Override
                public void tipClick() {
                    getActivity().finish();
                }
            });
        }
        tipItemDialog.show();
    }
}
