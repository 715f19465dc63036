/*
 * Sends the two user-to-server submissions of the settings screens, feedback and reports, each
 * through the user HTTP tool of HttpCenter with the current session id. Feedback reads its text
 * from two edit boxes and closes the screen on success. A report takes its values as arguments and
 * hands the server's JSON to the caller's callback.
 */
package com.jm.mochat.ui.setting.util;

import android.content.Context;
import android.widget.EditText;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 意见反馈（suggest/save）与举报（report/addReport）
 */
public class XPSubmitSuggestUtil extends XPBaseUtil {

    public XPSubmitSuggestUtil(Context context) {
        super(context);
    }

    /**
     * 提交意见反馈：内容必填，联系方式可空；成功后提示并关闭页面
     */
    public void httpSubmitSuggest(EditText editContent, EditText editContact) {
        // The returned array holds the content at index 0. A null result means the content check
        // did not pass, so no request is sent.
        String[] strings = EditUtil.getEditsStringAutoTip(getContext(), editContent);
        if (strings == null) return;
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpSubmitFeedBack(getSessionId(), strings[0],
                EditUtil.getEditString(editContact), new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int what, JSONObject jo, Object[] objects) {
                        // The server's reply text is shown before the page closes, so the user
                        // still sees the confirmation.
                        showDesc(jo);
                        finish();
                    }
                });
    }

    /**
     * 举报：targetId 为被举报的用户或群，content 为举报说明，reason 为举报原因的文字，
     * contact 为举报人的联系方式，type 0 举报用户 / 1 举报群，files 为截图（可空）
     */
    public void httpReportAddreport(String targetId, String content, String reason, String contact, int type, List<File> files, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpReportAddreport(getSessionId(), targetId, content, reason, contact, type, files,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int what, JSONObject jo, Object[] objects) {
                        // The callback is optional; with null the report is still sent and only
                        // its result is dropped.
                        if (callBack != null) {
                            callBack.success(jo);
                        }
                    }
                });
    }
}
