/*
 * Drives the contact screens under Robolectric against the test server, then checks the server's
 * state with direct calls. Each test creates users through the base class and launches a screen.
 * It takes the intent that screen started with nextStarted and launches that intent next, so
 * screens are chained by hand rather than by the framework. The helpers here find list rows by
 * their text and click each row the way its container expects, and call puts the user's session id
 * in front of every request. PhoneContacts serves fixed rows as the contacts provider, so the
 * phone book screen has known names to match.
 */
package com.jm.mochat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.MoreAct;
import com.jm.mochat.ui.contact.act.AddFriendAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.contact.act.AlterRemarkAct;
import com.jm.mochat.ui.contact.act.NewFriendAct;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.message.act.AddressBookAct;
import com.jm.mochat.ui.message.act.ApplicationVerificationAct;
import com.jm.mochat.ui.message.act.PrivateChatAct;
import com.jm.mochat.ui.mine.act.AccountSettingAct;
import com.jm.mochat.ui.mine.act.BlackListAct;
import com.jm.mochat.ui.setting.act.PrivacyAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44-49: friend list and profile, adding friends (number, phone book, QR code, friend password), requests, blacklist. */
public class ContactsTest extends AppTestBase {

    /**
     * getString throws JSONException when the key is missing, so a user object without a session
     * fails the test at this point.
     */
    private static String sid(JSONObject user) throws Exception {
        return user.getString("sessionId");
    }

    /** A call of the user's own app straight to the server (the session id first). */
    private static JSONObject call(JSONObject user, String path, String... keyValues) throws Exception {
        // Builds the flat key/value array that post takes, with slots 0 and 1 holding the session
        // pair and the caller's pairs after them. For example, call(u, "fans/pageNews",
        // "pageNumber", "1") sends sessionId, its value, pageNumber, 1. An odd-length keyValues is
        // passed on as it is.
        String[] all = new String[keyValues.length + 2];
        all[0] = "sessionId";
        all[1] = sid(user);
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        return post(path, all);
    }

    /** The list row (RecyclerView or ListView item) that shows the text, once it appears. */
    private static View row(Activity activity, String text) throws Exception {
        // Searches the whole decor view, so matching text anywhere in the window counts. The wait
        // comes first because list contents arrive after the screen opens.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> withText(root, text) != null);
        // After the wait the match is non-null. The climb then stops at the direct child of a
        // RecyclerView or AdapterView, which is the row itself, so the text must sit inside such a
        // list.
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /**
     * An AdapterView's item listener fires only through performItemClick, which needs the row's
     * position, so ListView-style rows go that way. RecyclerView rows handle the click on the row
     * view itself.
     */
    private static void tapRow(Activity activity, String text) throws Exception {
        View v = row(activity, text);
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    /**
     * Clicks the child at index 1 of the ll_tabs bar, which these tests treat as the contacts tab.
     * settle lets the tab switch run before callers look for rows.
     */
    private static MainAct contactsTab() throws Exception {
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        settle();
        return main;
    }

    /**
     * Casts without a check, so the id must name a TextView on that activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The friend's profile opens from the contacts list. The remark saved on AlterRemarkAct takes
     * the nickname's place on the profile, and the MoreAct switch stores open1 as 0 in my
     * friendship record for that friend.
     */
    @Test
    public void friendListOpensTheProfileWhereTheRemarkIsSet() throws Exception {
        JSONObject me = loggedIn("13606060001"), friend = register("13606060002", "123456");
        befriend(me, friend);
        MainAct main = contactsTab();
        tapRow(main, friend.getString("nick"));
        // nextStarted only returns the intent MainAct issued; launching it is what creates the
        // profile screen.
        FriendInfoAct info = launch(FriendInfoAct.class, nextStarted(main));
        String no = friend.getString("no");
        // The account field fills once the profile data loads, so the test waits for the number
        // before it reads the nickname.
        waitFor(() -> text(info, R.id.tv_account).contains(no));
        assertEquals(friend.getString("nick"), text(info, R.id.tv_nickname));

        info.findViewById(R.id.tv_alter_remark).performClick();
        AlterRemarkAct remark = launch(AlterRemarkAct.class, nextStarted(info));
        type(remark, R.id.edit_nick_name, "老同学");
        remark.findViewById(com.jm.ui.R.id.right_layout).performClick();
        // Saving finishes AlterRemarkAct. Only after that is the remark expected on the profile,
        // which stays open underneath.
        waitFor(remark::isFinishing);
        assertEquals("老同学", text(info, R.id.tv_nickname));
        info.findViewById(com.jm.ui.R.id.right_layout).performClick();
        MoreAct more = launch(MoreAct.class, nextStarted(info));
        more.findViewById(R.id.sb_not_see).performClick();
        // server.state.friends is read as my id, then the friend's id, then that friendship's
        // fields. Calling Integer.valueOf(0).equals keeps the check false, not throwing, while
        // open1 is still absent.
        waitFor(() -> Integer.valueOf(0).equals(server.state.friends.get(me.optInt("id")).get(friend.optInt("id")).get("open1")));
        assertEquals(0, call(me, "fans/list").getJSONArray("data").getJSONObject(0).getInt("open1"));
        // The contacts tab on MainAct is expected to show the remark too once its list refreshes.
        waitFor(() -> withText(main.getWindow().getDecorView(), "老同学") != null);
        assertEquals("老同学", call(me, "fans/list").getJSONArray("data").getJSONObject(0).getString("remark"));
    }

    /**
     * Searching by number and sending the request leaves both sides unconnected until the other
     * user approves it. The remark chosen before sending is then kept on my side of the
     * friendship.
     */
    @Test
    public void searchingANumberSendsARequestThatIsNotYetAFriendship() throws Exception {
        JSONObject me = loggedIn("13606060011"), other = register("13606060012", "123456");
        MainAct main = contactsTab();
        main.findViewById(R.id.iv_add_friend).performClick();
        AddFriendAct add = launch(AddFriendAct.class, nextStarted(main));
        type(add, R.id.edit_search, other.getString("no"));
        // Moves the main looper two seconds of virtual time ahead, so work the screen posted with
        // a delay after typing can run before the result card is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> add.findViewById(R.id.ll_user_info).isShown());
        assertEquals(other.getString("nick"), text(add, R.id.tv_name));
        add.findViewById(R.id.ll_user_info).performClick();
        AddFriendInfoAct info = launch(AddFriendInfoAct.class, nextStarted(add));
        info.findViewById(R.id.ll_remark).performClick();
        AlterRemarkAct remark = launch(AlterRemarkAct.class, nextStarted(info));
        type(remark, R.id.edit_nick_name, "王总");
        remark.findViewById(com.jm.ui.R.id.right_layout).performClick();
        waitFor(remark::isFinishing);
        assertEquals("王总", text(info, R.id.tv_remark));
        info.findViewById(R.id.btn_add_friend).performClick();
        ApplicationVerificationAct verify = launch(ApplicationVerificationAct.class, nextStarted(info));
        type(verify, R.id.edit_message, "我是同事小王");
        verify.getRightTextView().performClick();
        // The dialog is the only sign on screen that the request went out, so the checks that
        // follow go to the server.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());

        // The newest entry in the receiver's pageNews list carries my message text, my id as
        // accountId, and the id that examineNews approves.
        JSONObject news = call(other, "fans/pageNews", "pageNumber", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("我是同事小王", news.getString("content"));
        assertEquals(me.getInt("id"), news.getInt("accountId"));
        // An empty fans/list for me shows that sending alone creates no friendship.
        assertEquals(0, call(me, "fans/list").getJSONArray("data").length());
        // 对方接受后才成为好友，加好友前设的备注生效
        assertEquals(1, call(other, "fans/examineNews", "faId", news.getString("id")).getInt("code"));
        assertEquals("王总", call(me, "fans/list").getJSONArray("data").getJSONObject(0).getString("remark"));
    }

    /**
     * An unknown number and a registered user whose isSearch is set to 0 both end in the
     * empty-result view. That view echoes the typed text, and the user card stays hidden.
     */
    @Test
    public void searchFindsNoOneForAnUnknownNumberOrAUserWhoHidesFromSearch() throws Exception {
        loggedIn("13606060021");
        JSONObject hidden = register("13606060022", "123456");
        call(hidden, "account/expand/updateInfo", "isSearch", "0");
        AddFriendAct add = launch(AddFriendAct.class, new Intent());
        // The same screen is reused, so each pass retypes the field and waits again for the
        // empty-result view.
        for (String no : new String[]{"99999999", "13606060022"}) {
            type(add, R.id.edit_search, no);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> add.findViewById(R.id.ll_not_result).isShown());
            assertEquals(no, text(add, R.id.tv_not_result));
            assertFalse(add.findViewById(R.id.ll_user_info).isShown());
        }
    }

    /** The phone's contacts, as the contacts provider serves them to AddressBookAct. */
    public static class PhoneContacts extends QueryOnlyProvider {
        /**
         * Rows are name and number. The first number contains spaces, and the test still expects
         * it to reach the user registered as 13606060032. The second belongs to an existing
         * friend, and the third to no registered user.
         */
        static final String[][] ROWS = {{"张三", "136 0606 0032"}, {"李四", "13606060033"}, {"王五", "13606060039"}};

        /**
         * Ignores the uri, selection, arguments and sort, and returns all rows for any query. Each
         * row is name, number, 1 in projection order, and MatrixCursor.addRow throws if the
         * projection does not have exactly three columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] row : ROWS) c.addRow(new Object[]{row[0], row[1], 1});
            return c;
        }
    }

    @Test
    public void phoneContactsShowWhoIsRegisteredAndAddOne() throws Exception {
        JSONObject me = loggedIn("13606060031"), zhang = register("13606060032", "123456"), li = register("13606060033", "123456");
        befriend(me, li);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // Registers PhoneContacts under the contacts authority, so the app's contact queries reach
        // its query method.
        Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
        AddFriendAct add = launch(AddFriendAct.class, new Intent());
        add.findViewById(R.id.ll_contact).performClick();
        AddressBookAct book = launch(AddressBookAct.class, nextStarted(add));
        View zhangRow = row(book, "张三"), liRow = row(book, "李四"), wangRow = row(book, "王五");
        // The user li is already a friend, so his row shows the added mark. The third number has
        // no account, so that row offers no add button.
        assertTrue(liRow.findViewById(R.id.tv_added).isShown());
        assertFalse(wangRow.findViewById(R.id.btn_add).isShown());
        zhangRow.findViewById(R.id.btn_add).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        JSONArray news = call(zhang, "fans/pageNews", "pageNumber", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("list");
        // The request sent from the phone book reaches zhang with my id as its sender.
        assertEquals(me.getInt("id"), news.getJSONObject(0).getInt("accountId"));
    }

    @Test
    public void aCopiedFriendPasswordOpensThatUserAndTheRequestCarriesTheSharer() throws Exception {
        JSONObject sharer = register("13606060052", "123456"), shared = register("13606060053", "123456");
        JSONObject me = loggedIn("13606060051");
        // Builds the share text from the app's own format string, with the shared user's id as the
        // first argument and the sharer's id as the second.
        String password = RuntimeEnvironment.getApplication().getString(R.string.t_share_friend_password,
                shared.getString("id"), sharer.getString("id"));
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", password));
        // The password is on the clipboard before MainAct starts, and on launch MainAct opens
        // AddFriendInfoAct with the sharer's id as inviteId.
        MainAct main = launch(MainAct.class, new Intent());
        Intent open = nextStarted(main);
        assertEquals(AddFriendInfoAct.class.getName(), open.getComponent().getClassName());
        assertEquals(sharer.getString("id"), open.getStringExtra("inviteId"));
        AddFriendInfoAct info = launch(AddFriendInfoAct.class, open);
        info.findViewById(R.id.btn_add_friend).performClick();
        // inviteId is passed on to the verification screen, so the request that is sent stays
        // linked to the sharer.
        Intent verify = nextStarted(info);
        assertEquals(sharer.getString("id"), verify.getStringExtra("inviteId"));
        launch(ApplicationVerificationAct.class, verify).getRightTextView().performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        // The shared user's newest request comes from me, the one who pasted the password.
        assertEquals(me.getInt("id"), call(shared, "fans/pageNews").getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("accountId"));
    }

    @Test
    public void aRequestShowsAsNewFriendAndAcceptingMakesBothFriends() throws Exception {
        JSONObject me = loggedIn("13606060061"), asker = register("13606060062", "123456");
        // The asker sends the request straight to the server, so it is waiting before my app
        // starts.
        call(asker, "fans/addByUId", "byUserId", me.getString("id"), "content", "你好，我是小李");
        // 申请以系统消息送达：消息列表里点开它进入“新的朋友”
        MainAct main = launch(MainAct.class, new Intent());
        // The system message row reads as the asker's nickname followed by the fixed request
        // phrase.
        tapRow(main, asker.getString("nick") + "请求添加你为好友");
        PrivateChatAct system = launch(PrivateChatAct.class, nextStarted(main));
        // Opening that system conversation immediately forwards to NewFriendAct.
        assertEquals(NewFriendAct.class.getName(), nextStarted(system).getComponent().getClassName());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        settle();
        // The badge is looked up across the whole activity after the tab switch. The null check
        // covers the tab's views not yet being inflated.
        waitFor(() -> main.findViewById(R.id.tv_num) != null && main.findViewById(R.id.tv_num).isShown());
        assertEquals("1", text(main, R.id.tv_num));
        tapRow(main, RuntimeEnvironment.getApplication().getString(R.string.fgm_new_friend));
        NewFriendAct news = launch(NewFriendAct.class, nextStarted(main));
        row(news, "你好，我是小李").findViewById(R.id.tv_agree).performClick();
        waitFor(() -> withText(news.getWindow().getDecorView(), "已添加") != null);
        // After the accept, the server holds the friendship, and it appears in the asker's own
        // list with my id.
        assertTrue(server.state.isFriend(me.getInt("id"), asker.getInt("id")));
        assertEquals(me.getInt("id"), call(asker, "fans/list").getJSONArray("data").getJSONObject(0).getInt("accountId"));
        // newFansNum falls to 0 once the only pending request is handled.
        assertEquals(0, call(me, "fans/newFansNum").getInt("data"));
        // 同一申请不能再次通过
        String id = call(me, "fans/pageNews").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
        JSONObject again = call(me, "fans/examineNews", "faId", id);
        assertEquals(0, again.getInt("code"));
    }

    @Test
    public void blacklistListsBlockedFriendsAndOpensTheirProfile() throws Exception {
        JSONObject me = loggedIn("13606060071"), bad = register("13606060072", "123456"), good = register("13606060073", "123456");
        befriend(me, bad);
        befriend(me, good);
        // setBlack reports success through its desc text, not only its code.
        assertEquals("已加入黑名单", call(me, "fans/setBlack", "byUserId", bad.getString("id")).getString("desc"));
        AccountSettingAct settings = launch(AccountSettingAct.class, new Intent());
        settings.findViewById(R.id.tv_privacy).performClick();
        PrivacyAct privacy = launch(PrivacyAct.class, nextStarted(settings));
        privacy.findViewById(R.id.tv_black_list).performClick();
        BlackListAct black = launch(BlackListAct.class, nextStarted(privacy));
        tapRow(black, bad.getString("nick"));
        // The list shows only blocked friends: good is also a friend but has no row.
        assertEquals(null, withText(black.getWindow().getDecorView(), good.getString("nick")));
        // The intent read here is the one BlackListAct started for the tapped row.
        Intent profile = nextStarted(black);
        assertEquals(FriendInfoAct.class.getName(), profile.getComponent().getClassName());
    }
}
