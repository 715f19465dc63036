/*
 * Backs the password screens: it shows a masked phone number, requests verification codes, and
 * submits either a password reset or a password change through the shared user HTTP tool. Each
 * submit method reads its edit fields through EditUtil and stops if that returns null or a check
 * fails. Success handlers toast the server's desc text and close the screen via finish. A
 * successful pay-password code request starts reciprocalUtil's countdown on the code button, and
 * closeReciprocal forwards to that same helper.
 */
package com.jm.mochat.ui.setting.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.ReciprocalUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.R;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

public class XPAlterPswUtil extends XPBaseUtil {
    /**
     * One countdown helper per instance, shared by getCode and closeReciprocal.
     */
    private ReciprocalUtil reciprocalUtil = new ReciprocalUtil();
    /**
     * Static, so the flag is shared by every instance; httpFindPsw refuses to submit while it is
     * false.
     */
    public static boolean clickCode = false;

    public XPAlterPswUtil(Context context) {
        super(context);
    }

    public void showMobile(TextView tvMobile, String mobile) {
        // With no mobile there is nothing to show, so the screen reports a data error and closes
        // instead.
        if (TextUtils.isEmpty(mobile)) {
            showDataErrorToast();
            finish();
        } else {
            // The string resource is a format pattern, and StringUtil.hideMobile supplies the
            // masked number for its placeholder.
            tvMobile.setText(String.format(tvMobile.getResources().getString(R.string.setpaypswall_act_tv_number), StringUtil.hideMobile(mobile)));
        }
    }

    /**
     * Result handling is left to the caller, unlike httpGetPayPasswordCode; the type argument here
     * is 1.
     */
    public void httpGetCode(String mobile, ResultListener resultListener) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpGetCode(mobile, 1, resultListener);
    }

    public void httpGetPayPasswordCode(final TextView tvCode, String mobile) {
        // Same request with type 7; the countdown starts only on success, so a failed request
        // starts no countdown.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpGetCode(mobile, 7, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int what, JSONObject jo, Object[] str) {
                showToast(getActivity().getString(R.string.tv_send_code_succeed));
                getCode(tvCode);
            }
        });
    }

    public void httpFindPsw(EditText et1, EditText et2, EditText et3) {
        // A null result ends the method with no request sent.
        String[] strings = EditUtil.getEditsStringAutoTip(getContext(), et1, et2, et3);
        if (strings == null) return;
        if (!EditUtil.checkSamePsw(getContext(), et2, et2, 6)) return;

        if (!clickCode) {
            showToast("请先发送验证码");
            return;
        }
        // Sends the three field texts in order, with a fixed "1" argument.
        HttpCenter.getInstance(getContext()).getUserHttpTool()
                .httpFindPsw(strings[0], strings[1], strings[2], "1", new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int what, JSONObject jo, Object[] str) {
                        showToast(jo.optString("desc"));
                        finish();
                    }
                });
    }

    public void httpSubmitData(final EditText ed, final EditText ets2, final EditText ets3, String userid) {
        // All three fields are read first, then checkSamePsw runs on them with 6; any failed check
        // returns before the request.
        final String[] strings = EditUtil.getEditsStringAutoTip(getContext(), ed, ets2, ets3);
        if (strings == null) return;
        if (!EditUtil.checkSamePsw(getContext(), ed, ets2, ets3, 6)) return;
        httpAlterPsw(userid, strings, ets2);
    }

    private void httpAlterPsw(String userid, final String[] strings, final EditText ets2) {
        // The second field's text goes before the first's in this call.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpAlterPsw(userid, strings[1],
                strings[0], new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int what, JSONObject jo, Object[] str) {
                        showToast(jo.optString("desc"));
                        finish();
                    }
                });
    }

    private void getCode(TextView tvGetCode) {
        // Passes 60 and the button to the countdown helper.
        reciprocalUtil.getCode(60, tvGetCode);
    }

    public void closeReciprocal() {
        if (reciprocalUtil != null)
            reciprocalUtil.closeReciprocal();
    }


}
