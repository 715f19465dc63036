/*
 * Uploads the user's contacts string for the current session and hands back the server's list of
 * matching contacts. On success the response's data array is parsed into ContactsBean objects. On
 * a server error the response JSON goes to the callback's error method, and on a transport failure
 * the exception does, each after the base listener's own handling runs.
 */
package com.jm.mochat.ui.message.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.ContactsBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ContactsUtil extends XPBaseUtil {

    public ContactsUtil(Context context) {
        super(context);
    }

    /**
     * 上传 通讯录
     */
    public void httpUploadContacts(String contacts, RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpUploadContacts(getSessionId(), contacts
                , new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsonObject, Object[] objects) {
                        // A null callback skips the parsing entirely on success.
                        if (requestCallBack != null) {
                            List<ContactsBean> contactsBeanList = GsonUtil.gsonToList(jsonObject.optJSONArray("data"), ContactsBean.class);
                            requestCallBack.success(contactsBeanList);
                        }
                    }

                    @Override
                    public void error(int resultCode, JSONObject jsonObject, Object[] objects) {
                        // The base listener runs first, then the caller is told with the raw error
                        // JSON.
                        super.error(resultCode, jsonObject, objects);
                        requestCallBack.error(jsonObject);
                    }

                    @Override
                    public void fail(int resultCode, Call call, Exception e, Object[] objects) {
                        super.fail(resultCode, call, e, objects);
                        requestCallBack.error(e);
                    }
                });

    }
}
