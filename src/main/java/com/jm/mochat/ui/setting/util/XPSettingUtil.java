/*
 * Runs the logout flow: logout shows a confirm dialog, and confirming calls the server logout when
 * a session id is given. Whatever the server answers, the app then clears its local login state.
 * exitLogin wipes the in-memory user data and the stored account, disconnects and logs out of
 * RongIM, opens the login screen and closes every other activity.
 */
package com.jm.mochat.ui.setting.util;

import android.content.Context;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.SharedAccount;
import com.jm.core.common.tools.utils.ActivitiesManager;
import com.jm.mochat.R;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingErrorResultListener;
import com.jm.mochat.utils.xp.XPBaseUtil;
import com.jm.mochat.widget.dialog.PublicNotTitleYesNoDialog;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

public class XPSettingUtil extends XPBaseUtil {
    private PublicNotTitleYesNoDialog exitDialog;
    public XPSettingUtil(Context context) {
        super(context);
    }
    public void logout(String sessionId){showLogoutDialog(sessionId);}
    private void showLogoutDialog(final String sessionId) {
        // The dialog is built once and reused, so its listener keeps the sessionId from the first
        // call even if later calls pass another.
        if (exitDialog == null) {
            exitDialog = new PublicNotTitleYesNoDialog(getContext(), new PublicNotTitleYesNoDialog.OnPublicNotTitleListener() {
                @Override
                public void onContent() {
                }

                @Override
                public void onLeft() {
                    // Only this callback leads to logout; the content and right callbacks do
                    // nothing.
                    HttpLogout(sessionId);
                }

                @Override
                public void onRight() {
                }
            });
            exitDialog.setTextContent(getContext().getString(R.string.xpsetting_util_dialog_exit_content), getContext().getString(R.string.tv_confirm), getContext().getString(R.string.tv_cancel));
        }
        exitDialog.show();
    }
    private void HttpLogout(String sessionId) {
        // Without a session there is nothing to end on the server, so local logout runs at once.
        if (sessionId==null) {
            exitLogin();
            return;
        }
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpLogout(sessionId, new LoadingErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject jo, Object[] strings) {
                exitLogin();
            }

            @Override
            public void error(int code, JSONObject jo, Object[] strings) {
                // Runs the default error handling, then logs out locally anyway, so a failed
                // server call still ends the local session.
                super.error(code, jo, strings);
                exitLogin();
            }
        });
    }
    public void exitLogin() {
        UserData.getInstance().clear();
        SharedAccount.getInstance(getActivity()).delete();
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
        // Starting the login screen first makes it the activity that popAllActivityExceptOne
        // keeps.
        IntentUtil.intentToActivity(getActivity(), DataConfig.LOGIN_CLASS);
        ActivitiesManager.getInstance().popAllActivityExceptOne(DataConfig.LOGIN_CLASS);
    }


}
