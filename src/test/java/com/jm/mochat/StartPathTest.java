/*
 * Drives the sign-in journeys through real activities against the local server the base class
 * runs: splash consent, guide pages, password login, registration with an SMS code, WeChat sign-in
 * with phone binding, and password reset. Each test clicks views as a user would, then checks the
 * next started intent, the latest toast, the shared UserData singleton, or the server itself
 * through post on account/login, where these asserts read code 1 as accepted and 0 as refused.
 * Each test uses its own phone number, so the accounts one test creates never match another's.
 */
package com.jm.mochat;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.api.widget.MySpecificDialog;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.login.act.FindPswAct;
import com.jm.mochat.ui.login.act.GuidePagesAct;
import com.jm.mochat.ui.login.act.LoginAct;
import com.jm.mochat.ui.login.act.RegisterAct;
import com.jm.mochat.ui.login.act.SplashAct;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.mine.act.ImproveInformationAct;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import wechat.WeChatSignIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-6: first launch and consent, log in, register, WeChat sign-in and phone binding, profile, find password. */
public class StartPathTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentThenGuidesToLogin() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        settle();
        // The consent prompt is expected to be the most recent dialog and of the MySpecificDialog
        // type; the cast fails otherwise.
        MySpecificDialog consent = (MySpecificDialog) latestDialog();
        assertTrue(consent.isShowing());
        // The right button accepts, after which the splash starts the guide pages instead of
        // closing.
        consent.getTvRight().performClick();
        Intent guide = nextStarted(splash);
        assertEquals(GuidePagesAct.class.getName(), guide.getComponent().getClassName());

        GuidePagesAct pages = launch(GuidePagesAct.class, guide);
        ViewPager pager = pages.findViewById(R.id.viewPager);
        // Jumps to the last page, count minus one (three pages give index 2), where the start
        // button is then pressed.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle();
        pages.findViewById(R.id.btn_start).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted(pages).getComponent().getClassName());
    }

    @Test
    public void decliningConsentClosesTheAppAndAsksAgainNextTime() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        settle();
        ((MySpecificDialog) latestDialog()).getTvLeft().performClick();
        assertTrue(splash.isFinishing());

        // A fresh splash shows the prompt again and stays open, proving a refusal is not stored as
        // consent.
        SplashAct again = Robolectric.buildActivity(SplashAct.class).setup().get();
        settle();
        assertTrue(latestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginRefusesAWrongPasswordThenOpensTheFourTabs() throws Exception {
        // The account is created on the server first, so only the login screen is under test.
        register("13800000001", "123456");
        LoginAct login = launch(LoginAct.class, new Intent());
        type(login, R.id.edit_mobile, "13800000001");
        type(login, R.id.edit_psw, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The login request answers asynchronously, so the toast is awaited before its text is
        // compared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // Retries on the same activity, which the wrong password left open.
        type(login, R.id.edit_psw, "123456");
        login.findViewById(R.id.btn_login).performClick();
        Intent main = nextStarted(login);
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        // A successful login must leave a non-empty session id in the shared UserData.
        assertTrue(UserData.getInstance().getSessionId().length() > 0);

        MainAct mainAct = launch(MainAct.class, main);
        settle();
        LinearLayout tabs = mainAct.findViewById(R.id.ll_tabs);
        assertEquals(4, tabs.getChildCount());
        // The fourth tab, index 3, must carry the "mine" label.
        assertEquals("我的", ((TextView) tabs.getChildAt(3).findViewById(R.id.tv_tab_name)).getText().toString());
    }

    @Test
    public void registerWithTheCodeLogsInAndAsksForTheProfile() throws Exception {
        RegisterAct register = launch(RegisterAct.class, new Intent());
        type(register, R.id.edit_mobile, "13800000002");
        // sendCode presses the get-code button and returns the code the server issued, which is
        // typed straight back in.
        type(register, R.id.edit_code, sendCode(register, R.id.btn_get_code, "13800000002"));
        type(register, R.id.edit_psw, "abcdef");
        type(register, R.id.edit_psw2, "abcdef");
        register.findViewById(R.id.btn_submit).performClick();
        assertEquals(ImproveInformationAct.class.getName(), nextStarted(register).getComponent().getClassName());
        assertEquals("13800000002", UserData.getInstance().getMobile());
        // Logging in through the server with the new password confirms the account really exists.
        assertEquals(1, post("account/login", "mobile", "13800000002", "password", "abcdef").getInt("code"));
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        RegisterAct register = launch(RegisterAct.class, new Intent());
        type(register, R.id.edit_mobile, "13800000003");
        String code = sendCode(register, R.id.btn_get_code, "13800000003");
        // Picks a six-digit code guaranteed to differ from the one sent.
        type(register, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.edit_psw, "abcdef");
        type(register, R.id.edit_psw2, "abcdef");
        register.findViewById(R.id.btn_submit).performClick();
        // Waits until the code-sent toast is replaced by the reply to the submit.
        waitFor(() -> !"发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
        // A three-character password fails the length check; the toast is read right after the
        // click with no wait, so this rejection happens in the app without a request.
        type(register, R.id.edit_psw, "abc");
        register.findViewById(R.id.btn_submit).performClick();
        assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());
        // The refused code must not have created the account, so a server login with it returns 0.
        assertEquals(0, post("account/login", "mobile", "13800000003", "password", "abcdef").getInt("code"));
    }

    @Test
    public void weChatSignInBindsAPhoneTheFirstTimeAndThenGoesStraightIn() throws Exception {
        LoginAct login = launch(LoginAct.class, new Intent());
        login.findViewById(R.id.tv_wechat_login).performClick();
        // With no WeChat profile available the click only toasts and starts nothing.
        assertEquals(login.getString(R.string.login_wechat_not_signed_in), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        JSONObject profile = new JSONObject().put("openid", "wx-open-1").put("nickname", "微信用户").put("headimgurl", "http://127.0.0.1/wx.png");
        // Seeds the profile the next WeChat sign-in returns.
        WeChatSignIn.setNextProfileForTest(profile);
        settle();
        login.findViewById(R.id.tv_wechat_login).performClick();
        // An unknown openid sends the user to RegisterAct in binding mode, recognised by its
        // submit button's label.
        RegisterAct bind = launch(RegisterAct.class, nextStarted(login));
        assertEquals("绑定完成", ((TextView) bind.findViewById(R.id.btn_submit)).getText().toString());
        type(bind, R.id.edit_mobile, "13800000004");
        type(bind, R.id.edit_code, sendCode(bind, R.id.btn_get_code, "13800000004"));
        type(bind, R.id.edit_psw, "abcdef");
        type(bind, R.id.edit_psw2, "abcdef");
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals(MainAct.class.getName(), nextStarted(bind).getComponent().getClassName());
        assertEquals("13800000004", UserData.getInstance().getMobile());
        // The avatar comes from the WeChat profile's headimgurl.
        assertEquals("http://127.0.0.1/wx.png", UserData.getInstance().getAvatar());

        // Clearing UserData signs the user out locally; the same openid, now bound to a phone,
        // must go straight to MainAct without binding again.
        UserData.getInstance().clear();
        WeChatSignIn.setNextProfileForTest(profile);
        LoginAct again = launch(LoginAct.class, new Intent());
        again.findViewById(R.id.tv_wechat_login).performClick();
        assertEquals(MainAct.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals("13800000004", UserData.getInstance().getMobile());
    }

    @Test
    public void findPasswordResetsItWithTheCode() throws Exception {
        register("13800000005", "123456");
        FindPswAct find = launch(FindPswAct.class, new Intent());
        type(find, R.id.edit_mobile, "13800000005");
        type(find, R.id.edit_code, sendCode(find, R.id.btn_get_code, "13800000005"));
        type(find, R.id.edit_psw, "newpsw1");
        type(find, R.id.edit_psw2, "newpsw1");
        find.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous; the screen finishes only after a successful reply.
        waitFor(find::isFinishing);
        assertTrue(find.isFinishing());
        // After the reset the old password is refused and the new one accepted.
        assertEquals(0, post("account/login", "mobile", "13800000005", "password", "123456").getInt("code"));
        assertEquals(1, post("account/login", "mobile", "13800000005", "password", "newpsw1").getInt("code"));
    }

    @Test
    public void consentLinksOpenTheProtocols() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        settle();
        TextView message = ((MySpecificDialog) latestDialog()).getTvMessage();
        // The consent message carries its links as ClickableSpans over the whole text; exactly two
        // are expected.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) message.getText())
                .getSpans(0, message.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        // Invoking the first link must open ProtocolAct from the splash.
        links[0].onClick(message);
        Intent protocol = nextStarted(splash);
        assertEquals(ProtocolAct.class.getName(), protocol.getComponent().getClassName());
        View content = launch(ProtocolAct.class, protocol).findViewById(android.R.id.content);
        settle();
        assertTrue(content.isShown());
    }
}
