/*
 * Wraps four fans-related server calls behind callback methods. Each one sends the current session
 * id with its arguments through HttpCenter's fans HTTP tool and passes a
 * SimpleErrorResultListener. On a normal response the JSON data is handed to the given
 * RequestCallBack, which may be null. Callers hear nothing from this class on other outcomes,
 * which the listener handles.
 */
package com.jm.mochat.ui.common.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class FriendInfoUtil extends XPBaseUtil {


    public FriendInfoUtil(Context context) {
        super(context);
    }

    /**
     * 删除关注
     */
    public void delFans(long friendId, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpDelFans(getSessionId(), friendId, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int i, JSONObject data, Object... rawData) {
                // The response description is shown before the callback runs, so it appears
                // whatever the caller does next.
                showDesc(data);
                if (requestCallBack != null) {
                    requestCallBack.success(data);
                }
            }
        });
    }

    /**
     * 加黑名单
     *
     * @param friendId 用户的accountID
     */
    public void setBlack(long friendId, RequestCallBack requestCallBack) {

        // Same flow as delFans: the description is shown, then the data is passed on.
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpSetBlack(getSessionId(), friendId, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int i, JSONObject data, Object... rawData) {
                showDesc(data);
                if (requestCallBack != null) {
                    requestCallBack.success(data);
                }
            }
        });
    }

    /**
     * 查询通过用户编号,查询对应信息
     *
     * @param userNo
     */
    public void requestUserInfo(String userNo, RequestCallBack requestCallBack) {
        // Unlike the other three calls, this lookup shows no description; the raw JSON goes
        // straight to the callback.
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpGetByNo(getSessionId(), userNo, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int i, JSONObject data, Object... rawData) {
                if (requestCallBack != null) {
                    requestCallBack.success(data);
                }
            }
        });
    }

    /**
     * 设置备注
     *
     * @param remark      更换的
     * @param remarkType  类型
     * @param userNo      编号
     * @param accountId   用户ID
     * @param remarkS     分组
     */
    public void setRemark(String remark, long remarkType, int userNo, int accountId, String remarkS, RequestCallBack requestCallBack) {
        // All six values are forwarded unchanged along with the session id; userNo and accountId
        // are ints here, while the other methods take long ids.
        HttpCenter.getInstance(getContext()).getFansHttpTool()
                .httpSetRemark(getSessionId(), remark, remarkType, userNo, accountId, remarkS, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int i, JSONObject data, Object... rawData) {
                        showDesc(data);
                        if (requestCallBack != null) {
                            requestCallBack.success(data);
                        }
                    }
                });

    }
}
