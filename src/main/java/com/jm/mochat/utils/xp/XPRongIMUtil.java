/*
 * Wraps the app's HTTP tools for chat screens: each method issues one fans or group request
 * through HttpCenter, parses the JSON payload under "data" with GsonUtil into beans, and hands the
 * result to the caller's RequestCallBack. Responses arrive in SimpleErrorResultListener.normal,
 * built with this helper's activity. callBack.success runs only when the parsed result is
 * non-null, so the caller gets no call otherwise. No state is kept between calls beyond the
 * context from XPBaseUtil.
 */
package com.jm.mochat.utils.xp;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupListBean;
import com.jm.mochat.bean.GroupUsersBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.http.HttpCenter;

import java.util.List;

import org.json.JSONObject;

public class XPRongIMUtil extends XPBaseUtil {

    public XPRongIMUtil(Context context) {
        super(context);
    }

    /**
     * Fetches a user by id, sending the signed-in user's id from the UserData singleton as the
     * second argument.
     */
    public void httpMyData(String id, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpGetById(id, UserData.getInstance().getId(), new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int url, JSONObject response, Object[] params) {
                // A null body ends here without calling back.
                if (response == null)
                    return;
                SelectFriendListBean selectFriendListBean = GsonUtil.gsonToBean(response.optJSONObject("data"), SelectFriendListBean.class);
                if (selectFriendListBean != null) {
                    callBack.success(selectFriendListBean);
                }
            }
        });
    }

    /**
     * Same lookup as httpMyData, but the caller supplies the second argument as is_friend instead
     * of the current user's id, and the body is not null-checked first.
     */
    public void httpUserData(String id, int is_friend, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpGetById(id, is_friend, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int url, JSONObject response, Object[] params) {
                SelectFriendListBean selectFriendListBean = GsonUtil.gsonToBean(response.optJSONObject("data"), SelectFriendListBean.class);
                if (selectFriendListBean != null) {
                    callBack.success(selectFriendListBean);
                }
            }
        });
    }

    /**
     * Loads group details for id and pid; the "data" object becomes a single GroupDetailsBean.
     */
    public void httpGroupData(String id, int pid, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool().httpGetGroupDetails(id, pid, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int url, JSONObject response, Object[] params) {
                GroupDetailsBean groupDetailsBean = GsonUtil.gsonToBean(response.optJSONObject("data"), GroupDetailsBean.class);
                if (groupDetailsBean != null) {
                    callBack.success(groupDetailsBean);
                }
            }
        });
    }

    /**
     * Pages through the fans list; page and size are passed as strings, and the "data" array is
     * parsed to a List of SelectFriendListBean.
     */
    public void httpAddressList(String page, String size, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpFansList(page, size, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int url, JSONObject response, Object[] params) {
                List<SelectFriendListBean> listBean = GsonUtil.gsonToList(response.optJSONArray("data"), SelectFriendListBean.class);
                if (listBean != null) {
                    callBack.success(listBean);
                }
            }
        });
    }

    /**
     * Group counterpart of httpAddressList, parsing "data" into GroupListBean items.
     */
    public void httpGroupList(String page, String size, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool().httpGroupList(page, size, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int url, JSONObject response, Object[] params) {
                List<GroupListBean> listBean = GsonUtil.gsonToList(response.optJSONArray("data"), GroupListBean.class);
                if (listBean != null) {
                    callBack.success(listBean);
                }
            }
        });
    }

    /**
     * Searches or pages a group's members, passing text, page and size through to the group tool
     * unchanged.
     */
    public void httpGroupUsersList(String id, int dialog_id, String text, int page, int size, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getGroupHttpTool().httpGroupUsers(id, dialog_id, text, page, size, new SimpleErrorResultListener(getActivity()) {
            @Override
            public void normal(int url, JSONObject response, Object[] params) {
                // Member rows sit in data.list, one level deeper than the other list calls, which
                // read the "data" array directly.
                List<GroupUsersBean> listBean = GsonUtil.gsonToList(response.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                if (listBean != null) {
                    callBack.success(listBean);
                }
            }
        });
    }

}
