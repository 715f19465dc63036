/*
 * Collects a phone number and an ID-card number for a bank card payment, then runs a two-step flow
 * against the wallet HTTP tool. The commit button, enabled only while both fields are filled,
 * checks the inputs and requests a verification code for the bankId and amount from the launch
 * bundle. The returned data string is kept as an order number, and the code dialog opens.
 * Confirming the dialog sends the code with that order number; on success it posts a payment
 * event, opens the result screen and closes this one. Server errors show their desc text in a
 * dialog.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingCodeResultListener;
import com.jm.mochat.ui.message.act.PayResultAct;
import com.jm.mochat.utils.PayUtil;
import com.jm.mochat.widget.dialog.InputCodeDialog;

import org.json.JSONObject;

public class InputBankCardInfoAct extends MyTitleBarActivity {
    /**
     * bankId and money are both set from the launch bundle in initData and sent with the code
     * request.
     */
    private long bankId;
    private String money;

    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private InputCodeDialog inputCodeDialog;

    private PayUtil payUtil;
    /**
     * Order number returned by getHuiJuCode; it is empty until that call succeeds and is sent back
     * with the code in onConfirm, so the dialog opens only after it is set.
     */
    private String mch_order_no = "";

    @Override
    public void initViewAndUtil() {
        payUtil = new PayUtil(getActivity());

        // Disables commit whenever either field is empty and enables it once both are filled.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnCommit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCommit.setEnabled(true);
            }
        }, editCode, editNumber);

        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onConfirm(String code) {
                // Submits the code the user typed together with mch_order_no from the earlier
                // request.
                HttpCenter.getInstance(getActivity()).getWalletHttpTool().pushHuiJuCode(getSessionId(), code, mch_order_no, new LoadingCodeResultListener(getActivity()) {
                    @Override
                    public void normal(int resultCode, JSONObject jsObj, Object[] desc) {
                        postEvent(MessageEvent.PAY_SUCCESS2);
                        // The result screen gets 0 and the amount; finish removes this form so
                        // that going back does not return to it.
                        PayResultAct.actionStart(getActivity(), 0, money);
                        finish();
                    }

                    @Override
                    public void error(int resultCode, JSONObject jsObj, Object[] desc) {
                        // Both error handlers show the server's desc field in a one-button dialog
                        // instead of a toast.
                        String tips = jsObj.optString("desc");
                        showHint(tips);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initTitle() {
        setTitle(true, "填写银行卡信息");
    }

    public static void actionStart(Context activity, long bankId, String money) {
        Bundle bundle = new Bundle();
        bundle.putLong("bankId", bankId);
        bundle.putString("money", money);
        IntentUtil.intentToActivity(activity, InputBankCardInfoAct.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        bankId = savedInstanceState.getLong("bankId");
        money = savedInstanceState.getString("money");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_input_bank_card_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // editCode is checked as a mobile number and editNumber as an identity-card number; either
        // failure shows a toast and sends nothing.
        if (!StringUtil.isMobile(EditUtil.getEditString(editCode))) {
            showToast("请检查输入的手机号");
            return;
        }
        if (!StringUtil.checkIdentityCode(EditUtil.getEditString(editNumber))) {
            showToast("请检查输入的身份证号");
            return;
        }
        HttpCenter.getInstance(getActivity()).getWalletHttpTool().getHuiJuCode(getSessionId(), bankId, money, new LoadingCodeResultListener(getActivity()) {
            @Override
            public void normal(int resultCode, JSONObject jsObj, Object[] desc) {
                String data = jsObj.optString("data");
                if (data != null) {
                    mch_order_no = data;
                    inputCodeDialog.getDialog().show();
                }
            }

            @Override
            public void error(int resultCode, JSONObject jsObj, Object[] desc) {
                String tips = jsObj.optString("desc");
                showHint(tips);
            }
        });
    }

    private void showHint(String tips) {
        // Modal hint whose single button only dismisses it.
        new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示").strMessage(tips).strCenter("确定").myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
            @Override
            public void onCenterBtnFun(Dialog dialog) {
                dialog.dismiss();
            }
        }).buildDialog().show();
    }
}
