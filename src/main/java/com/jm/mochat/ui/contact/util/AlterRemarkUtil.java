/*
 * Saves a friend's remark only when the text in the edit box differs from the remark stored on the
 * FriendBean. A changed remark is sent through the fans HTTP tool, and the response is shown and
 * passed to the callback. An unchanged remark shows a toast and finishes the screen without any
 * request; a null bean does nothing at all.
 */
package com.jm.mochat.ui.contact.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class AlterRemarkUtil extends XPBaseUtil {

    public AlterRemarkUtil(Context context) {
        super(context);
    }

    /**
     * 设置备注
     */
    public void setRemark(final FriendBean friendBean, final EditText remarkEdit, final long friendId,
                          final int originId, final int fansId, RequestCallBack requestCallBack) {
        if (friendBean == null) return;

        final String remarkStr = EditUtil.getEditString(remarkEdit);
        // A null or empty stored remark is replaced with "" on the bean itself, so the equals
        // check below cannot throw. For example, a stored null and an empty box become "" equals
        // "", so no request is sent.
        if (TextUtils.isEmpty(friendBean.getRemark())) {
            friendBean.setRemark("");
        }
        if (!friendBean.getRemark().equals(remarkStr)) {
            HttpCenter.getInstance(getContext()).getFansHttpTool().
                    httpSetRemark(getSessionId(), remarkStr, friendId, originId, fansId, null
                            , new SimpleErrorResultListener(getContext()) {
                                @Override
                                public void normal(int code, JSONObject data, Object[] objs) {
                                    showDesc(data);
                                    if (requestCallBack != null) {
                                        requestCallBack.success(data);
                                    }
                                }
                            });
        } else {
            showToast("备注未更改");
            finish();
        }
    }
}
