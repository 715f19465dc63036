/*
 * Shows the mobile number passed to actionStart, requests an SMS code for it, then submits the
 * number, new password and code through XPAlterPswUtil.httpFindPsw. The static
 * XPAlterPswUtil.clickCode flag is set to false when the screen opens and set to true only after a
 * code has been sent successfully.
 */
package com.jm.mochat.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.setting.util.XPAlterPswUtil;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 修改登录密码：向绑定的手机发送验证码，填写验证码与新密码后重置（account/find）
 */
public class AlterPswAct extends MyTitleBarActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_psw)
    EditText editPsw;

    private String mobile;
    private XPAlterPswUtil xpAlterPswUtil;

    public static void actionStart(Context context, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        IntentUtil.intentToActivity(context, AlterPswAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mobile = bundle.getString("mobile");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_psw;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.alterpsw_act_title));
    }

    @Override
    public void initViewAndUtil() {
        xpAlterPswUtil = new XPAlterPswUtil(this);
        // clickCode is static, so resetting it here keeps a value left by an earlier screen from
        // carrying into this one.
        XPAlterPswUtil.clickCode = false;
        // The code request uses the mobile field, while httpFindPsw reads the number from
        // editMobile, so an edited number is submitted while the code was sent to the original
        // one.
        editMobile.setText(mobile);
        xpAlterPswUtil.showMobile(tvMobile, mobile);
    }

    @Override
    public void initNetLink() {
    }

    @OnClick({R.id.tv_get_code, R.id.btn_commit})
    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.tv_get_code) {
            xpAlterPswUtil.httpGetCode(mobile, new SimpleErrorResultListener(this) {
                @Override
                public void normal(int what, JSONObject jo, Object... objects) {
                    showToast(R.string.tv_send_code_succeed);
                    XPAlterPswUtil.clickCode = true;
                }
            });
        } else {
            xpAlterPswUtil.httpFindPsw(editMobile, editPsw, editCode);
        }
    }
}
