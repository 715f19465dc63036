/*
 * Collects an SMS code and a new six-digit pay password, entered twice, and submits them through
 * SetPayPasswordUtil. initViewAndUtil shows the user's mobile number through XPAlterPswUtil and
 * ties the submit button's enabled state to the three fields. initNetLink asks the server whether
 * a pay password exists and may rewrite the title. onViewClicked either requests a code or
 * validates the form and submits it. onDestroy calls closeReciprocal on XPAlterPswUtil.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.mine.util.SetPayPasswordUtil;
import com.jm.mochat.ui.setting.util.XPAlterPswUtil;
import com.jm.mochat.utils.UserIsSetPswUtil;

/**
 * 设置 / 修改 / 找回支付密码：手机验证码加两次输入的 6 位数字新密码，提交 balance/updatePayPsw。
 * 三种入口只差传入的标题；服务器说还没设置过时一律显示“设置”，已设置过却从“设置”进来时显示“修改”
 */
public class SetPayPswAllAct extends MyTitleBarActivity {
    /**
     * Exact length passed to checkSamePsw; a password of any other length stops the submit.
     */
    private static final int PSW_LENGTH = 6;

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.edit_psw2)
    EditText editPsw2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String title;
    private XPAlterPswUtil xpAlterPswUtil;
    private SetPayPasswordUtil setPayPasswordUtil;

    /**
     * @param title 标题，即模式：设置 / 修改 / 找回支付密码
     */
    public static void actionStart(Context context, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        IntentUtil.intentToActivity(context, SetPayPswAllAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // A missing title falls back to the set-password string, the same value initNetLink
        // compares against.
        title = bundle.getString("title", getString(R.string.paymanagement_act_to_set_pay_psw));
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_set_pay_psw_all;
    }

    @Override
    protected void initTitle() {
        setTitle(true, title);
    }

    @Override
    public void initViewAndUtil() {
        xpAlterPswUtil = new XPAlterPswUtil(getActivity());
        setPayPasswordUtil = new SetPayPasswordUtil(getActivity());
        xpAlterPswUtil.showMobile(tvNumber, UserData.getInstance().getMobile());
        // haveNull fires when any of the three fields is empty and allFill when all of them have
        // text, so submit is enabled only while the code and both passwords are filled.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, editCode, editPsw, editPsw2);
    }

    @Override
    public void initNetLink() {
        new UserIsSetPswUtil(getActivity()).getUserIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object data) {
                String setTitle = getString(R.string.paymanagement_act_to_set_pay_psw);
                // data must be a Boolean, because the cast unboxes it. For example, opened as
                // change while no password exists gives set; opened as set while one exists gives
                // change; opened as find while one exists stays find.
                if (!(boolean) data) {
                    title = setTitle;
                } else if (title.equals(setTitle)) {
                    title = getString(R.string.paymanagement_act_to_change_pay_psw);
                }
                // The title view is updated directly; setTitle is not called again.
                getTitleView().setText(title);
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                xpAlterPswUtil.httpGetPayPasswordCode(tvGetCode, UserData.getInstance().getMobile());
                break;
            case R.id.btn_submit:
                // A null result means the input was rejected and nothing is sent; otherwise
                // strings holds code, password and repeat in the order the edits are passed.
                String[] strings = EditUtil.getEditsStringAutoTip(getActivity(), editCode, editPsw, editPsw2);
                if (strings == null || !EditUtil.checkSamePsw(getActivity(), editPsw, editPsw2, PSW_LENGTH)) {
                    return;
                }
                // 工具的参数依次为 payPsw、code
                setPayPasswordUtil.httpSetPayPassword(strings[1], strings[0], new RequestCallBack() {
                    @Override
                    public void success(Object result) {
                        showToast(R.string.setpaypswall_act_succeed);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers onDestroy running before initViewAndUtil has created the util.
        if (xpAlterPswUtil != null) {
            xpAlterPswUtil.closeReciprocal();
        }
        super.onDestroy();
    }
}
