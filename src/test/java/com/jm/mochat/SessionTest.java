/*
 * Drives the account and main screens to check three ways a session ends: the user logs out from
 * account settings, the server drops the session after the same account logs in again through the
 * API, and a connected IM client is pushed out by such a login. Each test ends by checking that
 * the next started activity is the login screen, and two of them also check that the local session
 * id is gone.
 */
package com.jm.mochat;

import android.app.Dialog;
import android.content.Intent;

import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.login.act.LoginAct;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.mine.act.AccountSettingAct;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 8 and 9: log out; forced re-login when the session ends or another device logs in. */
public class SessionTest extends AppTestBase {

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        JSONObject user = loggedIn("13800000011");
        AccountSettingAct settings = launch(AccountSettingAct.class, new Intent());
        settings.findViewById(R.id.tv_logout).performClick();
        settle();
        // Confirms the logout in the dialog that the tap opened once settle had let the click's
        // work run.
        latestDialog().findViewById(R.id.btn_left).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertNull(UserData.getInstance().getSessionId());
        // Checks the server too: the old session id must now get code 2, so the logout ended more
        // than the local copy.
        assertEquals(2, post("account/expand/getUserInfo", "sessionId", user.getString("sessionId")).getInt("code"));
    }

    @Test
    public void anEndedSessionAsksToLogInAgain() throws Exception {
        loggedIn("13800000012");
        // A second login of the same account through the API, made before any screen opens, ends
        // the app's session, so opening the me tab meets the ended session.
        post("account/login", "mobile", "13800000012", "password", "123456");
        MainAct main = launch(MainAct.class, new Intent());
        ((android.view.ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog dialog = latestDialog();
        assertTrue(withText(dialog.getWindow().getDecorView(), main.getString(R.string.dialog_account_expired)) != null);
        withText(dialog.getWindow().getDecorView(), main.getString(R.string.tv_confirm)).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(UserData.getInstance().getSessionId());
    }

    @Test
    public void aLoginOnAnotherDeviceSqueezesThisOneOut() throws Exception {
        loggedIn("13800000013");
        MainAct main = launch(MainAct.class, new Intent());
        // Waits until the IM client reports a non-empty current user, so the connection is up
        // before the competing login below is made.
        waitFor(() -> "".equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId()) == false
                && io.rong.imlib.RongIMClient.getInstance().getCurrentUserId() != null);
        post("account/login", "mobile", "13800000013", "password", "123456");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog dialog = latestDialog();
        assertTrue(withText(dialog.getWindow().getDecorView(), main.getString(R.string.dialog_account_expired2)) != null);
        withText(dialog.getWindow().getDecorView(), main.getString(R.string.tv_confirm)).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
