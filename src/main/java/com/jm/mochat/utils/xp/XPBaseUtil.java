/*
 * Base for the screen helpers: it keeps the Context it was built with and derives everything else
 * from it. getActivity walks the wrapper chain to find the host Activity. The session dialog and
 * finish both depend on that Activity, so they do nothing when the helper was built on a
 * non-Activity context. Toasts, server desc messages and EventBus posts are thin helpers over the
 * same Context and the default bus.
 */
package com.jm.mochat.utils.xp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 各页面联网/业务工具的基类：持有页面的 Context，提供 sessionId、提示、事件与结束页面
 */
public class XPBaseUtil {

    private final Context context;

    public XPBaseUtil(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** 构造时传入的 Context 所属的 Activity（会拆开 ContextWrapper）；没有时为 null */
    public Activity getActivity() {
        Context c = context;
        // Each ContextWrapper is unwrapped through getBaseContext until an Activity turns up. A
        // base that is not a wrapper ends the loop with null, as with an Application context.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * 当前登录用户的 sessionId；为空时（在 Activity 中）弹出重新登录的对话框，仍返回空值
     */
    public String getSessionId() {
        String sessionId = UserData.getInstance().getSessionId();
        // The login dialog needs a live Activity, so it is skipped for finishing or non-Activity
        // contexts. Callers still get the empty value back and must not use it as a session.
        if (TextUtils.isEmpty(sessionId) && getActivity() != null && !getActivity().isFinishing()) {
            DialogUtil.getInstance(getActivity(), DataConfig.LOGIN_CLASS).showOtherLoginDialog();
        }
        return sessionId;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 提示服务器返回的 desc */
    public void showDesc(JSONObject json) {
        // optString yields an empty string for a missing desc, so replies without one show
        // nothing.
        if (json != null && !TextUtils.isEmpty(json.optString("desc"))) {
            showToast(json.optString("desc"));
        }
    }

    public void showDataErrorToast() {
        showToast("数据异常");
    }

    public void postEvent(int id, Object... message) {
        EventBus.getDefault().post(new MessageEvent(id, message));
    }

    /** 结束所在的 Activity */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
