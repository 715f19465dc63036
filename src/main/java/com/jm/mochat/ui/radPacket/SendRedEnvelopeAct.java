/*
 * Screen for sending a red envelope to one user. It shows the wallet balance, mirrors the typed
 * amount into a total label and checks the amount. It then confirms that a payment password is
 * set, collects the password in a PayWindow and calls RedUtil.sendToOne. The recipient id arrives
 * in the intent bundle, and the activity finishes once the send succeeds.
 */
package com.jm.mochat.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BalanceInfoBean;
import com.jm.mochat.ui.mine.util.WalletDetailUtil;
import com.jm.mochat.ui.radPacket.util.RedUtil;
import com.jm.mochat.utils.KeyboardUtil;
import com.jm.mochat.utils.UserIsSetPswUtil;
import com.jm.mochat.widget.paywindow.OnPasswordFinishedListener;
import com.jm.mochat.widget.paywindow.PayWindow;

/**
 *
 * Summary 单独发红包
 */

public class SendRedEnvelopeAct extends MyTitleBarActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Passed to EditUtil.setMoneyEditType as the decimal-digit argument for the money field.
     */
    private static final int DECIMAL_DIGITS = 2;//要保留的小数位
    private String targetId;
    private RedUtil redUtil;
    /**
     * Rebuilt on each showPayWindow call; the field holds the latest instance so onFinish can
     * dismiss it.
     */
    private PayWindow transferPayWindow;
    private WalletDetailUtil walletDetailUtil;
    private UserIsSetPswUtil isSetPswUtil;
    @BindView(R.id.ll_red_envelope_root)
    LinearLayout llRedEnvelopeRoot;



    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        walletDetailUtil = new WalletDetailUtil(getActivity());
        // The balance request and input listeners are set up even when targetId is missing; the
        // check at the end only shows a toast.
        requestBalance();
        setPoint(editMoney);
        setLimitEnterKeyListener();

        // Submit is enabled only while the money field is non-empty; the name field plays no part.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText text) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, editMoney);

        if (TextUtils.isEmpty(targetId)) {//没有拿到目标id
            showDataErrorToast();
            return;
        }

    }

    private void setLimitEnterKeyListener(){
        // An Enter key event is consumed, so Enter does nothing in the name field; all other
        // events return false.
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * On success the wallet count is formatted into tvBalance; otherwise the label is left
     * unchanged.
     */
    private void requestBalance() {
        walletDetailUtil.httpWallet(new RequestCallBack() {
            @Override
            public void success(Object result) {
                BalanceInfoBean bean = (BalanceInfoBean) result;
                tvBalance.setText(DoubleUtil.toFormatString(bean.getCount()));
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.sendredenvelope_act_title));
    }


    /**
     * Starts with an empty bundle, so initData reads a null targetId and submitting shows the
     * data-error toast.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, SendRedEnvelopeAct.class,new Bundle());
    }

    @Override
    protected void initData(Bundle initData) {
        super.initData(initData);
        targetId = initData.getString("targetId");
    }

    public static void actionStart(Context context,String targetId) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId",targetId);
        IntentUtil.intentToActivity(context, SendRedEnvelopeAct.class,bundle);
    }

    @OnClick({R.id.btn_submit, R.id.ll_red_envelope_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(targetId)) {//没有拿到目标id
                    showDataErrorToast();
                    return;
                }

                // A trailing dot is removed before the empty check, so "." alone becomes "" and
                // gets the input-money toast, while "8." becomes "8".
                String strMoney = editMoney.getText().toString().trim();
                if (strMoney.endsWith(".")){
                    strMoney = strMoney.replace(".", "");
                }
                if (TextUtils.isEmpty(strMoney)) {
                    showToast(getString(R.string.red_package_input_money));
                    return;
                }
                if (Double.parseDouble(editMoney.getText() + "") < 0.01) {
                    showToast(getString(R.string.red_package_private_money_min));
                    return;
                }
                final String finalStrMoney = strMoney;
                // The pay window opens only from the success callback of the password-set check.
                isSetPswUtil.userIsSetPsw(new RequestCallBack() {
                    @Override
                    public void success(Object result) {
                        showPayWindow(finalStrMoney);
                    }
                });

                break;
            case R.id.ll_red_envelope_root:
                hideSoftKeyboard();
                break;
        }
    }

    private void showPayWindow(final String strMoney) {
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String pwd) {
                transferPayWindow.dismiss();
                // The name is sent as typed, possibly empty; unlike the group screen, nothing
                // falls back to the hint.
                redUtil.sendToOne(targetId,strMoney,EditUtil.getEditString(editName),pwd,new RequestCallBack() {
                    @Override
                    public void success(Object result) {
                        finish();
                    }
                });
            }
        });
        // The window shows the "¥" prefix, the amount and the "元" suffix, anchored at the bottom
        // above the navigation bar.
        transferPayWindow.setTip(getString(R.string.checkgroupredenvelope_act_title))
                .setType("¥")
                .setMoney(strMoney)
                .setName("元")
                .showAtLocation(llRedEnvelopeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }

    /**
     * Each text change reformats the field into tvAmount. A parse failure, such as an empty field,
     * is caught and leaves tvAmount at its previous value.
     */
    public void setPoint(final EditText editText) {

        EditUtil.setMoneyEditType(editText, DECIMAL_DIGITS,new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    tvAmount.setText(DoubleUtil.toFormatString(editText.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_send_red_envelope;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and onViewClicked to the views of the content layout.
        ButterKnife.bind(this);
    }
}
