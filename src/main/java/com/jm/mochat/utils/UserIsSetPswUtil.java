/*
 * Asks the server whether the current session has a payment password set, and reacts to the
 * answer. Both public methods send the same request with the session id and read the boolean
 * "data" field of the reply. userIsSetPsw calls back only when the answer is true, and otherwise
 * shows a prompt that leads to the password setup screen. getUserIsSetPsw hands the boolean itself
 * to the callback. The prompt dialog is built once and kept in a field, so repeated prompts reuse
 * it.
 */
package com.jm.mochat.utils;

import android.app.Dialog;
import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.R;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.mine.act.SetPayPswAllAct;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/**
 * des: 判断是否设置支付密码
 */

public class UserIsSetPswUtil extends XPBaseUtil {
    /**
     * Built on the first negative answer and reused afterwards, so each util instance has at most
     * one prompt dialog.
     */
    private MySpecificDialog setPswDialog;

    public UserIsSetPswUtil(Context context) {
        super(context);
    }

    /**
     * @param requestCallBack 已设置支付密码时回调，未设置则弹窗提示前往设置
     */
    public void userIsSetPsw(final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getActivity()).getWalletHttpTool()
                .httpIsSetPayPsw(getSessionId(), new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int stateCode, JSONObject response, Object[] pages) {
                        // optBoolean yields false when "data" is missing or not a boolean, so such
                        // a reply counts as "not set" and leads to the prompt.
                        final boolean optBoolean = response.optBoolean("data");
                        if (optBoolean) {
                            if (requestCallBack != null) {
                                // The callback gets the whole JSON response, not the boolean. With
                                // a null callback a positive check does nothing.
                                requestCallBack.success(response);
                            }
                        } else {
                            showSetPswDialog();
                        }
                    }
                });
    }

    /**
     * @param requestCallBack isSet:是否设置过支付密码
     */
    public void getUserIsSetPsw(final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getActivity()).getWalletHttpTool()
                .httpIsSetPayPsw(getSessionId(), new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int stateCode, JSONObject response, Object[] pages) {
                        final boolean optBoolean = response.optBoolean("data");
                        if (requestCallBack != null) {
                            // Unlike userIsSetPsw, both outcomes reach the callback here, passed
                            // as a Boolean, and no dialog is shown.
                            requestCallBack.success(optBoolean);
                        }
                    }
                });
    }

    private void showSetPswDialog() {
        if (setPswDialog == null) {
            // The left button is "go to settings" and the right one is cancel. Both close the
            // dialog first.
            setPswDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle("温馨提示")
                    .strMessage("你未设置支付密码，请前往设置")
                    .strLeft("前往设置")
                    .strRight("取消")
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // The setup screen is started with a string resource as its argument.
                            SetPayPswAllAct.actionStart(getContext(), getActivity().getString(R.string.paymanagement_act_to_set_pay_psw));
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
        setPswDialog.showDialog();
    }

}
