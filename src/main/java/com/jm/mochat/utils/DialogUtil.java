/*
 * Shows the blocking dialog that follows a forced logout, tied to one current context that all
 * callers share through static fields. getInstance keeps a single DialogUtil and replaces it when
 * the held context is gone, is finishing or is a different object, and it drops the cached dialog
 * at the same time. Both show methods first clear the in-memory user data and the saved account,
 * then show a non-cancelable dialog. Its only button opens the login screen and closes every other
 * activity. The login class is static too, so the most recent getInstance call decides where that
 * button leads.
 */
package com.jm.mochat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.jm.api.util.SharedAccount;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.utils.ActivitiesManager;
import com.jm.mochat.R;
import com.jm.mochat.bean.UserData;

import java.lang.ref.WeakReference;

public class DialogUtil {
    /**
     * Weak so that holding the util does not keep a finished Activity in memory; the show methods
     * return early once the context is collected.
     */
    private static WeakReference<Context> contextRef;
    private static DialogUtil dialogUtil;
    /**
     * Cached other-login dialog; reset to null whenever the context changes, because it was built
     * on the old context.
     */
    private static MySpecificDialog dialog;
    private static MySpecificDialog dialogSqueezeOut;

    private static Class loginClass; //登录页面
    private DialogUtil(Context context, Class aLoginClass) {
        contextRef = new WeakReference<>(context);
        setLoginClass(aLoginClass);
    }

    public static DialogUtil getInstance(Context context, Class aLoginClass) {
        // `&&` binds tighter than `||`, so the last test reads "context still present and its
        // Activity is finishing"; the held context is cast to Activity there.
        if (dialogUtil == null || contextRef == null || contextRef.get() == null || null != contextRef.get()
                && ((Activity) contextRef.get()).isFinishing()) {
            dialogUtil = new DialogUtil(context, aLoginClass);
            dialog = null;
        }
        // Even a live instance is replaced when called with a different context, so the dialog
        // always attaches to the caller's screen.
        if (contextRef.get() != context) {
            dialogUtil = new DialogUtil(context, aLoginClass);
            dialog = null;
        }
        return dialogUtil;
    }

    public static void setLoginClass(Class aLoginClass){
        loginClass = aLoginClass;
    }

    /***
     * 其他设备登录 及 同一设备强制下线的情况
     */
    public void showOtherLoginDialog() {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        //避免二次登录的弹窗，无法退出，需要点击按键无反应
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first back-key event so the dialog cannot be closed by back;
                // repeated events return false and go on to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        };

        // Session data is cleared before the dialog appears, so it is gone even if the user never
        // taps the button.
        UserData.getInstance().clear();
        SharedAccount.getInstance(contextRef.get()).delete();
        // Built once per context and reused, so repeated calls do not stack dialogs; the isShowing
        // check skips re-showing one already visible.
        if (dialog == null) {
            dialog = new MySpecificDialog.Builder(contextRef.get())
                    .strTitle(contextRef.get().getString(R.string.dialog_title_warm_prompt))
                    .strMessage(contextRef.get().getString(R.string.dialog_account_expired))
                    .strCenter(contextRef.get().getString(R.string.tv_confirm))
                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(contextRef.get(), loginClass);
                            contextRef.get().startActivity(intent);
                            // Runs after startActivity so the login screen is kept while every
                            // other activity in the manager is closed.
                            ActivitiesManager.getInstance().popAllActivityExceptOne(loginClass);
                        }
                    }).buildDialog();
            dialog.setOnKeyListener(keylistener);
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.showDialogOutSildeNoClose();
        }
    }

    /***
     * 其他设备登录 及 同一设备强制下线的情况
     */
    public void showSqueezeOutDialog() {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        //避免二次登录的弹窗，无法退出，需要点击按键无反应
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        };

        UserData.getInstance().clear();
        SharedAccount.getInstance(contextRef.get()).delete();
        // Declared locally, so the static field of the same name stays untouched and each call
        // builds and shows a new dialog with the second expired-account message.
        MySpecificDialog dialogSqueezeOut = new MySpecificDialog.Builder(contextRef.get())
                .strTitle(contextRef.get().getString(R.string.dialog_title_warm_prompt))
                .strMessage(contextRef.get().getString(R.string.dialog_account_expired2))
                .strCenter(contextRef.get().getString(R.string.tv_confirm))
                .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(contextRef.get(), loginClass);
                        contextRef.get().startActivity(intent);
                        ActivitiesManager.getInstance().popAllActivityExceptOne(loginClass);
                    }
                }).buildDialog();
        dialogSqueezeOut.setOnKeyListener(keylistener);
        dialogSqueezeOut.setCancelable(false);
        if (!dialogSqueezeOut.isShowing()) {
            dialogSqueezeOut.showDialogOutSildeNoClose();
        }
    }
}
