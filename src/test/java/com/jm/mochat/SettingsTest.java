/*
 * Walks the settings and profile screens against the test server. Each test logs a fresh account
 * in, taps its way from the main screen's me tab or launches a screen directly, and then checks
 * both what the screens show and what the server holds, read back through post or server.state.
 * Navigation is chained by open, which clicks a view and launches whatever activity that click
 * started, so settings and security build on mineTab. Helpers that are polled, such as field and
 * page, return an empty string instead of failing, so waitFor can call them again until the
 * expected value appears.
 */
package com.jm.mochat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.login.act.LoginAct;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.main.fgm.MineFgm;
import com.jm.mochat.ui.message.act.PrivateChatAct;
import com.jm.mochat.ui.mine.act.AboutAppAct;
import com.jm.mochat.ui.mine.act.AccountAndSecurityAct;
import com.jm.mochat.ui.mine.act.AccountSettingAct;
import com.jm.mochat.ui.mine.act.AlterNameAct;
import com.jm.mochat.ui.mine.act.ImproveInformationAct;
import com.jm.mochat.ui.mine.act.InformationHeadAct;
import com.jm.mochat.ui.mine.act.MsgNoticeAct;
import com.jm.mochat.ui.mine.act.MyQRcodeAct;
import com.jm.mochat.ui.mine.act.ScanQRcodeAct;
import com.jm.mochat.ui.mine.act.SetSexAct;
import com.jm.mochat.ui.mine.act.VerifiedAct;
import com.jm.mochat.ui.setting.act.AlterPswAct;
import com.jm.mochat.ui.setting.act.BindMobileAct;
import com.jm.mochat.ui.setting.act.PrivacyAct;
import com.jm.mochat.ui.setting.act.SubmitSuggestAct;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 71-76: account security, profile and QR card, notifications, privacy, feedback, about, customer service. */
public class SettingsTest extends AppTestBase {

    /**
     * Writes a static field by reflection with a null receiver; used to swap the IM helper
     * singleton out and put it back.
     */
    private static void setStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Opens the "me" tab of the main screen, where the user enters these jobs. */
    private static MainAct mineTab() throws InterruptedException {
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        // The me tab's fragment appears only after the tab click, so this waits for its view and
        // for a non-empty nickname, which shows the profile has been loaded.
        waitFor(() -> mine(main) != null && ((TextView) mine(main).findViewById(R.id.tv_nick)).length() > 0);
        return main;
    }

    /** The view of the "me" tab (other tabs' lists may hold views with the same ids). */
    private static View mine(MainAct main) {
        // Searches the attached fragments for the me-tab fragment and returns its view; null while
        // it is not attached yet, which mineTab's wait relies on.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFgm) return f.getView();
        }
        return null;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> next) throws InterruptedException {
        (from instanceof MainAct ? mine((MainAct) from) : from.getWindow().getDecorView()).findViewById(id).performClick();
        return launch(next, nextStarted(from));
    }

    private static AccountSettingAct settings() throws InterruptedException {
        return open(mineTab(), R.id.tv_setting, AccountSettingAct.class);
    }

    private static AccountAndSecurityAct security() throws InterruptedException {
        return open(settings(), R.id.tv_account_safety, AccountAndSecurityAct.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JSONObject info(JSONObject user) throws Exception {
        return post("account/expand/getUserInfo", "sessionId", user.getString("sessionId")).getJSONObject("data");
    }

    /** A field of the user's profile on the server ("" when it has none or can't be had). */
    private static String field(JSONObject user, String key) {
        try {
            // optString gives an empty string for a missing key and the catch gives the same for a
            // failed request, so this never throws inside a waitFor.
            return info(user).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /** The picker returns the picture the user chose (a file) to the activity that asked for it. */
    private static void pick(Activity activity, File picture) {
        // Takes the intent the activity started to ask for a picture and answers it as if the
        // picker had returned the file's uri with RESULT_OK. It must follow right after the tap
        // that opened the picker, or a different started intent would be taken.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void changeThePasswordWithACodeSentToTheBoundPhone() throws Exception {
        loggedIn("13913130001");
        AccountAndSecurityAct security = security();
        assertEquals("13913130001", text(security, R.id.tv_mobile));
        AlterPswAct alter = open(security, R.id.ll_change_psw, AlterPswAct.class);
        // sendCode taps the get-code button for this number and yields the code, which goes into
        // the code field before the new password is typed.
        type(alter, R.id.edit_code, sendCode(alter, R.id.tv_get_code, "13913130001"));
        type(alter, R.id.edit_psw, "newpsw1");
        alter.findViewById(R.id.btn_commit).performClick();
        waitFor(alter::isFinishing);
        assertTrue(alter.isFinishing());
        // After the change the old password must be refused (code 0) and the new one accepted
        // (code 1).
        assertEquals(0, post("account/login", "mobile", "13913130001", "password", "123456").getInt("code"));
        assertEquals(1, post("account/login", "mobile", "13913130001", "password", "newpsw1").getInt("code"));
    }

    @Test
    public void changingThePasswordNeedsTheCodeFirstAndTheRightCode() throws Exception {
        loggedIn("13913130002");
        // Launched directly with the mobile extra and with no code requested yet, so the commit
        // checks can be tripped one at a time.
        AlterPswAct alter = launch(AlterPswAct.class, new Intent().putExtra("mobile", "13913130002"));
        type(alter, R.id.edit_code, "123456");
        // A five-character password is rejected for its length before the app asks whether a code
        // was sent, so the first toast is the length message.
        type(alter, R.id.edit_psw, "12345");
        alter.findViewById(R.id.btn_commit).performClick();
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        type(alter, R.id.edit_psw, "newpsw1");
        settle();
        alter.findViewById(R.id.btn_commit).performClick();
        assertEquals("请先发送验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(alter, R.id.tv_get_code, "13913130002");
        // Types a code that surely differs from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(alter, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        alter.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(alter.isFinishing());
        // The rejected code leaves the password as it was, so the old one still logs in.
        assertEquals(1, post("account/login", "mobile", "13913130002", "password", "123456").getInt("code"));
    }

    @Test
    public void bindANewPhone() throws Exception {
        JSONObject user = loggedIn("13913130003");
        AccountAndSecurityAct security = security();
        BindMobileAct bind = open(security, R.id.ll_mobile, BindMobileAct.class);
        type(bind, R.id.edit_mobile, "13913130004");
        type(bind, R.id.edit_code, sendCode(bind, R.id.btn_get_code, "13913130004"));
        bind.findViewById(R.id.btn_commit).performClick();
        waitFor(bind::isFinishing);
        // The security screen, still open under the bind screen, shows the new number once the
        // bind finishes, and the server profile holds it too.
        assertEquals("13913130004", text(security, R.id.tv_mobile));
        assertEquals("13913130004", info(user).getString("mobile"));
        // The new number logs in with the account's old password, so it is the same account that
        // moved to the new number.
        assertEquals(1, post("account/login", "mobile", "13913130004", "password", "123456").getInt("code"));
    }

    @Test
    public void aPhoneOfAnotherAccountCannotBeBound() throws Exception {
        // Registers the target number to another account first, so the bind below has to fail.
        register("13913130005", "123456");
        JSONObject user = loggedIn("13913130006");
        BindMobileAct bind = launch(BindMobileAct.class, new Intent());
        type(bind, R.id.edit_mobile, "13913130005");
        type(bind, R.id.edit_code, sendCode(bind, R.id.btn_get_code, "13913130005"));
        bind.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The failed bind leaves the user's own number unchanged on the server.
        assertEquals("13913130006", info(user).getString("mobile"));
    }

    @Test
    public void freezeTheAccount() throws Exception {
        JSONObject user = loggedIn("13913130007");
        AccountAndSecurityAct security = security();
        security.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        MySpecificDialog dialog = (MySpecificDialog) latestDialog();
        assertEquals("注销账号请联系客服：400-800-0000", dialog.getTvMessage().getText().toString());
        // The left button confirms. The app then goes to login, and the server ends the session
        // and refuses later logins as frozen, as the three checks below show.
        dialog.getTvLeft().performClick();
        assertEquals(LoginAct.class.getName(), nextStarted(security).getComponent().getClassName());
        assertEquals(2, post("account/expand/getUserInfo", "sessionId", user.getString("sessionId")).getInt("code"));
        assertEquals("账号已冻结", post("account/login", "mobile", "13913130007", "password", "123456").getString("desc"));
    }

    @Test
    public void changeNicknameAndAvatarFromTheMeTab() throws Exception {
        JSONObject user = loggedIn("13913130008");
        MainAct main = mineTab();
        AlterNameAct alter = open(main, R.id.tv_nick, AlterNameAct.class);
        type(alter, R.id.edit_nick_name, "阿明");
        // right_layout is the title bar's save action; saving finishes the screen, and the me tab
        // behind it then shows the new nickname.
        alter.findViewById(R.id.right_layout).performClick();
        waitFor(alter::isFinishing);
        assertEquals("阿明", ((TextView) mine(main).findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("阿明", info(user).getString("nick"));

        InformationHeadAct head = open(main, R.id.iv_head, InformationHeadAct.class);
        head.findViewById(R.id.right_image).performClick();
        // tv_photo in the opened dialog picks from the album, so the next started intent is the
        // picker request that pick answers with a red picture.
        latestDialog().findViewById(R.id.tv_photo).performClick();
        pick(head, picture(Color.RED));
        // The upload completes in the background, and the server's avatar field turns into an
        // upload path only once the picture is stored.
        waitFor(() -> field(user, "avatar").startsWith("/upload/"));
        assertTrue(field(user, "avatar").startsWith("/upload/"));
    }

    @Test
    public void completeTheProfileWithSexAndRealName() throws Exception {
        JSONObject user = loggedIn("13913130009");
        ImproveInformationAct profile = open(mineTab(), R.id.tv_information, ImproveInformationAct.class);
        SetSexAct sex = open(profile, R.id.tv_sex, SetSexAct.class);
        sex.findViewById(R.id.ll_woman).performClick();
        // The title bar's right text confirms the choice and hands it back to the profile screen.
        sex.getRightTextView().performClick();
        settle();
        assertEquals("女", text(profile, R.id.tv_sex_result));
        VerifiedAct verified = open(profile, R.id.tv_certification, VerifiedAct.class);
        type(verified, R.id.edit_realName, "王芳");
        type(verified, R.id.edit_number, "110101199003071234");
        verified.findViewById(R.id.btn_certification).performClick();
        settle();
        AlterNameAct alter = open(profile, R.id.tv_nick, AlterNameAct.class);
        type(alter, R.id.edit_nick_name, "芳芳");
        alter.findViewById(R.id.right_layout).performClick();
        settle();
        assertEquals("芳芳", text(profile, R.id.tv_nick_result));
        // btn_next saves the collected profile and moves on to the main screen; the server then
        // holds the woman choice as sex 1, together with the real name, id number and nickname.
        profile.findViewById(R.id.btn_next).performClick();
        assertEquals(MainAct.class.getName(), nextStarted(profile).getComponent().getClassName());
        JSONObject saved = info(user);
        assertEquals(1, saved.getInt("sex"));
        assertEquals("王芳", saved.getString("realName"));
        assertEquals("110101199003071234", saved.getString("idcard"));
        assertEquals("芳芳", saved.getString("nick"));
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which both saving the QR card and decoding
     * it from a picture need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveMyCardQrAndScanItFromTheAlbum() throws Exception {
        JSONObject user = loggedIn("13913130010");
        MainAct main = mineTab();
        MyQRcodeAct card = open(main, R.id.tv_qrcode, MyQRcodeAct.class);
        // Waits until the card shows the user's nickname, so the card has loaded before it is
        // saved.
        waitFor(() -> text(card, R.id.tv_name).equals(user.optString("nick")));
        // The album folder is created up front. The save must leave exactly one file in it, and
        // that file is read back below as the picture to scan.
        File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        album.mkdirs();
        card.findViewById(R.id.ll_iv_right).performClick();
        latestDialog().findViewById(R.id.tv_content).performClick();
        File[] saved = album.listFiles();
        assertEquals(1, saved.length);

        ScanQRcodeAct scan = launch(ScanQRcodeAct.class, new Intent().putExtra("type", 0));
        scan.findViewById(R.id.ll_photo).performClick();
        // A plain white picture holds no code, so scanning it only shows the cannot-recognise
        // toast.
        pick(scan, picture(Color.WHITE));
        waitFor(() -> "无法识别该二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无法识别该二维码", ShadowToast.getTextOfLatestToast());

        scan.findViewById(R.id.ll_photo).performClick();
        // Scanning one's own saved card opens the user's own info screen.
        pick(scan, saved[0]);
        Intent next = nextStarted(scan);
        assertEquals(UserInfoAct.class.getName(), next.getComponent().getClassName());

        // Another user scans the card: a stranger gets the add page, a friend the friend's profile.
        JSONObject other = loggedIn("13913130020");
        // From here the second account is the logged-in one. Its first scan of the card leads to
        // adding a friend, and after befriend the same scan opens the friend's profile.
        ScanQRcodeAct theirs = launch(ScanQRcodeAct.class, new Intent().putExtra("type", 0));
        theirs.findViewById(R.id.ll_photo).performClick();
        pick(theirs, saved[0]);
        assertEquals(AddFriendInfoAct.class.getName(), nextStarted(theirs).getComponent().getClassName());
        befriend(other, user);
        theirs.findViewById(R.id.ll_photo).performClick();
        pick(theirs, saved[0]);
        assertEquals(FriendInfoAct.class.getName(), nextStarted(theirs).getComponent().getClassName());
    }

    /** A plain one-colour picture in the app's cache, as a gallery would hand it over. */
    private static File picture(int color) throws Exception {
        // Makes a 200 by 200 ARGB_8888 bitmap filled with one colour and writes it as PNG, which
        // is lossless, so the quality value has no effect. createTempFile gives each call a new
        // name in the cache dir.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File f = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void muteAndUnmuteNotifications() throws Exception {
        loggedIn("13913130011");
        MsgNoticeAct notice = open(settings(), R.id.tv_msg_notice, MsgNoticeAct.class);
        SwitchButton sw = notice.findViewById(R.id.sb_switch);
        settle();
        // The switch starts selected, which means notifications are on.
        assertTrue(sw.isSelected());
        sw.performClick();
        settle();
        // Muting sets quiet hours that span the whole day: 23 * 60 + 59 = 1439 minutes.
        assertEquals(23 * 60 + 59, quietSpan());
        // A new instance reads the setting back, so the switch state outlives the screen that
        // changed it.
        MsgNoticeAct again = launch(MsgNoticeAct.class, new Intent());
        settle();
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_switch)).isSelected());
        again.findViewById(R.id.sb_switch).performClick();
        settle();
        // After unmuting, the quiet hours are read back with a span of 0.
        assertEquals(0, quietSpan());
    }

    private static int quietSpan() throws InterruptedException {
        // A one-element array lets the anonymous callback hand back the result; -1 remains if
        // onError is called or if no answer arrives before settle returns.
        int[] span = {-1};
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                span[0] = spanMinutes;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // settle lets the IM call's callback run before the value is read.
        settle();
        return span[0];
    }

    @Test
    public void privacyHidesMeFromSearchAndClosesMyMoments() throws Exception {
        JSONObject me = loggedIn("13913130012");
        JSONObject other = register("13913130013", "123456");
        // Publishes a topic as this user, then checks that while topics are closed the other user
        // finds it neither in the hot list nor on this user's page.
        post("topic/publish", "sessionId", me.getString("sessionId"), "content", "给陌生人看");
        String o = other.getString("sessionId");
        assertFalse(post("topic/hotList", "sessionId", o).toString().contains("给陌生人看")
                || post("topic/pageOnes", "sessionId", o, "fansId", me.getString("id")).toString().contains("给陌生人看"));
        PrivacyAct privacy = open(settings(), R.id.tv_privacy, PrivacyAct.class);
        SwitchButton search = privacy.findViewById(R.id.sb_search), topic = privacy.findViewById(R.id.sb_topic);
        // The switch states come from the server: search starts on and topic off, and a lookup by
        // number finds the user (code 1).
        waitFor(search::isSelected);
        assertFalse(topic.isSelected());
        assertEquals(1, post("fans/getByNo", "sessionId", other.getString("sessionId"), "no", "13913130012").getInt("code"));
        search.performClick();
        // Waits for the success toast before asking the server, so the change has been saved;
        // after that the lookup by number reports that no such user exists.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该用户不存在", post("fans/getByNo", "sessionId", other.getString("sessionId"), "no", "13913130012").getString("desc"));
        topic.performClick();
        // Turning topics on sets openTopic to 1 on the server, after which the topic shows in both
        // lists for the other user.
        waitFor(() -> "1".equals(field(me, "openTopic")));
        assertEquals("1", field(me, "openTopic"));
        assertTrue(post("topic/hotList", "sessionId", o).toString().contains("给陌生人看")
                && post("topic/pageOnes", "sessionId", o, "fansId", me.getString("id")).toString().contains("给陌生人看"));

        // A fresh screen shows both switches as they were last saved.
        PrivacyAct again = launch(PrivacyAct.class, new Intent());
        waitFor(() -> ((SwitchButton) again.findViewById(R.id.sb_topic)).isSelected());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_search)).isSelected());
    }

    @Test
    public void sendFeedback() throws Exception {
        loggedIn("13913130014");
        SubmitSuggestAct suggest = open(settings(), R.id.tv_feedback, SubmitSuggestAct.class);
        // Submit stays disabled until content has been typed.
        assertFalse(suggest.findViewById(R.id.btn_commit).isEnabled());
        type(suggest, R.id.edit_content, "希望增加夜间模式");
        type(suggest, R.id.edit_contact, "13913130014");
        suggest.findViewById(R.id.btn_commit).performClick();
        waitFor(suggest::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server keeps feedback in arrival order, so the last entry must hold this content and
        // contact.
        Map<String, Object> last = server.state.suggestions.get(server.state.suggestions.size() - 1);
        assertEquals("希望增加夜间模式", last.get("content"));
        assertEquals("13913130014", last.get("contact"));
    }

    @Test
    public void aboutShowsTheServersTextAndOffersANewerVersion() throws Exception {
        loggedIn("13913130015");
        AccountSettingAct settings = settings();
        settings.findViewById(R.id.tv_about).performClick();
        // The about screen's intent is read from the application's record of started activities
        // rather than from the settings activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AboutAppAct about = launch(AboutAppAct.class, intent);
        // Entry 2 of the server's content list is the text that the about page must load into its
        // web view.
        String text = (String) server.state.contents.get(2).get("content");
        waitFor(() -> page(about, R.id.webView_content).contains(text));
        assertTrue(page(about, R.id.webView_content).contains(text));
        // While the server's version is not newer, no update dialog opens on arrival, the check
        // gives the up-to-date toast, and the new-version mark stays hidden.
        assertNull(latestDialog());
        about.findViewById(R.id.ll_check_version).performClick();
        waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(about.findViewById(R.id.iv_new).isShown());

        // Changed under the state's lock because the server reads it from its own threads;
        // versionCode 99 is high enough that a fresh about screen offers the update at once.
        synchronized (server.state) {
            server.state.version.put("versionCode", 99);
            server.state.version.put("versionName", "9.9");
            server.state.version.put("url", "http://127.0.0.1:" + server.port() + "/upload/none.apk");
        }
        try {
            AboutAppAct newer = launch(AboutAppAct.class, intent);
            waitFor(() -> latestDialog() != null && latestDialog().isShowing());
            assertNotNull(withText(latestDialog().getWindow().getDecorView(), "立即更新"));
            assertTrue(newer.findViewById(R.id.iv_new).isShown());
            Dialog offered = latestDialog();
            // The offered dialog is dismissed so that the check button has to open a different
            // dialog instance, which the wait compares by identity.
            offered.dismiss();
            newer.findViewById(R.id.ll_check_version).performClick();
            waitFor(() -> latestDialog() != offered);
            assertTrue(latestDialog().isShowing());
        } finally {
            // The finally puts back versionCode 1 and an empty url even when an assertion fails,
            // so later tests sharing the server state see no newer version.
            synchronized (server.state) {
                server.state.version.put("versionCode", 1);
                server.state.version.put("url", "");
            }
        }
    }

    @Test
    public void protocolsShowTheirTexts() throws Exception {
        loggedIn("13913130016");
        AccountSettingAct settings = settings();
        // Each pair holds a view id on the settings screen and the index of the server content
        // entry that the opened protocol screen must show, with that entry's name as the screen
        // title.
        for (int[] link : new int[][]{{R.id.tv_protocol_user, 3}, {R.id.tv_protocol_secret, 1}}) {
            ProtocolAct protocol = open(settings, link[0], ProtocolAct.class);
            Map<String, Object> content = server.state.contents.get(link[1]);
            waitFor(() -> page(protocol, R.id.webView).contains((String) content.get("content")));
            assertTrue(page(protocol, R.id.webView).contains((String) content.get("content")));
            assertEquals(content.get("name"), protocol.getTitleView().getText().toString());
        }
    }

    /** The HTML last loaded into the activity's web view. */
    private static String page(Activity activity, int webViewId) {
        // Reads the shadow's record of the last loadDataWithBaseURL call; before any load the
        // record is null, and the empty string returned then lets polling go on.
        ShadowWebView.LoadDataWithBaseURL last = shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL();
        return last == null ? "" : last.data;
    }

    @Test
    public void chatWithCustomerService() throws Exception {
        JSONObject me = loggedIn("13913130017");
        // A fresh start: the IM helper singleton of an earlier test holds that test's (finished) main screen.
        MyRongIMUtil earlier = MyRongIMUtil.getInstance(RuntimeEnvironment.getApplication());
        setStatic(MyRongIMUtil.class, "singleTonInstance", null);
        try {
            serviceChat(me);
        } finally {
            setStatic(MyRongIMUtil.class, "singleTonInstance", earlier);
        }
    }

    private void serviceChat(JSONObject me) throws Exception {
        AccountSettingAct settings = settings();
        settings.findViewById(R.id.tv_service).performClick();
        Intent intent = nextStarted(settings);
        // The service entry starts a chat whose uri ends in customer_service.
        assertEquals("customer_service", intent.getData().getLastPathSegment());
        PrivateChatAct chat = launch(PrivateChatAct.class, intent);
        settle();
        assertEquals("客服", chat.getTitleView().getText().toString());
        View root = chat.getWindow().getDecorView();
        // The chat's input is the first shown EditText in the window.
        input(root).setText("我要咨询");
        withText(root, "发送").performClick();
        Message[] sent = new Message[1];
        // Polls the newest message of the customer service conversation with target service. The
        // callback stores it in sent, and the wait ends once a message is there and has left the
        // SENDING state.
        waitFor(() -> {
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CUSTOMER_SERVICE, "service", -1, 1,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            sent[0] = messages.isEmpty() ? null : messages.get(0);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
            return sent[0] != null && sent[0].getSentStatus() != Message.SentStatus.SENDING;
        });
        // The message must have ended as SENT rather than failing.
        assertEquals(Message.SentStatus.SENT, sent[0].getSentStatus());
        // The server pushes a text reply from the service account to this user, and that reply
        // must then appear in the chat window.
        server.state.deliver("service", 5, me.getString("id"), "RC:TxtMsg", "{\"content\":\"您好，请问有什么可以帮您？\"}");
        waitFor(() -> withText(root, "您好，请问有什么可以帮您？") != null);
        assertNotNull(withText(root, "您好，请问有什么可以帮您？"));
    }

    private static EditText input(View v) {
        // Searches depth-first: a shown EditText is returned at once, otherwise each child of a
        // view group is searched in order; null when none is shown.
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
