/*
 * Robolectric tests drive the app's group screens end to end against a test server reached through
 * post. Each test first sets up users and a group over HTTP. It then launches an activity, clicks
 * views, and follows each started intent into the next screen with next. Finally it checks the
 * result both on screen and by asking the server again through detail, code or desc. Shared
 * helpers cover the repeated steps: group befriends the owner with every member before creating,
 * tap climbs from a label to its clickable row, and received decodes messages queued on the IM
 * relay. Many steps wait with later, settle or waitFor because screens load asynchronously and
 * some clicks are throttled for one second.
 */
package com.jm.mochat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.message.act.CreateGroupAct;
import com.jm.mochat.ui.message.act.EditGroupNameAct;
import com.jm.mochat.ui.message.act.ExitGroupAct;
import com.jm.mochat.ui.message.act.GroupAnnouncementAct;
import com.jm.mochat.ui.message.act.GroupAnnouncementDetailsAct;
import com.jm.mochat.ui.message.act.GroupChatDetailsAct;
import com.jm.mochat.ui.message.act.GroupManagementAct;
import com.jm.mochat.ui.message.act.GroupMembersAct;
import com.jm.mochat.ui.message.act.GroupMessageRecordingAct;
import com.jm.mochat.ui.message.act.GroupReportActivity;
import com.jm.mochat.ui.message.act.GroupReportNextAct;
import com.jm.mochat.ui.message.act.JoinGroupCheckAct;
import com.jm.mochat.ui.message.act.NotActiveListAct;
import com.jm.mochat.ui.message.act.PrivateChatAct;
import com.jm.mochat.ui.message.act.ProhibitedListAct;
import com.jm.mochat.ui.message.act.SelectGroupAct;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.ui.mine.act.AlterNameAct;
import com.jm.mochat.ui.mine.act.GroupQRCodeAct;
import com.jm.mochat.ui.mine.act.InviteGroupChatAct;
import com.jm.mochat.ui.mine.act.ScanQRcodeAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 33-43: create a group, its details and settings, members, management, muting, join requests, QR code, report, leave. */
public class GroupsTest extends AppTestBase {
    /** Lets ClickUtils' one-second guard pass. */
    private static void later() {
        // Idling for two seconds rather than one leaves a margin, so the next click lands after
        // the guard window has closed and is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the screen the activity started, checking that it is the expected one. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // nextStarted takes the intent the activity started. Comparing its component class name
        // makes a wrong screen fail here, before launch builds the activity from the same intent
        // and its extras.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Every authenticated HTTP call in these tests passes this value under the sessionId key.
     */
    private static String sid(JSONObject user) throws Exception {
        return user.getString("sessionId");
    }

    /** A group the owner makes over HTTP with the others, who become his friends first. */
    private static String group(JSONObject owner, JSONObject... others) throws Exception {
        // ids becomes a comma-separated list with no leading comma. For members with ids 7 and 9,
        // the length check puts "" before 7 and "," before 9, giving "7,9". With no others it
        // stays empty.
        StringBuilder ids = new StringBuilder();
        for (JSONObject o : others) {
            befriend(owner, o);
            ids.append(ids.length() == 0 ? "" : ",").append(o.getInt("id"));
        }
        // The reply's data field is the new group's id as a string. Every group gets the same
        // name, so tests can find a group by that name, as the QR share test does when picking a
        // group.
        return post("group/create", "sessionId", sid(owner), "name", "周末群", "userIds", ids.toString()).getString("data");
    }

    private static JSONObject detail(JSONObject user, String groupId) throws Exception {
        // The session decides per-user flags in the reply, such as isMaster and isAdmin, so the
        // same group reads differently for owner and member. Tests that expect a refusal check the
        // code field through code instead of calling this.
        return post("group/getDetail", "sessionId", sid(user), "groupId", groupId).getJSONObject("data");
    }

    private GroupChatDetailsAct details(String groupId) throws Exception {
        // The details screen takes the group id as a long extra, so the string is parsed first; a
        // non-numeric id throws NumberFormatException here.
        GroupChatDetailsAct d = launch(GroupChatDetailsAct.class, new Intent().putExtra("groupId", Long.parseLong(groupId)));
        // The wait ends only once tv_id shows this id, which means the details have loaded and
        // callers can click rows straight away.
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_id)).getText().toString().equals(groupId));
        return d;
    }

    /** The group name on the details screen (member tiles have a tv_name too). */
    private static String groupName(GroupChatDetailsAct d) {
        // Scoping the lookup to ll_name matters because findViewById on the whole activity returns
        // the first tv_name in the hierarchy, which may belong to a member tile.
        return ((TextView) d.findViewById(R.id.ll_name).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Taps the clickable row (or its clickable ancestor) that shows the text, waiting for it to appear. */
    private static void tap(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The wait only proves a matching view exists; the next line fetches it again to get the
        // reference.
        waitFor(() -> withText(root, text) != null);
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static MySpecificDialog dialog() throws Exception {
        // Checking isShowing as well rules out a dismissed dialog left over from an earlier step.
        waitFor(() -> latestDialog() instanceof MySpecificDialog && latestDialog().isShowing());
        return (MySpecificDialog) latestDialog();
    }

    /** Answers the photo picker the activity started last with a small picture. */
    private static void pickPhoto(Activity a) throws Exception {
        // The picture goes in the app's cache dir so the activity can read it through a file Uri.
        // Each call overwrites the same group.png.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 ARGB bitmap compressed as PNG yields a real, decodable image file. The
            // quality of 100 has no effect, because PNG is lossless.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands RESULT_OK and the file Uri to the activity for the intent it started
        // last, which must be the picker. getNextStartedActivity also removes that intent from the
        // queue.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The contents of the messages of this kind queued for the user on the IM relay. */
    private static List<JSONObject> received(JSONObject user, String objectName) throws Exception {
        // Passing after "0" asks for every queued message from the start, so each call sees all
        // earlier messages again, not only new ones.
        JSONArray all = post("im/pull", "token", user.getString("token"), "after", "0").getJSONArray("data");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            // Only messages of the given objectName are kept, in server order. Their content is
            // Base64 of UTF-8 JSON, decoded back into a JSONObject.
            if (all.getJSONObject(i).getString("objectName").equals(objectName)) {
                out.add(new JSONObject(new String(Base64.getDecoder().decode(all.getJSONObject(i).getString("content")), "UTF-8")));
            }
        }
        return out;
    }

    @Test
    public void createAGroupFromTheMessageTab() throws Exception {
        // me is the user the app screens act for. a and b are created on the server and only
        // become reachable through befriend.
        JSONObject me = loggedIn("13707070001"), a = register("13707070002", "123456"), b = register("13707070003", "123456");
        befriend(me, a);
        befriend(me, b);
        MainAct main = launch(MainAct.class, new Intent());
        settle();
        main.findViewById(R.id.iv_add).performClick();
        // The add menu is a PopupWindow outside the activity layout, so its button is found
        // through the latest popup recorded by Robolectric.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_group_chat).performClick();
        SelectUsersAct select = next(main, SelectUsersAct.class);
        tap(select, a.getString("nick"));
        tap(select, b.getString("nick"));
        // The right title text confirms the two selected friends and opens the create screen.
        select.getRightTextView().performClick();
        CreateGroupAct create = next(select, CreateGroupAct.class);
        // Lets the click guard expire; the select screen was confirmed only a moment ago.
        later();
        type(create, R.id.edt_name, "周末爬山");
        // The avatar click opens a dialog whose tv_photo row starts the photo picker, which
        // pickPhoto then answers.
        create.findViewById(R.id.iv_head).performClick();
        latestDialog().findViewById(R.id.tv_photo).performClick();
        pickPhoto(create);
        create.getRightTextView().performClick();

        // Creating the group opens it as a conversation Uri. Its last path segment is the
        // conversation type and its targetId query parameter is the group id.
        Intent chat = nextStarted(create);
        assertEquals("group", chat.getData().getLastPathSegment());
        String groupId = chat.getData().getQueryParameter("targetId");
        JSONObject d = detail(me, groupId);
        assertEquals("周末爬山", d.getString("name"));
        // The member count is the owner plus the two chosen friends: 1 + 2 = 3.
        assertEquals(3, d.getInt("num"));
        // An image path under /upload/ shows the picked photo was sent to the server, not kept as
        // a local Uri.
        assertTrue(d.getString("image").startsWith("/upload/"));
        assertTrue(d.getBoolean("isMaster"));
        // get(0) throws if a received no RC:InfoNtf at all, so this also checks that the join
        // notice was queued.
        assertTrue(received(a, "RC:InfoNtf").get(0).getString("message").contains("加入了群聊"));
    }

    @Test
    public void ownerChangesTheGroupSettingsFromTheChat() throws Exception {
        JSONObject me = loggedIn("13707070011"), a = register("13707070012", "123456");
        String groupId = group(me, a);
        launch(MainAct.class, new Intent());
        settle();
        // startConversation starts an activity through the application, so the test takes that
        // intent from the application shadow and launches the chat screen with it.
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.GROUP, groupId, "周末群");
        PrivateChatAct chat = launch(PrivateChatAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();
        // The chat title's right image opens the group details.
        chat.getRightImage().performClick();
        GroupChatDetailsAct d = next(chat, GroupChatDetailsAct.class);
        waitFor(() -> groupName(d).equals("周末群"));

        d.findViewById(R.id.ll_name).performClick();
        EditGroupNameAct name = next(d, EditGroupNameAct.class);
        type(name, R.id.edt_name, "登山队");
        name.getRightTextView().performClick();
        // Waiting for the edit screen to finish ensures the rename was saved before the still-open
        // details screen is read.
        waitFor(name::isFinishing);
        assertEquals("登山队", groupName(d));

        d.findViewById(R.id.ll_my_group_nick).performClick();
        AlterNameAct nick = next(d, AlterNameAct.class);
        type(nick, R.id.edit_nick_name, "领队");
        ((View) nick.getRightTextView().getParent()).performClick();
        waitFor(nick::isFinishing);
        assertEquals("领队", ((TextView) d.findViewById(R.id.tv_my_group_nick)).getText().toString());

        d.findViewById(R.id.tv_is_top).performClick();
        // settle lets each switch request finish before the latest toast is read.
        settle();
        assertEquals(d.getString(R.string.toast_group_set_top), ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.tv_is_hint).performClick();
        settle();
        assertEquals(d.getString(R.string.toast_opent_not_disturb), ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.ll_chat_record).performClick();
        GroupMessageRecordingAct record = next(d, GroupMessageRecordingAct.class);
        record.findViewById(R.id.tv_clear_chat_record).performClick();
        // On MySpecificDialog the left text is the confirming choice throughout these tests.
        dialog().getTvLeft().performClick();
        // The success message appears in a new dialog, so the search runs in the latest dialog's
        // window and not in the record screen.
        waitFor(() -> withText(latestDialog().getWindow().getDecorView(), "清除聊天记录成功！") != null);

        // 发布公告：通知全体成员，详情页随之关闭；再进详情可看到公告
        d.findViewById(R.id.ll_group_notice).performClick();
        GroupAnnouncementAct notice = next(d, GroupAnnouncementAct.class);
        type(notice, R.id.edt_content, "周六早上八点集合");
        notice.getRightTextView().performClick();
        dialog().getTvLeft().performClick();
        waitFor(notice::isFinishing);
        // Publishing a notice closes the details screen along with the notice screen, so a fresh
        // details screen is opened below to view the notice.
        assertTrue(d.isFinishing());
        // endsWith allows for text the app places before the notice in the group message.
        assertTrue(received(a, "RC:TxtMsg").get(0).getString("content").endsWith("周六早上八点集合"));
        GroupChatDetailsAct again = details(groupId);
        again.findViewById(R.id.ll_group_notice).performClick();
        GroupAnnouncementDetailsAct shown = next(again, GroupAnnouncementDetailsAct.class);
        assertEquals("周六早上八点集合", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // The server must reflect both the new group name and the new per-user group nick.
        JSONObject got = detail(me, groupId);
        assertEquals("登山队", got.getString("name"));
        assertEquals("领队", got.getString("groupNick"));
    }

    /** The member grid's tile at the index (members first, then the add tile, then the remove tile). */
    private static View tile(GroupChatDetailsAct d, int index) throws Exception {
        // For a group of two, indices 0 and 1 are members, 2 is the add tile and 3 is the remove
        // tile. Each added member shifts both tiles by one.
        RecyclerView grid = d.findViewById(R.id.recyclerView_headList);
        // The grid fills asynchronously, and a RecyclerView has children only for laid-out rows,
        // so the test waits for the index to exist.
        waitFor(() -> grid.getChildCount() > index);
        return grid.getChildAt(index).findViewById(R.id.iv_head);
    }

    /**
     * Tests read a code of 1 as accepted and 0 as refused.
     */
    private static int code(String path, String... keyValues) throws Exception {
        return post(path, keyValues).getInt("code");
    }

    /**
     * Used where the refusal's message text, not just its code, is what the test checks.
     */
    private static String desc(String path, String... keyValues) throws Exception {
        return post(path, keyValues).getString("desc");
    }

    @Test
    public void ownerAddsAFriendThenRemovesHim() throws Exception {
        JSONObject me = loggedIn("13707070021"), a = register("13707070022", "123456"), c = register("13707070023", "123456");
        String groupId = group(me, a);
        // c becomes the owner's friend only after the group exists, so he can be picked in the add
        // screen without already being a member.
        befriend(me, c);
        GroupChatDetailsAct d = details(groupId);
        // With two members at 0 and 1, index 2 is the add tile.
        tile(d, 2).performClick();
        SelectUsersAct add = next(d, SelectUsersAct.class);
        tap(add, c.getString("nick"));
        add.getRightTextView().performClick();
        waitFor(add::isFinishing);
        assertEquals(3, detail(me, groupId).getInt("num"));

        // After c joins there are three members at 0 to 2 and the add tile at 3, so the remove
        // tile is now at 4.
        tile(d, 4).performClick();
        SelectUsersAct remove = next(d, SelectUsersAct.class);
        // The remove screen opens right after the previous click, so the guard must pass before
        // tapping.
        later();
        tap(remove, c.getString("nick"));
        remove.getRightTextView().performClick();
        waitFor(remove::isFinishing);
        assertEquals(2, detail(me, groupId).getInt("num"));
        // The first entry on the first page of departed members must be c, the only one removed.
        JSONObject left = post("group/pageExitUsers", "sessionId", sid(me), "groupId", groupId, "type", "1", "pageNumber", "1",
                "pageSize", "10").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(c.getInt("id"), left.getInt("accountId"));
    }

    @Test
    public void membersListOpensEachProfileKind() throws Exception {
        JSONObject me = loggedIn("13707070031"), a = register("13707070032", "123456"), x = register("13707070033", "123456");
        String groupId = group(me, a);
        // x is a's friend but not the owner's. The join returning 1 and the members title later
        // showing 3 show the invite took effect without review.
        befriend(a, x);
        assertEquals(1, code("group/join", "sessionId", sid(a), "groupId", groupId, "userIds", x.getString("id")));
        GroupChatDetailsAct d = details(groupId);
        d.findViewById(R.id.tv_group_member).performClick();
        GroupMembersAct members = next(d, GroupMembersAct.class);
        waitFor(() -> members.getTitleView().getText().toString().contains("3"));
        tap(members, x.getString("nick"));
        // Tapping a member opens a different profile screen by relation: x, a non-friend, opens
        // AddFriendInfoAct; a, a friend, opens FriendInfoAct; the user's own row opens
        // UserInfoAct.
        AddFriendInfoAct stranger = next(members, AddFriendInfoAct.class);
        TextView muted = stranger.findViewById(R.id.tv_muted);
        // Index 2 of getCompoundDrawables is the right drawable. Waiting for it means the mute row
        // has loaded, and the next assert checks the owner sees it even for a non-friend.
        waitFor(() -> muted.getCompoundDrawables()[2] != null);
        assertTrue(muted.isShown());
        // The members screen is still alive after launching the profile, so further rows can be
        // tapped on it.
        tap(members, a.getString("nick"));
        next(members, FriendInfoAct.class);
        tap(members, me.getString("nick"));
        next(members, UserInfoAct.class);
    }

    @Test
    public void ownerMakesAnAdminTogglesRulesAndHandsTheGroupOver() throws Exception {
        JSONObject me = loggedIn("13707070041"), a = register("13707070042", "123456");
        String groupId = group(me, a);
        GroupChatDetailsAct d = details(groupId);
        d.findViewById(R.id.tv_group_management).performClick();
        GroupManagementAct manage = next(d, GroupManagementAct.class);
        manage.findViewById(R.id.tv_management_authority).performClick();
        SelectUsersAct grant = next(manage, SelectUsersAct.class);
        tap(grant, a.getString("nick"));
        grant.getRightTextView().performClick();
        dialog().getTvLeft().performClick();
        waitFor(grant::isFinishing);
        // isAdmin is read with a's session, because the flag describes the user asking.
        assertTrue(detail(a, groupId).getBoolean("isAdmin"));
        // Deselecting the only admin and confirming sends the empty list, which clears him.
        manage.findViewById(R.id.tv_management_authority).performClick();
        SelectUsersAct clear = next(manage, SelectUsersAct.class);
        // Lets the guard expire before reselecting on a screen opened moments earlier.
        later();
        tap(clear, a.getString("nick"));
        clear.getRightTextView().performClick();
        dialog().getTvLeft().performClick();
        waitFor(clear::isFinishing);
        assertFalse(detail(a, groupId).getBoolean("isAdmin"));
        // Makes a an admin again over HTTP, so the transfer below starts from an admin and the
        // last assert can show that the new owner loses that flag.
        post("group/addAdmin", "sessionId", me.getString("sessionId"), "groupId", groupId, "userIds", a.getString("id"));

        manage.findViewById(R.id.iv_group_banned).performClick();
        settle();
        manage.findViewById(R.id.iv_group_invite_confirm).performClick();
        settle();
        // A single click on each switch is expected to take gagType and isOpen to 1.
        assertEquals(1, detail(me, groupId).getInt("gagType"));
        assertEquals(1, detail(me, groupId).getInt("isOpen"));

        manage.findViewById(R.id.tv_management_transfer).performClick();
        SelectUsersAct transfer = next(manage, SelectUsersAct.class);
        later();
        tap(transfer, a.getString("nick"));
        transfer.getRightTextView().performClick();
        dialog().getTvLeft().performClick();
        // The transfer closes both the management screen and the details screen beneath it.
        waitFor(manage::isFinishing);
        assertTrue(manage.isFinishing() && d.isFinishing());
        assertTrue(detail(a, groupId).getBoolean("isMaster"));
        assertFalse(detail(a, groupId).getBoolean("isAdmin"));
    }

    @Test
    public void managementListsMutedIdleAndDepartedMembers() throws Exception {
        JSONObject me = loggedIn("13707070051"), a = register("13707070052", "123456"), x = register("13707070053", "123456");
        String groupId = group(me, a, x);
        post("group/addGag", "sessionId", sid(me), "groupId", groupId, "byUserId", a.getString("id"));
        post("group/exit", "sessionId", sid(x), "groupId", groupId);
        // a is muted, so his group send returns code 0. An empty content is enough to test the
        // refusal.
        assertEquals(0, code("im/send", "token", a.getString("token"), "type", "3", "targetId", groupId, "objectName", "RC:TxtMsg", "content", ""));
        GroupChatDetailsAct d = details(groupId);
        // The copy-password row opens a dialog with the paste-to-friend text. It is dismissed so
        // later dialog lookups do not find it.
        d.findViewById(R.id.tv_copy_friend_password).performClick();
        assertNotNull(withText(dialog().getWindow().getDecorView(), "粘贴给好友"));
        dialog().dismiss();
        d.findViewById(R.id.tv_group_management).performClick();
        GroupManagementAct manage = next(d, GroupManagementAct.class);

        manage.findViewById(R.id.tv_banned_list).performClick();
        ProhibitedListAct muted = next(manage, ProhibitedListAct.class);
        assertEquals("禁言名单", muted.getTitleView().getText().toString());
        // Tapping the remove button unmutes a. The wait lasts until his row leaves the list, and
        // the send that follows now returns 1.
        tap(muted, "移除");
        waitFor(() -> withText(muted.getWindow().getDecorView(), a.optString("nick")) == null);
        assertEquals(1, code("im/send", "token", a.getString("token"), "type", "3", "targetId", groupId, "objectName", "RC:TxtMsg", "content", ""));

        manage.findViewById(R.id.tv_not_active_list).performClick();
        NotActiveListAct idle = next(manage, NotActiveListAct.class);
        View idleRoot = idle.getWindow().getDecorView();
        waitFor(() -> withText(idleRoot, me.optString("nick")) != null);
        // a, who has just sent a group message, must be absent from the idle list while the owner
        // is present.
        assertNull(withText(idleRoot, a.getString("nick")));

        manage.findViewById(R.id.tv_drop_out_list).performClick();
        ExitGroupAct departed = next(manage, ExitGroupAct.class);
        waitFor(() -> withText(departed.getWindow().getDecorView(), x.optString("nick")) != null);
        // The departed list shows x together with the leave label.
        assertNotNull(withText(departed.getWindow().getDecorView(), "退出群聊"));
    }

    @Test
    public void ownerMutesAMemberAndBarsHisRedEnvelopes() throws Exception {
        JSONObject me = loggedIn("13707070061"), a = register("13707070062", "123456");
        String groupId = group(me, a);
        GroupChatDetailsAct d = details(groupId);
        d.findViewById(R.id.tv_group_member).performClick();
        GroupMembersAct members = next(d, GroupMembersAct.class);
        tap(members, a.getString("nick"));
        FriendInfoAct info = next(members, FriendInfoAct.class);
        TextView speaking = info.findViewById(R.id.tv_setting_speaking);
        // The right drawable marks that the switch state has loaded; clicking earlier could toggle
        // a stale value.
        waitFor(() -> speaking.getCompoundDrawables()[2] != null);
        info.findViewById(R.id.tv_setting_speaking).performClick();
        // The wait on isEnabled holds the next click until the mute row accepts input again.
        waitFor(() -> info.findViewById(R.id.tv_setting_speaking).isEnabled());
        info.findViewById(R.id.tv_no_red_pack).performClick();
        // The red-envelope bar is checked directly in the test server's state, keyed by group id
        // and holding member ids as strings.
        waitFor(() -> server.state.noRed.get(groupId).contains(a.optString("id")));

        JSONObject refused = post("im/send", "token", a.getString("token"), "type", "3", "targetId", groupId, "objectName", "RC:TxtMsg", "content", "");
        assertEquals("你已被禁言", refused.getString("desc"));
        JSONObject state = post("group/getGroupUser", "sessionId", sid(me), "groupId", groupId, "byUserId", a.getString("id")).getJSONObject("data");
        assertEquals(1, state.getInt("isGag"));
        // Both flags on the member record must be 1 after the two switches.
        assertEquals(1, state.getInt("isGagRed"));
    }

    @Test
    public void ownerApprovesTheInviteesHeChoosesFromTheJoinTip() throws Exception {
        JSONObject me = loggedIn("13707070071"), a = register("13707070072", "123456");
        JSONObject c = register("13707070073", "123456"), e = register("13707070074", "123456");
        String groupId = group(me, a);
        // Turns on join confirmation, so invites from members are queued instead of applied.
        post("group/setOpen", "sessionId", sid(me), "groupId", groupId);
        befriend(a, c);
        befriend(a, e);
        JSONObject asked = post("group/join", "sessionId", sid(a), "groupId", groupId, "userIds", c.getString("id") + "," + e.getString("id"),
                "remark", "一起爬山");
        assertEquals(1, asked.getInt("code"));
        // The join returns 1, but the count stays at 2 because the two invitees await review.
        assertEquals(2, detail(me, groupId).getInt("num"));

        launch(MainAct.class, new Intent());
        settle();
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.GROUP, groupId, "周末群");
        PrivateChatAct chat = launch(PrivateChatAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The join tip is added to the chat after its messages load, so the test waits for the
        // view to exist and be shown.
        waitFor(() -> chat.findViewById(R.id.tv_go_confirm) != null && chat.findViewById(R.id.tv_go_confirm).isShown());
        chat.findViewById(R.id.tv_go_confirm).performClick();
        JoinGroupCheckAct check = next(chat, JoinGroupCheckAct.class);
        tap(check, c.getString("nick"));
        View all = check.findViewById(R.id.recyclerView_all);
        settle();
        // Only the tapped user's row shows its iv_select mark; e's row must stay unmarked.
        assertTrue(((View) withText(all, c.getString("nick")).getParent()).findViewById(R.id.iv_select).isShown());
        assertFalse(((View) withText(all, e.getString("nick")).getParent()).findViewById(R.id.iv_select).isShown());
        check.getRightTextView().performClick();
        // Confirming swaps the selection list for the ll_confirmed summary.
        waitFor(() -> !check.findViewById(R.id.recyclerView_all).isShown());
        assertTrue(check.findViewById(R.id.ll_confirmed).isShown());
        // In both the agreed and refused result lists, no row shows the owner badge or a select
        // mark.
        for (int list : new int[]{R.id.recyclerView_agree, R.id.recyclerView_refuse}) {
            ViewGroup heads = check.findViewById(list);
            for (int i = 0; i < heads.getChildCount(); i++) {
                assertFalse(heads.getChildAt(i).findViewById(R.id.iv_lord).isShown() || heads.getChildAt(i).findViewById(R.id.iv_select).isShown());
            }
        }

        // c was approved and e refused. The group now has 3 members, c's detail call succeeds, e's
        // is refused, and reprocessing e is rejected as already handled.
        assertEquals(3, detail(me, groupId).getInt("num"));
        assertEquals(1, code("group/getDetail", "sessionId", sid(c), "groupId", groupId));
        assertEquals(0, code("group/getDetail", "sessionId", sid(e), "groupId", groupId));
        assertEquals("该申请已处理", desc("group/examineNews", "sessionId", sid(me), "groupId", groupId, "byUserId", a.getString("id"),
                "userIds", e.getString("id")));
    }

    @Test
    public void groupQrCodeIsSharedToAFriend() throws Exception {
        JSONObject me = loggedIn("13707070081"), a = register("13707070082", "123456");
        String groupId = group(me, a);
        launch(MainAct.class, new Intent());
        settle();
        GroupChatDetailsAct d = details(groupId);
        d.findViewById(R.id.ll_QRcode).performClick();
        GroupQRCodeAct qr = next(d, GroupQRCodeAct.class);
        // The share button becomes visible only after the QR code has loaded.
        waitFor(() -> qr.findViewById(R.id.btn_share).getVisibility() == View.VISIBLE);
        qr.findViewById(R.id.btn_share).performClick();
        // The share dialog's app icon opens a chooser: tv_one picks friends and tv_two picks
        // groups.
        latestDialog().findViewById(R.id.iv_app).performClick();
        latestDialog().findViewById(R.id.tv_one).performClick();
        SelectUsersAct select = next(qr, SelectUsersAct.class);
        later();
        tap(select, a.getString("nick"));
        select.getRightTextView().performClick();
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(select::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // a receives the QR image as a single image message.
        assertEquals(1, received(a, "RC:ImgMsg").size());

        // Lets the first share settle before the share dialog is reopened.
        settle();
        qr.findViewById(R.id.btn_share).performClick();
        latestDialog().findViewById(R.id.iv_app).performClick();
        latestDialog().findViewById(R.id.tv_two).performClick();
        SelectGroupAct groups = next(qr, SelectGroupAct.class);
        later();
        tap(groups, "周末群");
        groups.getRightTextView().performClick();
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(groups::isFinishing);
        assertTrue(groups.isFinishing());
        // received re-reads from the start, so the group share takes the total for a to 2: one
        // direct, one through the group.
        assertEquals(2, received(a, "RC:ImgMsg").size());
    }

    @Test
    public void joinByCopiedPasswordAndApplyByQrCode() throws Exception {
        // The owner is only registered here; x, signed in afterwards, is nobody's friend and joins
        // through the copied password.
        JSONObject owner = register("13707070091", "123456"), a = register("13707070092", "123456");
        String groupId = group(owner, a);
        JSONObject x = loggedIn("13707070093");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the share-password text built from the group id and the inviter's
        // id. Launching the main screen reads it and starts the invite screen.
        clip.setPrimaryClip(ClipData.newPlainText(null, RuntimeEnvironment.getApplication()
                .getString(R.string.t_share_group_password, groupId, a.getString("id"))));
        MainAct main = launch(MainAct.class, new Intent());
        InviteGroupChatAct invite = next(main, InviteGroupChatAct.class);
        // btn_join is enabled once the invite screen has loaded the group.
        waitFor(() -> invite.findViewById(R.id.btn_join).isEnabled());
        invite.findViewById(R.id.btn_join).performClick();
        assertEquals(groupId, nextStarted(invite).getData().getQueryParameter("targetId"));
        // The group has no confirmation yet, so x joins at once: 2 + 1 = 3.
        assertEquals(3, detail(x, groupId).getInt("num"));

        post("group/setOpen", "sessionId", sid(owner), "groupId", groupId);
        String code = post("group/getGroupCode", "sessionId", sid(owner), "groupId", groupId).getString("data");
        JSONObject y = loggedIn("13707070094");
        ScanQRcodeAct scan = launch(ScanQRcodeAct.class, new Intent());
        // Calls the scan callback directly with the text a scanned code would carry: the
        // group-number prefix followed by the code.
        scan.onScanQRCodeSuccess("mochatGroupNo=" + code);
        InviteGroupChatAct apply = next(scan, InviteGroupChatAct.class);
        waitFor(() -> apply.findViewById(R.id.btn_join).isEnabled());
        apply.findViewById(R.id.btn_join).performClick();
        ((EditText) dialog().findViewById(R.id.edit_remark)).setText("我是小王的同事");
        dialog().getTvLeft().performClick();
        waitFor(apply::isFinishing);
        // y is not a member yet, because the request awaits review.
        assertEquals(0, code("group/getDetail", "sessionId", sid(y), "groupId", groupId));
        JSONObject tip = received(owner, "XP:JoinGroupTipMsg").get(0);
        assertEquals("我是小王的同事", tip.getString("reason"));
        // The owner's tip carries y's remark as the reason and y as the first listed user.
        assertEquals(y.getInt("id"), tip.getJSONArray("users").getJSONObject(0).getInt("id"));
    }

    @Test
    public void reportAGroup() throws Exception {
        JSONObject me = loggedIn("13707070101"), a = register("13707070102", "123456");
        // a owns the group and me is a member, so the details screen is the member's view.
        String groupId = group(a, me);
        GroupChatDetailsAct d = details(groupId);
        d.findViewById(R.id.tv_report_complaints).performClick();
        GroupReportActivity report = next(d, GroupReportActivity.class);
        // Text first, then the type: picking the type enables Next as well.
        type(report, R.id.edit_content, "群里有人发布违法广告信息");
        // Picking the first report type also enables Next, because text was typed first.
        report.findViewById(R.id.text_report_0).performClick();
        settle();
        assertTrue(report.findViewById(R.id.btn_next).isEnabled());
        report.findViewById(R.id.btn_next).performClick();
        GroupReportNextAct commit = next(report, GroupReportNextAct.class);
        type(commit, R.id.edit_mobile, "13707070101");
        commit.findViewById(R.id.btn_commit).performClick();
        waitFor(report::isFinishing);
        // The last stored report on the test server is the one this test just sent.
        Map<String, Object> r = server.state.reports.get(server.state.reports.size() - 1);
        assertEquals(groupId, r.get("ids"));
        assertEquals("1", r.get("type"));
        // The first option is stored as type "1", with its label as the reason.
        assertEquals("发布色情/违法内容", r.get("reason"));
        assertEquals("13707070101", r.get("contact"));
    }

    @Test
    public void memberLeavesAndOwnerDissolves() throws Exception {
        JSONObject me = loggedIn("13707070111"), owner = register("13707070112", "123456"), b = register("13707070113", "123456");
        String theirs = group(owner, me, b), mine = group(me, b);
        GroupChatDetailsAct d = details(theirs);
        // For a non-owner this row leaves the group. The count goes from 3 to 2 and me is refused
        // afterwards.
        d.findViewById(R.id.tv_dissolve_group).performClick();
        dialog().getTvLeft().performClick();
        waitFor(d::isFinishing);
        assertTrue(d.isFinishing());
        assertEquals(2, detail(owner, theirs).getInt("num"));
        assertEquals(0, code("group/getDetail", "sessionId", sid(me), "groupId", theirs));

        GroupChatDetailsAct m = details(mine);
        m.findViewById(R.id.tv_dissolve_group).performClick();
        dialog().getTvLeft().performClick();
        waitFor(m::isFinishing);
        assertTrue(m.isFinishing());
        // After the owner dissolves the group, a member asking for its info gets the dissolved
        // message and the server drops its member entry.
        assertEquals("该群不存在或已解散", desc("group/getInfo", "sessionId", sid(b), "groupId", mine));
        assertFalse(server.state.members.containsKey(mine));
    }

    @Test
    public void memberInviteWaitsForReviewWhenConfirmationIsOn() throws Exception {
        // me is the signed-in member and the owner is another user, so inviting c requires review.
        JSONObject me = loggedIn("13707070122"), owner = register("13707070121", "123456"), c = register("13707070123", "123456");
        String groupId = group(owner, me);
        post("group/setOpen", "sessionId", sid(owner), "groupId", groupId);
        befriend(me, c);
        GroupChatDetailsAct d = details(groupId);
        tile(d, 2).performClick();
        SelectUsersAct add = next(d, SelectUsersAct.class);
        tap(add, c.getString("nick"));
        add.getRightTextView().performClick();
        // This dialog is not a MySpecificDialog, so a plain showing check is used before filling
        // in its edit_msg.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        ((EditText) latestDialog().findViewById(R.id.edit_msg)).setText("他也想来");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(add::isFinishing);
        // The count stays at 2 because c's invite is queued for review.
        assertEquals(2, detail(owner, groupId).getInt("num"));
        JSONObject tip = received(owner, "XP:JoinGroupTipMsg").get(0);
        assertEquals("他也想来", tip.getString("reason"));
        // With no admins set, the tip lists only the owner's id as reviewer, compared as strings.
        assertEquals(owner.getString("id"), tip.getString("adminIds"));
    }
}
