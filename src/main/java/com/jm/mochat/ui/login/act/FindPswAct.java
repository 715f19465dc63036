/*
 * Runs the password-recovery screen. The activity only routes input events, while XPFindPswUtil
 * sends the code request and the reset request. Focus changes on the inputs switch the matching
 * divider line. The links either close the page or swap it for registration. The util is created
 * in initViewAndUtil and released in onDestroy.
 */
package com.jm.mochat.ui.login.act;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.login.util.XPFindPswUtil;

/**
 * 找回密码：手机号 + 验证码 + 新密码；成功后 XPFindPswUtil 通知登录页并关闭本页
 */
public class FindPswAct extends MyTitleBarActivity {

    /**
     * account/code 的验证码类型：找回密码
     */
    private static final int CODE_TYPE_FIND = 1;

    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.edit_psw2)
    EditText editPsw2;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.view_mobile_divider)
    View viewMobileDivider;
    @BindView(R.id.view_code_divider)
    View viewCodeDivider;
    @BindView(R.id.view_psw_divider)
    View viewPswDivider;
    @BindView(R.id.view_psw_divider2)
    View viewPswDivider2;

    private XPFindPswUtil xpFindPswUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, FindPswAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_find_psw;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        xpFindPswUtil = new XPFindPswUtil(this);
    }

    /**
     * Each input has its own divider. The switch maps the focused field to its divider and ignores
     * any other id.
     */
    @OnFocusChange({R.id.edit_mobile, R.id.edit_psw, R.id.edit_psw2, R.id.edit_code})
    void onFocusChangeListener(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edit_mobile:
                EditUtil.setChangeDivider(viewMobileDivider, hasFocus);
                break;
            case R.id.edit_code:
                EditUtil.setChangeDivider(viewCodeDivider, hasFocus);
                break;
            case R.id.edit_psw:
                EditUtil.setChangeDivider(viewPswDivider, hasFocus);
                break;
            case R.id.edit_psw2:
                EditUtil.setChangeDivider(viewPswDivider2, hasFocus);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_save, R.id.ll_back, R.id.tv_register, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Sends CODE_TYPE_FIND (1), where XPRegisterUtil uses 0 for registration, so the
                // server receives the recovery code type.
                xpFindPswUtil.httpGetCode(editMobile, btnGetCode, CODE_TYPE_FIND);
                break;
            case R.id.btn_save:
                // The argument order is mobile, password, repeated password, then code.
                xpFindPswUtil.httpFindPsw(editMobile, editPsw, editPsw2, editCode);
                break;
            case R.id.tv_register:
                // Finishes after starting RegisterAct, so pressing back from registration skips
                // this page.
                RegisterAct.actionStart(this);
                finish();
                break;
            // The back arrow and the login link both just close the page, returning to whatever
            // started it, such as LoginAct.
            case R.id.ll_back:
            case R.id.tv_login:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Relies on xpFindPswUtil having been created in initViewAndUtil. It is released before
        // the base class tears down.
        xpFindPswUtil.closeReciprocal();
        super.onDestroy();
    }

    @Override
    public void initNetLink() {

    }
}
