/*
 * Screen for entering or changing the account, name and phone used for payouts, which it then
 * submits through BankUtil. actionStart packs type and cardBean into the launch bundle, initData
 * reads them back, and initViewAndUtil uses them to set up the form and the next button's enabled
 * state. The next button sends the three field values and closes the screen on success. The two
 * text links open ProtocolAct pages.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BankCardBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.mine.util.BankUtil;

/**
 * 添加银行卡号
 */
public class AddBankCardNumAct extends MyTitleBarActivity {

    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.edit_alipay_account)
    EditText editAlipayAccount;
    @BindView(R.id.ll_alipay_account)
    LinearLayout llAlipayAccount;
    @BindView(R.id.edit_alipay_name)
    EditText editAlipayName;
    @BindView(R.id.ll_alipay_name)
    LinearLayout llAlipayName;
    @BindView(R.id.edit_alipay_phone)
    EditText editAlipayPhone;
    @BindView(R.id.ll_alipay_phone)
    LinearLayout llAlipayPhone;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Form mode read from the launch bundle. 0 hides the user name row and its divider, 1 shows
     * that row read-only and filled with the card's nick, and any other value changes neither.
     */
    private int type;
    /**
     * Card passed in by the caller. When it is null the account fields start empty and the add
     * title stays.
     */
    private BankCardBean cardBean;
    private BankUtil bankUtil;

    @Override
    public void initViewAndUtil() {
        bankUtil = new BankUtil(getActivity());
        initWidget();
        initEditListener();
    }

    private void initWidget() {
        // type and cardBean come from initData. If it has not set them, they default to 0 and
        // null, which takes this branch.
        if (type == 0) {
            llUserName.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            editUserName.setEnabled(true);
        } else if (type == 1) {
            editUserName.setEnabled(false);
            editUserName.setText(cardBean.getBankNick() != null ? cardBean.getBankNick() : "");
        }

        if (cardBean != null) {
            // Only a card with a non-empty account is treated as an edit. Its three values fill
            // the fields, and the title changes from the add wording set in initTitle.
            if (!cardBean.getAlipay().isEmpty()) {
                editAlipayAccount.setText(cardBean.getAlipay());
                editAlipayName.setText(cardBean.getAlipayName());
                editAlipayPhone.setText(cardBean.getAlipayPhone());
                setTitle(true, "修改支付宝");
            }

        }

    }


    private void initEditListener() {
        // haveNull disables the next button and allFill enables it. Only the three account fields
        // are watched; the user name field is not.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnNext.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnNext.setEnabled(true);
            }
        }, editAlipayAccount, editAlipayName, editAlipayPhone);

    }

    @Override
    protected void initTitle() {
        setTitle(true, "添加支付宝");
    }

    @Override
    public void initNetLink() {

    }

    /**
     * These bundle keys must match the ones initData reads.
     */
    public static void actionStart(Context context, int type, BankCardBean cardBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("cardBean", cardBean);
        IntentUtil.intentToActivity(context, AddBankCardNumAct.class, bundle);
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        type = bundle.getInt("type");
        cardBean = bundle.getParcelable("cardBean");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_bank_card_num;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, since the generated binder looks each view up through
        // the window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_next, R.id.tv_protocol, R.id.tv_support_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String alipay = EditUtil.getEditString(editAlipayAccount);
                String alipayName = EditUtil.getEditString(editAlipayName);
                String alipayPhone = EditUtil.getEditString(editAlipayPhone);

                // On success the loading indicator is hidden, a toast is shown and the screen
                // closes. error defers to RequestCallBack's default handling.
                showLoading();
                bankUtil.httpAccountUpdateAlipay(alipay, alipayName, alipayPhone, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        hiddenLoading();
                        showToast("操作成功");
                        finish();
                    }

                    @Override
                    public void error(Object o) {
                        super.error(o);
                    }
                });
                break;
            case R.id.tv_protocol://协议
                // The two links open ProtocolAct with different codes, 5 and 7.
                ProtocolAct.actionStart(getActivity(), 5);
                break;
            case R.id.tv_support_bank_card://支持银行卡
                ProtocolAct.actionStart(getActivity(), 7);
                break;
        }
    }


    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        // A MY_ADD_BANK_CARD event posted elsewhere closes this screen as well.
        if (messageEvent.getId() == MessageEvent.MY_ADD_BANK_CARD) {
            finish();
        }
    }
}
