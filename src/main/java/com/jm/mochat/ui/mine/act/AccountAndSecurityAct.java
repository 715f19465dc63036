/*
 * Account-and-security screen that shows the bound mobile number and opens the bind-mobile and
 * change-password screens. The logout button fetches content with code 4 from the server and keeps
 * its content string in the mobile field. Only then does it build a confirmation dialog whose
 * message embeds that string as a colored link, and tapping the link opens the call layout.
 * Confirming the dialog sends an account-freeze request, and a bind-mobile success event updates
 * the displayed number.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.utils.TextSetColorAndClickUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.mine.util.AboutAppUtil;
import com.jm.mochat.ui.setting.act.AlterPswAct;
import com.jm.mochat.ui.setting.act.BindMobileAct;

import org.json.JSONObject;

/**
 * description: 账号与安全
 */

public class AccountAndSecurityAct extends MyTitleBarActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.tv_change_psw)
    TextView tvChangePsw;
    @BindView(R.id.ll_change_psw)
    LinearLayout llChangePsw;

    private AboutAppUtil aboutAppUtil;

    /**
     * Holds the string returned by the server for the logout dialog. It keeps its initial value
     * until that request succeeds, and initDialog reads it.
     */
    private String mobile = "0";

    @Override
    public void initViewAndUtil() {
        aboutAppUtil = new AboutAppUtil(getActivity());
        initWidget();
    }
    private void initWidget() {
        // A null mobile in UserData falls back to the not-set text; an empty string is shown as it
        // is.
        tvMobile.setText(UserData.getInstance().getMobile() != null ? UserData.getInstance().getMobile() : getString(R.string.text_is_not_set));
    }
    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.accountandsecurity_act_title));
    }

    /**
     * 提供静态方法，以便于跳转
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, AccountAndSecurityAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_change_psw, R.id.btn_logout,R.id.ll_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mobile:
                BindMobileAct.actionStart(getActivity());
                break;
            case R.id.ll_change_psw:
                //修改密码页面
                AlterPswAct.actionStart(getActivity(), UserData.getInstance().getMobile());
                break;
            case R.id.btn_logout:
                // The dialog is built inside the callback, so it never shows before mobile holds
                // the fetched value; each tap sends a new request and builds a new dialog.
                aboutAppUtil.httpContentGet(4, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        mobile = jsonObject.optString("content");
                        initDialog();
                    }
                });
                break;
        }
    }

    private void initDialog() {
        MySpecificDialog myDialog = new MySpecificDialog.Builder(getActivity())
                .strMessage(String.format(getString(R.string.dialog_logout),mobile))
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        // The freeze request's success callback does nothing, and the dialog is
                        // dismissed at once without waiting for the reply.
                        aboutAppUtil.httpAccountFreeze(new RequestCallBack() {
                            @Override
                            public void success(Object obj) {

                            }
                        });
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog();
        TextView tvMessage = myDialog.getTvMessage();
        String mobileStr = String.format(getString(R.string.dialog_logout),mobile);
        TextSetColorAndClickUtil textSetColorAndClickUtil = new TextSetColorAndClickUtil(tvMessage,mobileStr);
        // The colored, clickable span runs from the first occurrence of mobile in the formatted
        // message to the end of the message. For a 20-character message where mobile starts at
        // index 9, characters 9 through 19 are colored.
        textSetColorAndClickUtil.setColorAndClick(mobileStr.indexOf(mobile),mobileStr.length(), ContextCompat.getColor(getActivity(), R.color.colorFF4B91F4), new TextSetColorAndClickUtil.TextClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.showCallLayout(getActivity(),mobile);
            }
        });
        myDialog.show();
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        // 绑定新手机号后显示新号码
        if (event.getId() == MessageEvent.BIND_MOBILE_SUCCESS) {
            // The event's first message element must be a String holding the new number; any other
            // type throws a ClassCastException.
            tvMobile.setText((String) event.getMessage()[0]);
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_account_and_security;
    }
}
