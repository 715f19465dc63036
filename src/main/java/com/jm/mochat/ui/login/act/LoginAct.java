/*
 * Logs the user in with mobile number and password, or with a WeChat profile, and links to
 * registration and password recovery. Both login paths end in loginSuccess, which stores the
 * returned user through saveLoginUser and opens the main screen. saveLoginUser is public, so the
 * registration flow stores users the same way. Events from the other screens fill in the mobile
 * number after recovery, or close this page after registration.
 */
package com.jm.mochat.ui.login.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.SharedAccount;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.bean.WeChatUserInfoBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.http.HttpCenter;

import org.json.JSONObject;

import wechat.WeChatSignIn;

/**
 * 登录（手机号 + 密码）
 */
public class LoginAct extends MyTitleBarActivity {

    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, LoginAct.class);
    }

    /**
     * 保存登录接口返回的用户（data 即 UserData 的 json）：设为当前用户并存入 SharedAccount
     *
     * @return data 中没有 sessionId 时为 false，什么也不保存
     */
    public static boolean saveLoginUser(Context context, JSONObject data) {
        // A missing sessionId counts as failure, so a reply without a session never replaces the
        // current user.
        UserData userData = GsonUtil.gsonToBean(data, UserData.class);
        if (userData == null || TextUtils.isEmpty(userData.getSessionId())) {
            return false;
        }
        // The in-memory user is set before the raw json is written to SharedAccount, and both
        // happen only after the session check passes.
        UserData.setInstance(userData);
        SharedAccount.getInstance(context).saveUserInfo(data.toString());
        return true;
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        // The login button is enabled only while both fields have text, driven by the two
        // callbacks below.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnLogin.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnLogin.setEnabled(true);
            }
        }, editMobile, editPsw);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_psw, R.id.tv_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                httpLogin();
                break;
            case R.id.tv_register:
                RegisterAct.actionStart(this);
                break;
            case R.id.tv_forget_psw:
                FindPswAct.actionStart(this);
                break;
            case R.id.tv_wechat_login:
                httpWeChatLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 密码错误等由 SimpleErrorResultListener 提示服务器的 desc
     */
    private void httpLogin() {
        // The result is null when a field is empty, and then no request is sent.
        String[] strings = EditUtil.getEditsStringAutoTip(this, editMobile, editPsw);
        if (strings == null) return;
        // Passes mobile, password and the fixed "1" in that order. Errors go to
        // SimpleErrorResultListener; only a normal reply reaches loginSuccess.
        HttpCenter.getInstance(this).getUserHttpTool().httpLogin(strings[0], strings[1], "1", new SimpleErrorResultListener(this) {
            @Override
            public void normal(int requestCode, JSONObject result, Object[] objects) {
                loginSuccess(result.optJSONObject("data"));
            }
        });
    }

    /**
     * 微信登录：已绑定手机号的微信号直接登录（code 1），未绑定的（code 3）去 RegisterAct 绑定手机号
     */
    private void httpWeChatLogin() {
        // Without a WeChat profile, nothing is sent and the user only sees a toast.
        JSONObject profile = WeChatSignIn.requestProfile();
        if (profile == null) {
            showToast(R.string.login_wechat_not_signed_in);
            return;
        }
        final WeChatUserInfoBean userInfoBean = GsonUtil.gsonToBean(profile, WeChatUserInfoBean.class);
        HttpCenter.getInstance(this).getUserHttpTool().httpAuthorizeApp("0", userInfoBean, new SimpleErrorResultListener(this) {
            @Override
            public void normal(int requestCode, JSONObject result, Object[] objects) {
                // Code 3 sends the parsed profile as a Parcelable to RegisterAct to bind a mobile
                // number, and this page stays open. Any other normal reply counts as logged in.
                if (result.optInt("code") == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("WeChatUserInfoBean", userInfoBean);
                    IntentUtil.intentToActivity(LoginAct.this, RegisterAct.class, bundle);
                } else {
                    loginSuccess(result.optJSONObject("data"));
                }
            }
        });
    }

    private void loginSuccess(JSONObject data) {
        // A reply that fails the session check keeps the user here with a data-error toast instead
        // of opening the main screen.
        if (saveLoginUser(this, data)) {
            DataConfig.turnToMain(this);
            finish();
        } else {
            showDataErrorToast();
        }
    }

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {
        if (messageEvent.getId() == MessageEvent.FIND_PSW_SUCCESS) {
            // 找回密码后带回手机号
            editMobile.setText((String) messageEvent.getMessage()[0]);
            editPsw.setText("");
        } else if (messageEvent.getId() == MessageEvent.REGISTER_SUCCESS) {
            // 注册后已登录，继续完善资料
            finish();
        }
    }

    @Override
    public void initNetLink() {

    }
}
