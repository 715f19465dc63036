/*
 * Sends a code to the number typed in editMobile through XPFindPswUtil, then sends the typed
 * number and code, with the session id, to the user HTTP tool's httpBindMobile. On success the
 * screen shows a toast and finishes; a failure is left to SimpleErrorResultListener's default
 * handling and the screen stays open. onDestroy calls closeReciprocal on the code helper.
 */
package com.jm.mochat.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.SharedAccount;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.login.util.XPFindPswUtil;

import org.json.JSONObject;

/**
 * 绑定新手机号：向新号码发送验证码（account/code），填写验证码后绑定（account/updateMobile）；
 * 成功后更新本地保存的用户并发送 MessageEvent.BIND_MOBILE_SUCCESS（附新号码）
 */
public class BindMobileAct extends MyTitleBarActivity {

    /** 绑定手机号使用的验证码类型（与账号类验证码相同） */
    private static final int CODE_TYPE = 1;

    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private XPFindPswUtil codeUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, BindMobileAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.bindmobile_act_title));
    }

    @Override
    public void initViewAndUtil() {
        codeUtil = new XPFindPswUtil(this);
        // The commit button is enabled only while both the mobile and the code fields have text.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnCommit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCommit.setEnabled(true);
            }
        }, editMobile, editCode);
    }

    @Override
    public void initNetLink() {
    }

    @OnClick({R.id.btn_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // 发送成功后按钮倒计时 60 秒
                codeUtil.httpGetCode(editMobile, btnGetCode, CODE_TYPE);
                break;
            case R.id.btn_commit:
                httpBindMobile();
                break;
        }
    }

    private void httpBindMobile() {
        String[] strings = EditUtil.getEditsStringAutoTip(this, editMobile, editCode);
        // A null result means the input was rejected, and no request is sent.
        if (strings == null) return;
        // The number is captured in a final local, so the success callback stores the number that
        // was submitted even if the field is edited while the request runs.
        final String mobile = strings[0];
        HttpCenter.getInstance(this).getUserHttpTool().httpBindMobile(getSessionId(), mobile, strings[1], new SimpleErrorResultListener(this) {
            @Override
            public void normal(int what, JSONObject jo, Object[] objects) {
                // The in-memory user is updated first, so the JSON saved on the next line already
                // contains the new number; the event is posted only after that.
                UserData.getInstance().setMobile(mobile);
                SharedAccount.getInstance(getActivity()).saveUserInfo(new Gson().toJson(UserData.getInstance()));
                showToast(R.string.bindmobile_act_succeed);
                postEvent(MessageEvent.BIND_MOBILE_SUCCESS, mobile);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers onDestroy running before initViewAndUtil has created the helper.
        if (codeUtil != null) {
            codeUtil.closeReciprocal();
        }
        super.onDestroy();
    }
}
