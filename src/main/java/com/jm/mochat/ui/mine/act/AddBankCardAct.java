/*
 * Binds a bank card in two requests. `httpBankAdd` returns an order number, then the user types a
 * code into `InputCodeDialog`, and `httpBankSign` sends that code together with the stored order
 * number. The `type` from the bundle picks the form. Type 0 shows and requires the name and
 * ID-card rows, while type 1 hides them and requires only bank name and mobile. The account number
 * comes from the `BankCardBean` passed in, not from a field on this screen. Success of the second
 * request posts `MY_ADD_BANK_CARD` and closes the screen.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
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
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BankCardBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.mine.util.BankUtil;
import com.jm.mochat.widget.dialog.InputCodeDialog;

/**
 * 添加银行卡
 *
 */
public class AddBankCardAct extends MyTitleBarActivity
{
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_bank_name)
    EditText editBankName;
    @BindView(R.id.edit_bank_branch_name)
    EditText editBankBranchName;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.view_line_0)
    View viewLine0;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;

    private InputCodeDialog inputCodeDialog;
    private BankUtil bankUtil;
    private BankCardBean cardBean;
    private int type;
    /**
     * This holds an empty string until `httpBankAdd` succeeds. `onConfirm` sends whatever value is
     * stored here at that moment.
     */
    private String orderNo = "";

    @Override
    public void initViewAndUtil()
    {
        this.bankUtil = new BankUtil(getActivity());
        initWidget();
        initDialog();

        // Type 1 watches only the two visible fields, because `initWidget` hides the name and
        // ID-card rows. Any other type registers no watcher.
        if (this.type == 0)
        {
            EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack()
            {
                @Override
                public void haveNull(EditText noNull)
                {
                    btnFinish.setEnabled(false);
                }

                @Override
                public void allFill()
                {
                    btnFinish.setEnabled(true);
                }
            }, this.editBankName, this.editName, this.editIdCard, this.editMobile);
        }
        else if (this.type == 1)
        {
            EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack()
            {
                @Override
                public void haveNull(EditText noNull)
                {
                    btnFinish.setEnabled(false);
                }

                @Override
                public void allFill()
                {
                    btnFinish.setEnabled(true);
                }
            }, this.editBankName, this.editMobile);
        }
    }

    private void initDialog()
    {
        this.inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener()
        {
            @Override
            public void onConfirm(String code)
            {
                // The order number from the first request ties this code to that request.
                bankUtil.httpBankSign(orderNo, code, new RequestCallBack()
                {
                    @Override
                    public void success(Object object)
                    {
                        showToast("绑定成功");
                        postEvent(MessageEvent.MY_ADD_BANK_CARD);
                        finish();
                    }
                    @Override
                    public void error(Object object)
                    {
                        super.error(object);
                        // Re-enabling lets the user restart from `btnFinish`, which repeats
                        // `httpBankAdd` and replaces `orderNo`.
                        btnFinish.setEnabled(true);
                    }
                });
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    private void initWidget()
    {
        // `cardBean` must be present, since its bank name and holder name are read here without a
        // check.
        this.editBankName.setText(this.cardBean.getBankName());
        this.editName.setText(this.cardBean.getBankNick());

        if (this.type == 0)
        {

        }
        else if (this.type == 1)
        {
            this.llIdCard.setVisibility(View.GONE);
            this.viewLine0.setVisibility(View.GONE);
            this.llName.setVisibility(View.GONE);
            this.viewLine1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle()
    {
        super.setTitle(true, getString(R.string.addbankcard_act_title));
    }

    @Override
    protected void initData(Bundle bundle)
    {
        super.initData(bundle);
        this.type = bundle.getInt("type");
        this.cardBean = bundle.getParcelable("cardBean");
    }

    public static void actionStart(Context context, int type, BankCardBean cardBean)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("cardBean", cardBean);
        IntentUtil.intentToActivity(context, AddBankCardAct.class, bundle);
    }

    @Override
    protected int layoutResID()
    {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink()
    {

    }

    @OnClick({R.id.btn_finish, R.id.tv_protocol})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_finish:

                // Mobile format is checked for every type, while the ID number is checked only for
                // type 0, where its row is visible.
                if (!StringUtil.isMobile(EditUtil.getEditString(this.editMobile)))
                {
                    showToast("请检查输入的手机号");
                    return;
                }

                if ((type == 0) && !StringUtil.checkIdentityCode(EditUtil.getEditString(this.editIdCard)))
                {
                    showToast("请检查输入的身份证号");
                    return;
                }

                // Disabled while the request is in flight so repeated taps cannot start a second
                // one. Either request's `error` turns it back on.
                btnFinish.setEnabled(false);

                // Hidden fields in type 1 are still read and sent. The name keeps its prefilled
                // value, and the ID number is whatever its hidden field holds.
                this.bankUtil.httpBankAdd(EditUtil.getEditString(this.editName), EditUtil.getEditString(this.editBankName), EditUtil.getEditString(this.editBankName), this.cardBean.getBankAccount(), EditUtil.getEditString(this.editIdCard), EditUtil.getEditString(this.editMobile), 0, new RequestCallBack()
                {
                    @Override
                    public void success(Object object)
                    {
                        // The success payload is cast to `String` and kept as the order number for
                        // the code step.
                        orderNo = (String) object;
                        inputCodeDialog.getDialog().show();
                    }

                    @Override
                    public void error(Object object)
                    {
                        super.error(object);
                        btnFinish.setEnabled(true);
                    }
                });
                break;
            case R.id.tv_protocol:
                // Opens `ProtocolAct` with argument 5.
                ProtocolAct.actionStart(getActivity(), 5);
                break;
        }
    }
}
