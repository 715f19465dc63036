/*
 * Registration screen that either creates an account from a mobile number, an SMS code and two
 * password fields, or binds a mobile number to a WeChat login when WeChat user info arrives in the
 * launching intent's extras. onCreate reads the extras and switches the labels to the binding
 * wording. initViewAndUtil creates the XPRegisterUtil that every request goes through, and wires
 * the field watcher that gates the submit button. A successful code request starts a one-second
 * countdown on the code button, and onDestroy disposes that subscription. Focus changes recolor
 * each field's divider.
 */
package com.jm.mochat.ui.login.act;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.WeChatUserInfoBean;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.login.util.XPRegisterUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RegisterAct extends MyTitleBarActivity {

    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.edit_psw2)
    EditText editPsw2;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_mobile_and_email_divider)
    View viewMobileAndEmailDivider;
    @BindView(R.id.view_code_divider)
    View viewCodeDivider;
    @BindView(R.id.view_psw_divider)
    View viewPswDivider;
    @BindView(R.id.view_psw_divider2)
    View viewPswDivider2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_agreement_hint)
    TextView tvAgreementHint;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;


    /**
     * Created in initViewAndUtil; the code request, the plain registration and the WeChat bind all
     * go through it, so it must exist before any click is handled.
     */
    private XPRegisterUtil xpRegisterUtil;
    /**
     * Set only from the intent extras in onCreate; when non-null, submit takes the bind path and
     * the login links are hidden.
     */
    private WeChatUserInfoBean weChatUserInfoBean;
    /**
     * Seconds left on the code button; set to 60 when a countdown starts and lowered by one on
     * every tick.
     */
    private int mCurrentCountdown;
    /**
     * Null until the first successful code request; onDestroy disposes it.
     */
    @NonNull
    private Disposable mSubscribeCountdown;

    @Override
    protected void initTitle() {
        // The layout supplies its own back row and title, so the shared title bar is hidden and
        // the status bar is set to dark icons.
        hideTitleBar();
        hideStatusBar(true);
        setStatusBarBlackFont();
    }

    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        xpRegisterUtil = new XPRegisterUtil(this);
        setEditTextListener();
    }

    private void setEditTextListener() {
        // Watches all four inputs: haveNull disables submit when a field is reported empty, and
        // allFill enables it again, so submit can only be tapped when every field has text.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, editMobile, editCode, editPsw, editPsw2);
    }

    @OnClick({R.id.btn_get_code, R.id.tv_protocol, R.id.btn_submit, R.id.tv_login, R.id.ll_back})
    public void onViewClicked(View view) {
        // Handles the five views bound with @OnClick; the login link and the back row both just
        // close this screen, returning to whatever started it.
        switch (view.getId()) {
            case R.id.btn_get_code:
                httpGetCode();
                break;
            case R.id.tv_protocol:
                ProtocolAct.actionStart(this, 3);
                break;
            case R.id.btn_submit:
                onRegister();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The path depends only on whether WeChat info came in the extras; for example, a screen
     * opened through actionStart has no extras and always registers normally.
     */
    private void onRegister() {
        if (weChatUserInfoBean != null) {
            onLoginBindMobile();
        } else {
            httpRegister();
        }
    }

    /**
     * 微信登录绑定手机号
     */
    private void onLoginBindMobile() {
        // Both passwords must be 6 to 16 characters inclusive; 5 or 17 characters in either field
        // shows the length toast and sends nothing. Only lengths are checked here, not whether the
        // two entries match.
        if ((editPsw.getText().length() >= 6 && editPsw.getText().length() <= 16) && (editPsw2.getText().length() >= 6 && editPsw2.getText().length() <= 16)) {
            // Example: an openid of abc gives the token 0_abc.
            String token = "0" + "_" + weChatUserInfoBean.getOpenid();// openId 加一个前缀
            xpRegisterUtil.httpLoginBindMobile(editMobile, editCode, editPsw, editPsw2, token, "86");
        }else {
            showToast(R.string.toast_psw_inconsistent_length);
        }
    }

    /**
     * 没有登录,正常注册登录
     */
    private void httpRegister() {
        // Same 6 to 16 length rule as the bind path; the EditText views themselves, not their
        // text, are passed on.
        if ((editPsw.getText().length() >= 6 && editPsw.getText().length() <= 16) && (editPsw2.getText().length() >= 6 && editPsw2.getText().length() <= 16)) {
            xpRegisterUtil.httpRegister(editMobile, editCode, editPsw, editPsw2);
        } else {
            showToast(R.string.toast_psw_inconsistent_length);
        }
    }


    private void httpGetCode() {
        // The mobile text is sent as typed. Only a normal response disables the button and starts
        // the countdown, so after a failure the button stays enabled for another try.
        xpRegisterUtil.httpGetCode(String.valueOf(editMobile.getText()), new SimpleErrorResultListener(this) {
            @Override
            public void normal(int status, JSONObject json, Object... objects) {
                showToast("发送验证码成功");
                // Static flag on XPRegisterUtil, set only after a code was sent successfully; it
                // is shared with every other user of that class.
                XPRegisterUtil.clickCode = true;
                btnGetCode.setEnabled(false);
                startCountdown();
            }
        });

    }

    private void startCountdown() {
        // Example: 60 gives intervalRange(0, 61, 0, 1, SECONDS), which is 61 ticks one second
        // apart with the first at once. The count is taken before any tick, the first tick shows
        // 59, and after the last tick the completion handler restores the label.
        mCurrentCountdown = 60;
        // Ticks are produced on the io scheduler but observed on the main thread, because the
        // handlers change the button text.
        mSubscribeCountdown = Observable.intervalRange(0, mCurrentCountdown + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            mCurrentCountdown--;
                            btnGetCode.setText(String.format(getString(R.string.get_code_count_down), mCurrentCountdown));
                        },
                        e -> {
                        },
                        () -> {
                            // On completion the counter is zeroed and the button is relabeled and
                            // re-enabled, so a new code can be requested.
                            mCurrentCountdown = 0;
                            btnGetCode.setText(R.string.tv_send_code);
                            btnGetCode.setEnabled(true);
                        }
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks from updating the button of a destroyed screen. The null
        // check covers a screen that is closed before any code was sent.
        if (mSubscribeCountdown != null) {
            mSubscribeCountdown.dispose();
        }
    }

    @OnFocusChange(R.id.edit_mobile)
    void onFocusChangeMobileListener(View v, boolean hasFocus) {
        setChangeDivider(viewMobileAndEmailDivider, hasFocus);
    }

    @OnFocusChange(R.id.edit_code)
    void onFocusChangeCodeListener(View v, boolean hasFocus) {
        setChangeDivider(viewCodeDivider, hasFocus);
    }

    @OnFocusChange(R.id.edit_psw)
    void onFocusChangePswListener(View v, boolean hasFocus) {
        setChangeDivider(viewPswDivider, hasFocus);
    }

    @OnFocusChange(R.id.edit_psw2)
    void onFocusChangePsw2Listener(View v, boolean hasFocus) {
        setChangeDivider(viewPswDivider2, hasFocus);
    }

    /**
     * The focused field's divider takes the highlight color and an unfocused one goes back to the
     * neutral color; each of the four focus handlers passes its own divider.
     */
    private void setChangeDivider(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFF1A8DFF));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFDDDFE2));
        }
    }


    /**
     * Starts the screen without extras, so it opens in plain registration mode.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, RegisterAct.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat info is read under the key WeChatUserInfoBean. If it is present, the hint and
        // submit texts are replaced and both login links are hidden, because the user is binding
        // an existing login rather than registering.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            weChatUserInfoBean = extras.getParcelable("WeChatUserInfoBean");
            if (weChatUserInfoBean != null) {
                tvAgreementHint.setText("绑定表示您同意");
                btnSubmit.setText("绑定完成");
                tvGoLogin.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
            }

        }
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_register;
    }
}
