/*
 * Wraps RedHttpTool calls for red envelopes, adding the session id to each one and turning
 * listener callbacks into RequestCallBack success or error. The send and receive calls share
 * JsonListener, which passes the whole JSON result on. The detail call parses data into a
 * RedDetailBean, and the preread call builds such a bean from data plus desc on both outcomes. The
 * RedHttpTool is fetched from HttpCenter on every call, and every callback may be null.
 */
package com.jm.mochat.ui.radPacket.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.RedDetailBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.http.tool.RedHttpTool;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/**
 * 红包接口：发（个人 / 群）、预捡取、领取（个人 / 群）、详情。
 * 服务器报错（code 0）时提示 desc 并回调 error(整个返回)；预捡取例外，见 requestRedPrereadRed
 */
public class RedUtil extends XPBaseUtil {

    public RedUtil(Context context) {
        super(context);
    }

    private RedHttpTool getRedHttpTool() {
        return HttpCenter.getInstance(getContext()).getRedHttpTool();
    }

    /**
     * 发个人红包，成功回调整个返回（红包消息由服务器发到会话里）
     */
    public void sendToOne(String targetId, String money, String remark, String payPwd, RequestCallBack requestCallBack) {
        // No argument is checked here; the values go to the HTTP tool unchanged.
        getRedHttpTool().httpRedSendToOne(getSessionId(), targetId, money, remark, payPwd, new JsonListener(requestCallBack));
    }

    /**
     * 发群红包
     *
     * @param type        1 拼手气 0 普通
     * @param directional 1 定向（ids 为逗号分隔的用户 id），-1 不定向
     */
    public void sendToGroup(String groupId, String money, int type, int num, String payPwd, String remark,
                            int directional, String ids, RequestCallBack requestCallBack) {
        // Unlike in sendToOne, payPwd comes before remark; the order matches httpRedSendToGroup's,
        // so callers must not swap the two strings.
        getRedHttpTool().httpRedSendToGroup(getSessionId(), groupId, money, type, num, payPwd, remark, directional, ids,
                new JsonListener(requestCallBack));
    }

    /**
     * 领取个人红包
     */
    public void requestRedReceiptOne(String redId, RequestCallBack requestCallBack) {
        getRedHttpTool().httpRedReceiptOne(getSessionId(), redId, new JsonListener(requestCallBack));
    }

    /**
     * 领取群红包
     */
    public void requestReceiptFromGroup(String redId, RequestCallBack requestCallBack) {
        getRedHttpTool().httpRedReceiptFromGroup(getSessionId(), redId, new JsonListener(requestCallBack));
    }

    /**
     * 红包详情，成功回调 RedDetailBean
     */
    public void requestRedDetail(String redId, final RequestCallBack requestCallBack) {
        // Only normal is overridden, so a failure gets SimpleErrorResultListener's default
        // handling and requestCallBack.error is never called from here.
        getRedHttpTool().httpRedDetail(getSessionId(), redId, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int requestCode, JSONObject result, Object[] objects) {
                RedDetailBean bean = GsonUtil.gsonToBean(result.optJSONObject("data"), RedDetailBean.class);
                // When bean is null the caller gets no callback at all.
                if (bean != null && requestCallBack != null) {
                    requestCallBack.success(bean);
                }
            }
        });
    }

    /**
     * 预捡取：返回的 desc（“可以打开”“您已领取过了”…）写进 RedDetailBean 一并回调；
     * 可以打开时回调 success，其余（code 0）不提示、回调 error，由调用方按 desc 处理
     */
    public void requestRedPrereadRed(String redId, final RequestCallBack requestCallBack) {
        getRedHttpTool().httpRedPrereadRed(getSessionId(), redId, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int requestCode, JSONObject result, Object[] objects) {
                if (requestCallBack != null) {
                    requestCallBack.success(toPrereadBean(result));
                }
            }

            @Override
            public void error(int requestCode, JSONObject result, Object[] objects) {
                if (requestCallBack != null) {
                    requestCallBack.error(toPrereadBean(result));
                }
            }
        });
    }

    /**
     * Never returns null: when data is missing or cannot be parsed, an empty bean is created, so
     * desc can always be read; with org.json's optString, an absent desc becomes an empty string.
     */
    private static RedDetailBean toPrereadBean(JSONObject result) {
        RedDetailBean bean = GsonUtil.gsonToBean(result.optJSONObject("data"), RedDetailBean.class);
        if (bean == null) {
            bean = new RedDetailBean();
        }
        bean.setDesc(result.optString("desc"));
        return bean;
    }

    /**
     * 成功回调整个返回；失败先提示 desc，再回调 error
     */
    private class JsonListener extends SimpleErrorResultListener {
        private final RequestCallBack requestCallBack;

        JsonListener(RequestCallBack requestCallBack) {
            super(getContext());
            this.requestCallBack = requestCallBack;
        }

        @Override
        public void normal(int requestCode, JSONObject result, Object[] objects) {
            // success receives the raw JSONObject, so callers must cast it and read the fields
            // themselves.
            if (requestCallBack != null) {
                requestCallBack.success(result);
            }
        }

        @Override
        public void error(int requestCode, JSONObject result, Object[] objects) {
            // Calling super keeps the base listener's own error handling; leaving it out would
            // drop the tip shown to the user.
            super.error(requestCode, result, objects);
            if (requestCallBack != null) {
                requestCallBack.error(result);
            }
        }
    }
}
