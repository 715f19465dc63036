/*
 * Wallet top-up screen: the user types an amount, picks WeChat, Alipay or a bank card, and
 * confirms. WeChat and Alipay go through walletDetailUtil.httpRecharge, and the server's reply is
 * handed to payUtil to launch the payment. The bank card path first asks the wallet HTTP tool for
 * an order id, then shows inputCodeDialog so the typed code can be pushed back with that order id.
 * The fields payType, bankId and orderId link these steps: payType is set by the method taps or by
 * the card-selection event, bankId comes from that event, and orderId must be filled before the
 * code dialog is confirmed. Results arrive as EventBus messages that close the screen or open
 * PayResultAct.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingCodeResultListener;
import com.jm.mochat.ui.message.act.PayResultAct;
import com.jm.mochat.ui.mine.util.WalletDetailUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PayUtil;
import com.jm.mochat.widget.dialog.InputCodeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * <p>充值账户</p>
 */
public class ChargeMoneyAct extends MyTitleBarActivity {

    @BindView(R.id.edit_money)
    EditText          editMoney;
    @BindView(R.id.tv_money)
    TextView          tvMoney;
    @BindView(R.id.iv_ali_pay)
    ImageView         ivAliPay;
    @BindView(R.id.fl_ali_pay)
    FrameLayout       flAliPay;
    @BindView(R.id.iv_wechat_pay)
    ImageView         ivWechatPay;
    @BindView(R.id.fl_wechat_pay)
    FrameLayout       flWechatPay;
    @BindView(R.id.iv_union_pay)
    ImageView         ivUnionPay;
    @BindView(R.id.fl_union_pay)
    FrameLayout       flUnionPay;
    @BindView(R.id.btn_confirm_recharge)
    Button            btnConfirmRecharge;
    @BindView(R.id.ll_bbc_recharge)
    LinearLayout      llBbcRecharge;
    @BindView(R.id.tv_bank_name)
    TextView          tvBankName;

    /**  1 微信 , 2  支付宝 , 3 银行卡*/
    private int payType = -1;

    private WalletDetailUtil walletDetailUtil;
    private PayUtil          payUtil;
    private InputCodeDialog  inputCodeDialog;
    /**
     * Id of the card chosen on MyCardListAct, taken from the MY_SELECT_BANK_CARD event; it stays
     * -1 until a card is picked and is sent to getHuiJuCode.
     */
    private long bankId = -1;
    /**
     * Order id returned by getHuiJuCode; pushHuiJuCode sends it back with the typed code, which is
     * why the code dialog only opens once it is non-empty.
     */
    private String orderId = "";

    /**
     * Creates the helpers and listeners that the click handler and the code dialog later rely on.
     */
    @Override
    public void initViewAndUtil() {
        walletDetailUtil = new WalletDetailUtil(getActivity());
        initRightListener();
        initEditListener();
        initDialog();
        payUtil = new PayUtil(getActivity());
    }

    /**
     * 描述：初始化银行卡验证码dialog
     */
    private void initDialog() {
        // The dialog's confirm sends the entered code together with the orderId saved from the
        // earlier getHuiJuCode reply.
        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onConfirm(String code) {
                HttpCenter.getInstance(getActivity()).getWalletHttpTool().pushHuiJuCode(getSessionId(), code
                        , orderId, new LoadingCodeResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject jo, Object[] obj) {
                        // On success it posts PAY_SUCCESS2, opens the result screen with 0 and the
                        // amount formatted by DoubleUtil, then closes this screen.
                        postEvent(MessageEvent.PAY_SUCCESS2);
                        PayResultAct.actionStart(getActivity(), 0, DoubleUtil.toFormatString(Double
                                .valueOf(EditUtil.getEditString(editMoney)).doubleValue()));
                        finish();
                    }

                    @Override
                    public void error(int code, JSONObject jo, Object[] obj) {
                        // Server errors show the response's desc field in a hint dialog.
                        String desc = jo.optString("desc");
                        showHint(desc);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initEditListener() {
        // Restricts editMoney to money input and registers a status callback: an empty field
        // resets tvMoney to the placeholder text and disables confirm, while a filled one enables
        // confirm only if a pay method is already chosen.
        EditUtil.setMoneyEditType(editMoney);
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                tvMoney.setText(R.string.text_money_temp);
                btnConfirmRecharge.setEnabled(false);
            }

            @Override
            public void allFill() {
                if (payType != -1) {
                    btnConfirmRecharge.setEnabled(true);
                } else {
                    btnConfirmRecharge.setEnabled(false);
                }
            }
        }, editMoney);

        EditUtil.setMoneyEditType(editMoney, 10);
    }

    /**
     * Mirrors the amount text into tvMoney after each change.
     */
    @OnTextChanged(value = R.id.edit_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        tvMoney.setText(String.valueOf(editMoney.getText()));
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_charge_money;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chargemoney_act_title), getString(R.string.chargemoney_act_title_right));
        initRightListener();
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletDetailsAct.actionStart(getActivity(), 2);
            }
        });
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick and @OnTextChanged handlers to this
        // activity's views through ButterKnife.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_ali_pay, R.id.fl_wechat_pay, R.id.fl_union_pay, R.id.btn_confirm_recharge})
    public void onViewClicked(View view) {
        // Alipay and WeChat taps mark their own icon selected and the other two unselected, set
        // payType to 2 or 1, and enable confirm if the amount is non-empty.
        switch (view.getId()) {
            case R.id.fl_ali_pay://支付宝
                GlideUtil.loadImage(this, R.drawable.xx_sel, ivAliPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivWechatPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivUnionPay);
                payType = 2;
                if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                    btnConfirmRecharge.setEnabled(true);
                }
                break;
            case R.id.fl_wechat_pay://微信
                GlideUtil.loadImage(this, R.drawable.xx_sel, ivWechatPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivAliPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivUnionPay);
                payType = 1;
                if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                    btnConfirmRecharge.setEnabled(true);
                }
                break;
            case R.id.fl_union_pay: {//选择银行卡
                // This tap does not set payType; it opens the card list, and payType becomes 3
                // only when the MY_SELECT_BANK_CARD event comes back.
                MyCardListAct.actionStart(getActivity(), 1);
            }
            break;
            case R.id.btn_confirm_recharge: {
                // The toast is shown and the tap ignored whenever ClickUtils.isFastClick returns
                // false.
                if (!ClickUtils.isFastClick()) {
                    showToast(R.string.t_not_click);
                    return;
                }
                if (payType == -1) {
                    showToast(R.string.toast_unselect_pay_type);
                    return;
                }
                // Amounts below 0.1 are refused: "0.05" parses to 0.05 and shows the toast, while
                // "0.1" passes.
                if (Double.valueOf(editMoney.getText().toString().trim())<0.1){
                    showToast("充值金额不能低于0.1");
                    return;
                }
                if (payType == 3) {


                    // Bank card path: request an order for the card and the formatted amount; a
                    // non-empty data field becomes orderId and opens the code dialog, and the
                    // return below skips httpRecharge.
                    HttpCenter.getInstance(getActivity()).getWalletHttpTool().getHuiJuCode(getSessionId(),
                            bankId,DoubleUtil.toFormatString(Double
                                    .valueOf(EditUtil.getEditString(editMoney)).doubleValue()) , new LoadingCodeResultListener(getActivity()) {
                        @Override
                        public void normal(int code, JSONObject jo, Object[] obj) {
                            orderId = jo.optString("data");
                            if (!StringUtil.isEmpty(orderId)) inputCodeDialog.getDialog().show();
                        }

                        @Override
                        public void error(int code, JSONObject jo, Object[] obj) {
                            String desc = jo.optString("desc");
                            showHint(desc);
                        }
                    });


                    return;
                }
                // WeChat and Alipay path: the reply is cast according to payType, to a JSONObject
                // for WeChat and to a String for Alipay; a null reply does nothing.
                walletDetailUtil.httpRecharge(payType, String.valueOf(editMoney.getText()).trim(),
                        new RequestCallBack() {
                            @Override
                            public void success(Object object) {
                                if (object == null) return;
                                if (payType == 1) {
                                    payUtil.startWXPay((JSONObject) object);
                                } else if (payType == 2) {
                                    payUtil.startAlipayPay((String)object,DoubleUtil.toFormatString(Double
                                            .valueOf(EditUtil.getEditString(editMoney)).doubleValue()));
                                }
                            }

                            @Override
                            public void error(Object object) {
                                // After the default error handling, the result screen opens with
                                // 1.
                                super.error(object);
                                PayResultAct.actionStart(getActivity(), 1);
                            }
                        });
            }
            break;
        }
    }

    /**
     * Shows a one-button dialog with the given message; the button only dismisses it.
     */
    private void showHint(String title) {
        new MySpecificDialog.Builder(getActivity())
                .strTitle("温馨提示")
                .strMessage(title)
                .strCenter("确定")
                .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog()
                .show();
    }

    /**
     * Runs on the main thread. Back-to-wallet and both success ids close the screen, and
     * PAY_SUCCESS also shows a toast first. PAY_FAIL opens the result screen with 1 and leaves
     * this screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent message) {

        if (message.getId() == MessageEvent.MY_BACK_WALLET) {
            finish();
        }

        if (message.getId() == MessageEvent.PAY_SUCCESS) {
            showToast("支付成功");
            finish();
        }
        if (message.getId() == MessageEvent.PAY_SUCCESS2) {
            finish();
        }

        if (message.getId() == MessageEvent.PAY_FAIL) {
            PayResultAct.actionStart(getActivity(), 1);
        }
        // The message array holds, in order, the name, the display info, a number string and the
        // Long card id; selecting a card marks its icon, sets payType to 3 and may enable confirm.
        if (message.getId() == MessageEvent.MY_SELECT_BANK_CARD) {
            GlideUtil.loadImage(this, R.drawable.xx_sel, ivUnionPay);
            GlideUtil.loadImage(this, R.drawable.xx_unsel, ivAliPay);
            GlideUtil.loadImage(this, R.drawable.xx_unsel, ivWechatPay);
            payType = 3;
            if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                btnConfirmRecharge.setEnabled(true);
            }

            String bankName = (String) message.getMessage()[0];
            String bankInfo = (String) message.getMessage()[1];
            String bankTail = (String) message.getMessage()[2];
            // Keeps the last four characters of the tail, so "abcd1234" gives "1234"; a string
            // shorter than four makes substring throw.
            String endStr = bankTail.substring(bankTail.length() - 4, bankTail.length());
            bankId = (Long) message.getMessage()[3];
            // The label shows the display info followed by those four characters in brackets.
            tvBankName.setText(bankInfo + "(" + endStr + ")");


        }
    }

    /**
     * Starts this screen with an empty Bundle, so no extras are passed.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, ChargeMoneyAct.class, bundle);
    }
}
