/*
 * Lets the user withdraw wallet funds to an account and confirm it with a payment password. The
 * destination id comes from the launching bundle or, later, from a MY_SELECT_BANK_CARD event, and
 * is kept in bankId. The confirm button is only usable while the amount field is filled.
 * Confirming formats the amount and opens a PayWindow; once a password is entered, session,
 * account, amount and password go out in one withdrawal request. A successful reply clears the
 * field, shows the server's message or a default one, and posts MY_REFRESH_BALANCE.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BankCardBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.mine.util.BankUtil;
import com.jm.mochat.utils.KeyboardUtil;
import com.jm.mochat.widget.paywindow.OnPasswordFinishedListener;
import com.jm.mochat.widget.paywindow.PayWindow;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 去提现页
 */
public class WithdrawAct extends MyTitleBarActivity
{
    // 小数点的位数
    private static final int DECIMAL_DIGITS = 2;

    private BankUtil bankUtil;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;// 银行名称
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;// 选择银行
    @BindView(R.id.edit_money)
    EditText editMoney;// 提现金额
    @BindView(R.id.btn_confirm_withdraw)
    Button btnConfirmWithdraw;// 确认提现
    @BindView(R.id.ll_bbc_recharge)
    LinearLayout llBbcRecharge;// 银行布局

    private List<BankCardBean> bankCardBeans;
    /**
     * Empty means no account has been chosen, which blocks confirming. It is set from the bundle
     * in onCreate or from the card-selection event, and it is the id sent with the withdrawal
     * request.
     */
    private String bankId = "";// 提现的银行卡ID
    private BankCardBean bankCardBean = null;

    /**
     * A new window is built on each confirm and kept in this field so the password callback can
     * dismiss the same window it came from.
     */
    private PayWindow transferPayWindow;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    @Override
    protected int layoutResID()
    {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initViewAndUtil()
    {
        // 编辑框监听 null or fill
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnConfirmWithdraw.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnConfirmWithdraw.setEnabled(true);
            }
        }, editMoney);
        // 设置金额的输入框
        EditUtil.setMoneyEditType(editMoney, DECIMAL_DIGITS, new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initTitle()
    {
        setTitle(true, "提现", "提现记录");
        initRightListener();
    }

    /**
     * 初始化右边标题按钮
     */
    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawalsRecordAct.actionStart(getActivity());
            }
        });
    }

    /**
     * The key "BankCardBean" must match the one onCreate reads, where the card's Alipay value
     * becomes both bankId and the shown name.
     */
    public static void actionStart(Context context, BankCardBean bankCardBean)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BankCardBean",bankCardBean);
        IntentUtil.intentToActivity(context, WithdrawAct.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null)
        {
            Bundle bundle = IntentUtil.getBundle(intent);
            if (bundle != null)
            {
                bankCardBean = bundle.getParcelable("BankCardBean");
                bankId = bankCardBean.getAlipay();
                tvBankName.setText(bankCardBean.getAlipay());
            }
        }
        ButterKnife.bind(this);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.ll_select_bank,R.id.btn_confirm_withdraw,R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_bank:// 选择银行
                break;
            case R.id.btn_confirm_withdraw:// 确认提现
                // This is checked before the amount is parsed, so no payment window opens without
                // a destination.
                if (TextUtils.isEmpty(bankId))
                {
                    showToast("请选择银行卡");
                    return;
                }
                // The text is parsed as a double and reformatted by DoubleUtil.toFormatString.
                // That same string is shown in the window and sent to the server, so the amount
                // the user confirms is the amount submitted.
                showPayWindow(DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney))));
                break;
            case R.id.tv_protocol:// 协议
                ProtocolAct.actionStart(getActivity(), 6);
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to tvBankName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_SELECT_BANK_CARD) {
            // The message array is read by position, in the order MyCardListAct sends it: [0] the
            // holder's name, [1] the phone and [2] the Alipay account, which the withdrawal is sent
            // to, as in onCreate.
            bankId = (String) event.getMessage()[2];
            String bankName = (String) event.getMessage()[1];
            String cardNumber = (String) event.getMessage()[2];
            // Takes the last four characters, e.g. "abc12345" gives "2345", so the label reads
            // like "Name(2345)". The value needs at least four characters, or substring throws.
            String cardSuffix = cardNumber.substring(cardNumber.length() - 4,cardNumber.length());

            tvBankName.setText(bankName + "(" + cardSuffix + ")");
        }
    }
    private void showPayWindow(final String strMoney) {
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String strPassword) {
                // The window closes as soon as a password is entered, before the request starts.
                transferPayWindow.dismiss();
                HttpCenter.getInstance(getActivity()).getWalletHttpTool().CommitWithdraw2(getSessionId(),bankId,strMoney, strPassword, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void error(int respStatus, JSONObject resp, Object[] reqBody) {
                        // Failures only show the server's desc text; the amount and bankId are
                        // kept, so the user can confirm again.
                        showToast(resp.optString("desc"));
                    }

                    @Override
                    public void normal(int respStatus, JSONObject resp, Object[] reqBody) {
                        String desc = resp.optString("desc");
                        editMoney.setText("");
                        if(!TextUtils.isEmpty(desc)){
                            showToast(desc);
                        }else{
                            showToast("申请提现成功");
                        }
                        // Posted only on a normal reply, so balance listeners refresh only after
                        // the server accepted the request.
                        postEvent(MessageEvent.MY_REFRESH_BALANCE);// 刷新钱包余额
                    }
                });
            }
        });
        // Anchored at the bottom of llParent and lifted by the navigation bar height, so the
        // window sits above that bar.
        transferPayWindow
                .setTip("提现")
                .setType("¥")
                .setMoney(strMoney)
                .setName("元")
                .showAtLocation(llParent,
                        Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(getActivity()));
    }

    @Override
    public void initNetLink() {

    }

}
