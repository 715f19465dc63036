/*
 * Shows the payment-password screen. After setup it asks UserIsSetPswUtil whether the user already
 * has a payment password, then shows either the create entry or the change and find entries. Each
 * entry opens SetPayPswAllAct with a different mode string, and actionStart opens this screen with
 * an empty bundle.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.utils.UserIsSetPswUtil;

/**
 * 支付管理（设置支付密码）
 *
 */
public class PayManagementAct extends MyTitleBarActivity {

    @BindView(R.id.tv_create_pay_psw)
    TextView tvCreatePayPsw;
    @BindView(R.id.tv_change_pay_psw)
    TextView tvChangePayPsw;
    @BindView(R.id.tv_find_psw)
    TextView tvFindPsw;

    private UserIsSetPswUtil userIsSetPswUtil;

    @Override
    public void initViewAndUtil() {
        userIsSetPswUtil  = new UserIsSetPswUtil(this);
        initWidget();
    }

    private void initWidget() {
        // The answer arrives asynchronously, so until the callback runs the three entries keep the
        // visibility given by the layout.
        userIsSetPswUtil.getUserIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The callback's data is unboxed as a boolean. True hides the create entry and
                // shows change and find; false shows only create, so the two groups are never
                // visible together.
                boolean isSetPayPsw = (boolean) data;
                if (isSetPayPsw) {
                    tvCreatePayPsw.setVisibility(View.GONE);
                    tvChangePayPsw.setVisibility(View.VISIBLE);
                    tvFindPsw.setVisibility(View.VISIBLE);
                } else {
                    tvCreatePayPsw.setVisibility(View.VISIBLE);
                    tvChangePayPsw.setVisibility(View.GONE);
                    tvFindPsw.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_pay_management;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.paymanagement_act_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_create_pay_psw, R.id.tv_change_pay_psw,R.id.tv_find_psw})
    public void onViewClicked(View view) {
        // All three entries launch the same activity, and only the string passed tells it which
        // flow to run; for example, tapping tv_change_pay_psw passes the change-password text.
        switch (view.getId()) {
            case R.id.tv_create_pay_psw:
                SetPayPswAllAct.actionStart(PayManagementAct.this,getString(R.string.paymanagement_act_to_set_pay_psw));
                break;
            case R.id.tv_change_pay_psw:
                SetPayPswAllAct.actionStart(PayManagementAct.this,getString(R.string.paymanagement_act_to_change_pay_psw));
                break;
            case R.id.tv_find_psw:
                SetPayPswAllAct.actionStart(PayManagementAct.this,getString(R.string.paymanagement_act_to_find_pay_psw));
                break;
            default:
                break;
        }

    }

    @Override
    public void initNetLink() {

    }

    /**
     * 启动方法
     *
     * @param act
     */
    public static void actionStart(Context act) {
        // No extras are needed because the screen fetches its own state when it starts.
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(act, PayManagementAct.class, bundle);
    }

}
