/*
 * Shows the user's wallet: the change balance, the number of bound cards, and entry points to
 * recharge, withdraw, wallet details, pay password and the card list. initViewAndUtil creates the
 * BankUtil and WalletDetailUtil helpers, and initNetLink then uses them to fetch the balance and
 * the card count, so the helpers must exist before initNetLink runs. Clicks arrive in
 * onViewClicked, which ButterKnife binds in onCreate. EventBus messages about the balance,
 * payments or new cards repeat the same fetches. A withdrawal first checks for a bound Alipay
 * account, then either opens WithdrawAct or offers to go and bind one.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BalanceInfoBean;
import com.jm.mochat.bean.BankCardBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.mine.util.BankUtil;
import com.jm.mochat.ui.mine.util.WalletDetailUtil;
import com.jm.mochat.widget.dialog.RechargeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletAct extends MyTitleBarActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_smallChange)
    TextView tvSmallChange;
    @BindView(R.id.tv_wallet_details)
    TextView tvWalletDetails;
    @BindView(R.id.tv_my_psw)
    TextView tvMyPsw;
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_bind_bank)
    TextView tvBindBank;

    private WalletDetailUtil walletDetailUtil;
    /**
     * Last result from httpWallet. It is replaced on every successful fetch and stays null until
     * the first one arrives.
     */
    private BalanceInfoBean balanceInfoBean;
    private RechargeDialog rechargeDialog;
    /**
     * Read from the recharge_mobile string resource. It is both the text set on the recharge
     * dialog and the number dialed from it.
     */
    private String mobile;
    private BankUtil bankUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initViewAndUtil() {
        // mobile is assigned before initDialog because the dialog listener and setContent both
        // read it.
        mobile = getString(R.string.recharge_mobile);
        bankUtil = new BankUtil(MyWalletAct.this);
        walletDetailUtil = new WalletDetailUtil(MyWalletAct.this);
        initDialog();
    }

    private void initDialog() {
        // onCancel is empty, so the dialog's cancel button adds no action of its own here.
        rechargeDialog = new RechargeDialog(MyWalletAct.this, new RechargeDialog.OnRechargeListener() {
            @Override
            public void onCall(View view) {
                IntentUtil.callMobile(MyWalletAct.this, mobile);
            }

            @Override
            public void onCancel(View view) {

            }
        });
        rechargeDialog.setContent(mobile);
    }

    @Override
    public void initNetLink() {
        // Only success is overridden, so on a failed request tvSmallChange keeps its previous
        // text. On success the count is inserted into the mywallet_act_tag format string.
        walletDetailUtil.httpWallet(new RequestCallBack() {
            @Override
            public void success(Object result) {
                balanceInfoBean = (BalanceInfoBean) result;
                tvSmallChange.setText(String.format(getResources().getString(R.string.mywallet_act_tag),
                        DoubleUtil.toFormatString(balanceInfoBean.getCount())));
            }
        });
        // Runs right after the balance request is sent, not after it completes, because the two
        // requests do not depend on each other.
        showBank();
    }

    private void showBank() {
        // The result is concatenated directly into the label, so a result of 2 shows 已绑2张.
        bankUtil.httpGetBankCount(new RequestCallBack() {
            @Override
            public void success(Object result) {
                tvBindBank.setText("已绑" + result + "张");
            }
        });
    }

    @Override
    protected void initTitle() {
        // setTitle supplies the right-hand text first, and initRightListener then attaches to
        // getRightTextView, so the two calls stay in this order.
        setTitle(true, getString(R.string.mywallet_act_title), getString(R.string.mywallet_act_title_right));
        initRightListener();
    }

    /**
     * Opens this screen with an empty Bundle, since it takes no arguments.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, MyWalletAct.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and the @OnClick handler through MyWalletAct_ViewBinding once
        // the layout exists.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all seven ids. ll_my_back has no field and is here only as a click
     * target; it opens MyCardListAct with 0, the same call the Alipay prompt makes.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_withdraw, R.id.ll_back, R.id.tv_wallet_details, R.id.tv_my_psw,
            R.id.ll_my_back, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                PayManagementAct.actionStart(MyWalletAct.this);
                break;
            case R.id.btn_recharge:
                ChargeMoneyAct.actionStart(getActivity());
                break;
            case R.id.btn_withdraw:
                // Withdrawal needs a server check first, so it goes through onWithdrawAct instead
                // of starting an activity directly.
                onWithdrawAct();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_wallet_details:
                WalletDetailsAct.actionStart(MyWalletAct.this);
                break;
            case R.id.tv_my_psw:
                SetPayPswAllAct.actionStart(getActivity(), getActivity().getString(R.string.paymanagement_act_to_set_pay_psw));
                break;
            case R.id.ll_my_back:
                MyCardListAct.actionStart(getActivity(), 0);
                break;
        }

    }

    /**
     * 右边listener
     */
    private void initRightListener() {
        // The right title text opens wallet details, the same destination as tv_wallet_details in
        // onViewClicked.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletDetailsAct.actionStart(getActivity());
            }
        });
    }

    /**
     * Runs on the main thread, so this method can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        // Any of the three balance events refetches the balance. Unlike initNetLink, the result is
        // written as the bare formatted count, without the mywallet_act_tag template.
        if (event.getId() == MessageEvent.MY_REFRESH_BALANCE || event.getId() == MessageEvent.PAY_SUCCESS || event.getId() == MessageEvent.PAY_SUCCESS2) {
            walletDetailUtil.httpWallet(new RequestCallBack() {
                @Override
                public void success(Object result) {
                    balanceInfoBean = (BalanceInfoBean) result;
                    tvSmallChange.setText(DoubleUtil.toFormatString(balanceInfoBean.getCount()));
                }
            });
        }
        // A separate if rather than else-if, so each check is independent. A new bank card
        // refreshes only the card count.
        if (event.getId() == MessageEvent.MY_ADD_BANK_CARD) {
            showBank();
        }
    }

    private void onWithdrawAct() {
        // hiddenLoading is called in both success and error, so every outcome of the request
        // clears the loading indicator.
        showLoading();
        bankUtil.httpAccountExpandGetalipayinfo(new RequestCallBack() {
            @Override
            public void success(Object result) {
                hiddenLoading();
                // A null result only hides the loading indicator, and nothing opens.
                if (result != null) {
                    BankCardBean bankCardBean = (BankCardBean) result;
                    // A null or empty alipay field counts as unbound. The user then gets a prompt:
                    // its left button opens MyCardListAct with 0, and its right button only
                    // dismisses.
                    if (!TextUtils.isEmpty(bankCardBean.getAlipay())) {
                        WithdrawAct.actionStart(getActivity(), bankCardBean);
                    } else {
                        new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示").strMessage("请先绑定支付宝").strLeft("前往设置").strRight("取消")
                                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog dialog) {
                                        MyCardListAct.actionStart(getActivity(), 0);
                                        dialog.dismiss();
                                    }

                                    /**
                                     * 右边按钮事件
                                     * @param dialog
                                     */
                                    @Override
                                    public void onRightBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).buildDialog().show();
                    }
                }
            }

            @Override
            public void error(Object result) {
                super.error(result);
                hiddenLoading();
            }
        });

    }
}
