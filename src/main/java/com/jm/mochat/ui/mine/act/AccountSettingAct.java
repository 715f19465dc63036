/*
 * Settings hub that maps twelve rows to their actions in one click handler. The rows cover
 * payment-password setup, privacy, message notices, account security, address management, about,
 * feedback, two protocol pages, a service chat, logout through the settings helper, and cache
 * clearing. Cache clearing goes through a confirmation dialog that is built once and then reused.
 * Confirming it shows a loading state and clears the cache. One second after posting, the loading
 * is hidden and a tip dialog, also built once, is shown.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.utils.DataCleanManager;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.setting.act.PrivacyAct;
import com.jm.mochat.ui.setting.act.SubmitSuggestAct;
import com.jm.mochat.ui.setting.util.XPSettingUtil;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.widget.dialog.TipItemDialog;

/**
 * description: 账号设置
 */

public class AccountSettingAct extends MyTitleBarActivity {

    /**
     * Created in initViewAndUtil and used only by the logout row.
     */
    private XPSettingUtil xpSettingUtil;

    //清理缓存提示框
    private MySpecificDialog clearCacheDialog;

    private TipItemDialog tipDialog;

    @Override
    public void initViewAndUtil() {
        xpSettingUtil = new XPSettingUtil(this);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.accountsetting_act_title));
    }

    /**
     * 提供静态方法，以便于跳转
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, AccountSettingAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_alter_psw, R.id.tv_privacy, R.id.tv_msg_notice, R.id.tv_clear_cache, R.id.tv_logout, R.id.tv_account_safety,R.id.tv_address_management,R.id.tv_about,
            R.id.tv_feedback,R.id.tv_protocol_user,R.id.tv_protocol_secret,R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alter_psw:
                //设置支付密码
                SetPayPswAllAct.actionStart(getActivity(),getString(R.string.accountsetting_act_set_pay_psw));
                // This row opens the pay-password setup screen and passes it a title taken from
                // resources.
                break;
            case R.id.tv_privacy:
                //隐私设置
                PrivacyAct.actionStart(getActivity());
                break;
            case R.id.tv_msg_notice:
                MsgNoticeAct.actionStart(getActivity());
                break;
            case R.id.tv_clear_cache:
                showClearCacheDialog();
                //清空缓存
                break;
            case R.id.tv_logout:
                // Logout is handed to the settings helper with the current session id; this screen
                // does not finish itself here.
                xpSettingUtil.logout(getSessionId());
                break;
            case R.id.tv_account_safety:
                AccountAndSecurityAct.actionStart(getActivity());
                break;
            case R.id.tv_address_management:
                //地址管理
                AddressManagementAct.actionStart(getActivity());
                break;
            case R.id.tv_about:
                //关于我们
                AboutAppAct.actionStart(getApplication());
                break;
            case R.id.tv_feedback:
                SubmitSuggestAct.actionStart(getActivity());
                break;
            case R.id.tv_protocol_user:
                // Both protocol rows open the same screen and differ only in the code passed: 3
                // for the user row and 1 for the secret row.
                ProtocolAct.actionStart(getActivity(), 3);
                break;
            case R.id.tv_protocol_secret:
                ProtocolAct.actionStart(getActivity(), 1);
                break;
            case R.id.tv_service:
                // The service chat is opened with fixed arguments, so every user reaches the same
                // chat target.
                MyRongIMUtil.getInstance(getActivity()).starServiceChat("10001", "service","客服");
                break;
        }
    }

    private void showClearCacheDialog() {
        // The dialog is built only on the first tap and reused afterwards, so its texts and
        // callback are fixed at that point.
        if(null == clearCacheDialog){
            clearCacheDialog = new MySpecificDialog
                    .Builder(getActivity())
                    .strTitle(getString(R.string.dialog_title_warm_prompt))
                    .strMessage(getString(R.string.accountsetting_act_is_clear))
                    .strLeft(getString(R.string.accountsetting_act_confirm))
                    .strRight(getString(R.string.accountsetting_act_cancel))
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            //清理缓存
                            dialog.dismiss();
                            showLoading();
                            // The tip is scheduled one second after posting, however long
                            // clearAllCache takes; the clear itself runs right after, on the
                            // current thread.
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hiddenLoading();
                                    showTipDialog();
                                }
                            },1000l);
                            DataCleanManager.clearAllCache(getActivity());
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
        clearCacheDialog.show();
    }

    private void showTipDialog() {
        // Built once with its success text; later clears only show it again.
        if(null == tipDialog){
            tipDialog = new TipItemDialog(getActivity());
            tipDialog.setText(getString(R.string.accountsetting_act_clear_succeed));
        }
        tipDialog.show();
    }

    @Override
    public void initNetLink() {
    }

    /**
     * 设置Activity的Layout
     */
    @Override
    protected int layoutResID() {
        return R.layout.activity_account_setting;
    }
}
