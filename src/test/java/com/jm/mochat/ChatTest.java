/*
 * Robolectric tests that drive the chat screens end to end against a local test server. Each test
 * registers users through post calls, pushes messages to the logged-in user with
 * server.state.deliver, launches activities and taps views, then checks what reached the relay
 * through pulled or waitPulled, or what the server stores. The private helpers build on one
 * another: find and withText locate views, tap, click, tapText and tapInDialog act on them, and
 * conversation, chatRows, longPress and multiSelect reach into the conversation view by child
 * index. That makes them depend on the order of the message list, the multi-select bar and the
 * input. Each test registers its users under phone numbers no other test uses.
 */
package com.jm.mochat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.jm.api.appupdater.updater.SpUtils;
import com.jm.api.widget.MySpecificDialog;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.message.act.BlackDetailsAct;
import com.jm.mochat.ui.message.act.ChattingRecordsDetailsAct;
import com.jm.mochat.ui.message.act.EmojiManagementAct;
import com.jm.mochat.ui.message.act.GroupReportNextAct;
import com.jm.mochat.ui.message.act.LaunchChatAct;
import com.jm.mochat.ui.message.act.PrivateChatAct;
import com.jm.mochat.ui.message.act.PrivateChatDetailsAct;
import com.jm.mochat.ui.message.act.PrivateReportAct;
import com.jm.mochat.ui.message.act.PrivateReportNextAct;
import com.jm.mochat.ui.message.act.SearchAct;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.ui.mine.act.StarAct;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.rong.callkit.CallActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-24: conversations, messages and plugins, emoji, favourites, forwarding, settings, search, reports. */
public class ChatTest extends AppTestBase {

    /**
     * Searches start from the decor view, the top of the activity's window, so every view the
     * activity shows can be reached.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The first shown view of the type under v. */
    private static <T extends View> T find(View v, Class<T> type) {
        // The walk is depth-first and checks a view before its children. A hidden view's children
        // are never shown either, so a hidden subtree gives nothing. For example, find(root,
        // EditText.class) returns the first visible edit box in layout order.
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the nearest view at or above v that reacts to clicks (list rows are clickable as a whole). */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per turn of the looper). */
    private static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        // Settling after each click lets the next click through and runs whatever the click
        // posted.
        settle();
    }

    private static void tapText(Activity a, String text) throws InterruptedException {
        // The assert names the missing text if waitFor returns while the text is still absent.
        waitFor(() -> withText(root(a), text) != null);
        assertNotNull(text, withText(root(a), text));
        tap(withText(root(a), text));
    }

    private static void tapInDialog(String text) throws InterruptedException {
        // Dialogs appear after asynchronous work, so the wait covers both the dialog existing and
        // its button label being present.
        waitFor(() -> latestDialog() != null && withText(latestDialog().getWindow().getDecorView(), text) != null);
        tap(withText(latestDialog().getWindow().getDecorView(), text));
    }

    /** Lets ClickUtils' one-second guard pass. */
    private static void later() {
        // Moving the paused main looper's clock forward also runs every task posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static JSONObject friendOf(JSONObject me, String mobile) throws Exception {
        // Every test user shares the password "123456"; only the phone number tells them apart.
        JSONObject friend = register(mobile, "123456");
        befriend(me, friend);
        return friend;
    }

    /** A message from one user to another through the relay (content JSON as the app's message classes encode it). */
    private static void deliver(JSONObject from, JSONObject to, String objectName, String json) throws Exception {
        // The 1 marks a one-to-one conversation. The group tests pass 3 with a group id in the
        // same position.
        server.state.deliver(from.getString("id"), 1, to.getString("id"), objectName, json);
    }

    /** The contents of the messages of an object name queued for a user on the relay, as their own client pulls them. */
    private static List<JSONObject> pulled(JSONObject user, String objectName) throws Exception {
        // Asking for everything after 0 returns the user's whole queue. Each entry's content is
        // Base64 of UTF-8 JSON, so a text message decodes to an object like {"content":"hi"}.
        JSONArray all = post("im/pull", "token", user.getString("token"), "after", "0").getJSONArray("data");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("objectName").equals(objectName)) {
                out.add(new JSONObject(new String(Base64.getDecoder().decode(all.getJSONObject(i).getString("content")), StandardCharsets.UTF_8)));
            }
        }
        return out;
    }

    private static List<JSONObject> waitPulled(JSONObject user, String objectName) throws Exception {
        // The lambda cannot throw checked exceptions, hence unchecked. The list is pulled again
        // afterwards so the caller gets the queue as it stands after the wait.
        waitFor(() -> !unchecked(() -> pulled(user, objectName)).isEmpty());
        return pulled(user, objectName);
    }

    private interface Call<T> {
        T get() throws Exception;
    }

    private static <T> T unchecked(Call<T> call) {
        try {
            return call.get();
        } catch (Exception e) {
            // Wrapping in AssertionError makes any server or JSON failure fail the test instead of
            // being swallowed inside a wait.
            throw new AssertionError(e);
        }
    }

    private static JSONArray list(String path, JSONObject user) {
        // The paged endpoints used here put their rows under data.list.
        return unchecked(() -> post(path, "sessionId", user.getString("sessionId")).getJSONObject("data").getJSONArray("list"));
    }

    private static JSONObject fansList(JSONObject me, JSONObject friend) {
        // The fansList object carries this user's settings for the friendship; the tests read
        // isBlack, isDestruction and timeType from it.
        return unchecked(() -> post("fans/getByFaId", "sessionId", me.getString("sessionId"), "faId", friend.getString("id"))
                .getJSONObject("data").getJSONObject("fansList"));
    }

    /** Opens the chat with the friend from the conversation list, after the friend wrote first. */
    private PrivateChatAct chatFromList(JSONObject me, JSONObject friend, String firstText) throws Exception {
        // The friend writes first so the conversation appears in the list with that text as its
        // last message.
        deliver(friend, me, "RC:TxtMsg", "{\"content\":\"" + firstText + "\"}");
        return openFromList(firstText, friend.getString("nick"));
    }

    /** Starts the app at the conversation list and opens the newest conversation, whose last message is lastText. */
    private PrivateChatAct openFromList(String lastText, String title) throws Exception {
        MainAct main = launch(MainAct.class, new Intent());
        // The list fills asynchronously; waiting for the text ensures row 0 exists before it is
        // clicked.
        waitFor(() -> withText(root(main), lastText) != null);
        ListView list = find(main.findViewById(R.id.fl_conversation_list), ListView.class);
        // Row 0 is taken as the newest conversation, so callers must make sure the conversation
        // they want was the last to receive a message.
        list.performItemClick(list.getChildAt(0), 0, 0);
        PrivateChatAct chat = launch(PrivateChatAct.class, nextStarted(main));
        // The title is set after the target's info loads, so the wait on the title ensures the
        // screen is ready.
        waitFor(() -> chat.getTitleView().getText().toString().equals(title));
        return chat;
    }

    private static void sendText(Activity chat, String text) {
        // This depends on the chat input being the first visible EditText in the window.
        find(root(chat), EditText.class).setText(text);
        withText(root(chat), "发送").performClick();
    }

    /** Opens the plugin board ("+") under the chat's input and taps a plugin. */
    private static void plugin(Activity chat, String title) throws InterruptedException {
        // The "+" button is clicked directly, because tap would climb to an ancestor if it had no
        // listener.
        withText(root(chat), "+").performClick();
        tapText(chat, title);
    }

    /** The conversation view: its message list, the multi-select bar, the input. */
    private static ViewGroup conversation(Activity chat) {
        // The conversation view's children are, in order, the message list (0), the multi-select
        // bar (1) and the input.
        return (ViewGroup) ((ViewGroup) chat.findViewById(R.id.fl_conversation)).getChildAt(0);
    }

    private static int chatRows(Activity chat) {
        // This counts adapter rows, not visible children, so messages scrolled out of view still
        // count.
        return ((ListView) conversation(chat).getChildAt(0)).getAdapter().getCount();
    }

    /** Long-presses the message in row (oldest first) and picks an action of the menu. */
    private static void longPress(Activity chat, int row, String action) throws InterruptedException {
        ListView list = (ListView) conversation(chat).getChildAt(0);
        // getView builds a fresh row for that position, so the row need not be on screen. The
        // long-press goes to the row's last child.
        ViewGroup item = (ViewGroup) list.getAdapter().getView(row, null, list);
        item.getChildAt(item.getChildCount() - 1).performLongClick();
        // The message menu shows as an AlertDialog list. Every item whose label matches is chosen;
        // a label with no match chooses nothing, and settle still runs.
        ListView items = ((AlertDialog) latestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (action.equals(items.getAdapter().getItem(i).toString())) items.performItemClick(null, i, i);
        }
        settle();
    }

    /** Long-presses the last message, picks "更多" (multi-select) and returns the bar's icon: 0 delete, 1 favourite, 2 forward. */
    private static View multiSelect(Activity chat, int icon) throws InterruptedException {
        // chatRows minus one is the newest message, since rows are oldest first.
        longPress(chat, chatRows(chat) - 1, "更多");
        return ((ViewGroup) conversation(chat).getChildAt(1)).getChildAt(icon);
    }

    @Test
    public void aFriendsMessageOpensTheChatFromTheListAndTheirNameTheProfile() throws Exception {
        // The friend's first message both opens the chat and gives the row that the asserts
        // inspect.
        JSONObject me = loggedIn("13900000101"), friend = friendOf(me, "13900000102");
        PrivateChatAct chat = chatFromList(me, friend, "在吗");
        ViewGroup row = (ViewGroup) ((ListView) conversation(chat).getChildAt(0)).getChildAt(0);
        // Row child 1 holds the message text; child 0, beside it, is tapped next and must open the
        // profile.
        assertEquals("在吗", ((android.widget.TextView) row.getChildAt(1)).getText().toString());
        row.getChildAt(0).performClick();
        assertEquals(FriendInfoAct.class.getName(), nextStarted(chat).getComponent().getClassName());
    }

    @Test
    public void aChatStartsFromThePlusMenuWithAPickedFriend() throws Exception {
        JSONObject me = loggedIn("13900000111"), friend = friendOf(me, "13900000112");
        MainAct main = launch(MainAct.class, new Intent());
        click(main, R.id.iv_add);
        // The plus button opens a popup window, not an activity, so the start-chat entry is
        // reached through the shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_chat).performClick();
        LaunchChatAct launch = launch(LaunchChatAct.class, nextStarted(main));
        launch.getRightTextView().performClick();
        // Confirming with no friend picked shows a toast and starts nothing; the nextStarted call
        // later sees only the real start.
        assertEquals(launch.getString(R.string.toast_select_friend), ShadowToast.getTextOfLatestToast());
        tapText(launch, friend.getString("nick"));
        launch.getRightTextView().performClick();
        Intent conversation = nextStarted(launch);
        // The conversation is addressed by a targetId query parameter on the started intent's data
        // URI.
        assertEquals(friend.getString("id"), conversation.getData().getQueryParameter("targetId"));
        assertEquals(friend.getString("nick"), launch(PrivateChatAct.class, conversation).getTitleView().getText().toString());
    }

    @Test
    public void textAndImageGoToTheFriendAndAStrangerGetsOnlyATip() throws Exception {
        JSONObject me = loggedIn("13900000121"), friend = friendOf(me, "13900000122");
        PrivateChatAct chat = chatFromList(me, friend, "hi");
        sendText(chat, "晚上好");
        assertEquals("晚上好", waitPulled(friend, "RC:TxtMsg").get(0).getString("content"));
        plugin(chat, "图片");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file is an empty temp file; the assert below only checks that one image
        // message was sent for it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("pic", ".jpg"))));
        assertEquals(1, waitPulled(friend, "RC:ImgMsg").size());

        // A stranger: the first message becomes a "not a friend" tip, the next ones are not sent at all.
        JSONObject stranger = register("13900000123", "123456");
        PrivateChatAct other = chatFromList(me, stranger, "你好呀");
        sendText(other, "你是谁");
        sendText(other, "在吗");
        assertEquals(1, waitPulled(stranger, "XP:NotFriendTipMsg").size());
        // Settling before the negative check gives a late send the chance to show up, so an empty
        // list means the text messages really were not sent.
        settle();
        assertTrue(pulled(stranger, "RC:TxtMsg").isEmpty());
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesToTheFriend() throws Exception {
        JSONObject me = loggedIn("13900000241"), friend = friendOf(me, "13900000242");
        PrivateChatAct chat = chatFromList(me, friend, "hi");
        plugin(chat, "拍摄");
        // The camera app writes the picture to the file the chat hands it, then answers OK.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = chat.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(1, waitPulled(friend, "RC:ImgMsg").size());
    }

    @Test
    public void aCallReachesTheCallServiceFromAChatAndThroughTheMemberPickerInAGroup() throws Exception {
        JSONObject me = loggedIn("13900000251"), friend = friendOf(me, "13900000252");
        PrivateChatAct chat = chatFromList(me, friend, "hi");
        plugin(chat, "音视频通话");
        tapInDialog(chat.getString(R.string.text_audio_call));
        Intent call = nextStarted(chat);
        // The started intent resolves to CallActivity, which finishes as soon as it is set up
        // because the test has no call service.
        assertEquals(CallActivity.class.getName(), chat.getPackageManager().resolveActivity(call, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(CallActivity.class, call).setup().get().isFinishing());
        assertEquals("没有通话服务，无法发起通话", ShadowToast.getTextOfLatestToast());

        // group/create returns the new group's id as its data. The friend is the only added
        // member, so with me the group has two, which gives the title "通话群(2)".
        String group = post("group/create", "sessionId", me.getString("sessionId"), "name", "通话群", "userIds", friend.getString("id")).getString("data");
        server.state.deliver(friend.getString("id"), 3, group, "RC:TxtMsg", "{\"content\":\"开会\"}");
        PrivateChatAct groupChat = openFromList("开会", "通话群(2)");
        plugin(groupChat, "音视频通话");
        tapInDialog(chat.getString(R.string.text_video_call));
        SelectUsersAct select = launch(SelectUsersAct.class, nextStarted(groupChat));
        // Clearing toasts first makes the next assert see the toast from the group call, not the
        // one left by the private call above.
        ShadowToast.reset();
        tapText(select, friend.getString("nick"));
        select.getRightTextView().performClick();
        assertEquals("没有通话服务，无法发起通话", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isFinishing());
    }

    @Test
    public void customEmojiAreAddedSentSavedFromAMessageAndDeleted() throws Exception {
        JSONObject me = loggedIn("13900000131"), friend = friendOf(me, "13900000132");
        PrivateChatAct chat = chatFromList(me, friend, "hi");
        withText(root(chat), "表情").performClick();
        settle();
        // Cell 0 of the emoji grid is the "add" cell, which opens emoji management.
        find(root(chat), GridView.class).performItemClick(null, 0, 0);
        EmojiManagementAct manage = launch(EmojiManagementAct.class, nextStarted(chat));
        RecyclerView grid = manage.findViewById(R.id.recyclerView_content);
        // A grid holding only the add cell means no custom emoji exist yet.
        waitFor(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0));
        Intent picker = shadowOf(manage).getNextStartedActivityForResult().intent;
        // The file holds only the six-byte GIF header; the picked file's content is not checked
        // beyond that.
        File gif = File.createTempFile("emoji", ".gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write("GIF89a".getBytes(StandardCharsets.US_ASCII));
        }
        shadowOf(manage).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        waitFor(() -> grid.getChildCount() == 2);
        // The server's stored image URL for the new emoji, later compared with what the friend
        // receives.
        String image = list("user/collcet/browPage", me).getJSONObject(0).getString("image");

        // Back in the chat the screen reloads the emoji tab; the new emoji is the cell after "add".
        opened.get(1).pause().resume();
        waitFor(() -> MyRongIMUtil.getInstance(chat).getMyEmojiList().size() == 1);
        settle();
        withText(root(chat), "表情").performClick();
        settle();
        // Position 1 is the new emoji, right after the add cell at position 0.
        find(root(chat), GridView.class).performItemClick(null, 1, 1);
        JSONObject sent = waitPulled(friend, "XP:EmojiMsg").get(0);
        assertEquals(image, sent.getString("imgUrl"));

        // The friend sends it back: long-press "添加到表情" downloads it and saves it as a second emoji.
        deliver(friend, me, "XP:EmojiMsg", sent.toString());
        // Three rows: the friend's "hi", the emoji sent, and the emoji just received.
        waitFor(() -> chatRows(chat) == 3);
        longPress(chat, 2, chat.getString(R.string.text_add_emoji));
        waitFor(() -> list("user/collcet/browPage", me).length() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Management: "整理", pick the newest, delete.
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        manage.getRightTextView().performClick();
        waitFor(() -> grid.getAdapter() != shown && grid.getChildCount() == 2);
        tap(grid.getChildAt(0));
        click(manage, R.id.tv_del);
        waitFor(() -> list("user/collcet/browPage", me).length() == 1);
        // After deleting the newest emoji, the one left is the first emoji added.
        assertEquals(image, list("user/collcet/browPage", me).getJSONObject(0).getString("image"));
    }

    @Test
    public void aPokeShakesTheReceiverAndIsSentBack() throws Exception {
        JSONObject me = loggedIn("13900000141"), friend = friendOf(me, "13900000142");
        // The poke is queued before the chat opens, so it arrives as the chat loads; the vibrator
        // is then checked for 200 ms.
        deliver(friend, me, "XP:ChuoYiChuoMsg", "{\"sendUserId\":\"" + friend.getString("id") + "\"}");
        PrivateChatAct chat = chatFromList(me, friend, "hi");
        assertEquals(200, shadowOf((Vibrator) chat.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        plugin(chat, "戳一戳");
        // The poke sent back names the sender as me, not the friend.
        assertEquals(me.getString("id"), waitPulled(friend, "XP:ChuoYiChuoMsg").get(0).getString("sendUserId"));
    }

    @Test
    public void aContactCardIsSentAndOpensTheProfile() throws Exception {
        JSONObject me = loggedIn("13900000151"), friend = friendOf(me, "13900000152"), other = friendOf(me, "13900000153");
        PrivateChatAct chat = chatFromList(me, friend, "hi");
        plugin(chat, "个人名片");
        SelectUsersAct select = launch(SelectUsersAct.class, nextStarted(chat));
        tapText(select, other.getString("nick"));
        // The chat partner is left out of the picker, so only the other friend can be sent as a
        // card.
        assertNull(withText(root(select), friend.getString("nick")));
        select.getRightTextView().performClick();
        tapInDialog("发送");
        JSONObject card = waitPulled(friend, "XP:PersonalCardMsg").get(0);
        assertEquals(other.getString("id"), card.getString("cardUserId"));

        // The friend sends that card on to me: a tap on it opens the profile (of my friend).
        deliver(friend, me, "XP:PersonalCardMsg", card.toString());
        // The card bubble shows the card user's nick, which is what gets tapped.
        tapText(chat, other.getString("nick"));
        assertEquals(FriendInfoAct.class.getName(), nextStarted(chat).getComponent().getClassName());
    }

    @Test
    public void messagesAreSavedToFavouritesSentFromThemAndDeleted() throws Exception {
        JSONObject me = loggedIn("13900000161"), friend = friendOf(me, "13900000162");
        PrivateChatAct chat = chatFromList(me, friend, "明天见");
        // Icon 1 of the multi-select bar saves the selected message as a favourite.
        tap(multiSelect(chat, 1));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favourites come back grouped: each list entry holds its messages under userCollectList.
        assertEquals("明天见", list("user/collcet/userCollectPage", me).getJSONObject(0)
                .getJSONArray("userCollectList").getJSONObject(0).getString("content"));

        // The favourites plugin lists them and sends the picked one into the chat.
        plugin(chat, "收藏");
        StarAct pick = launch(StarAct.class, nextStarted(chat));
        tapText(pick, "明天见");
        tapInDialog("发送");
        // Sending from the favourites picker finishes it, which the wait uses as the sign the send
        // went through.
        waitFor(pick::isFinishing);
        List<JSONObject> texts = waitPulled(friend, "RC:TxtMsg");
        assertEquals("明天见", texts.get(texts.size() - 1).getString("content"));

        // From "我" (with a second favourite saved elsewhere): edit, select all, delete both at once.
        post("user/collcet/saveUserCollect", "sessionId", me.getString("sessionId"), "title", "t", "str",
                "[{\"beiCollectorId\":\"" + friend.getString("id") + "\",\"beiUserName\":\"x\",\"content\":\"后天见\",\"type\":\"1\",\"time\":\"1\"}]");
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        settle();
        click(main, R.id.tv_star);
        StarAct browse = launch(StarAct.class, nextStarted(main));
        waitFor(() -> withText(root(browse), "后天见") != null && withText(root(browse), "明天见") != null);
        // The search box keeps the matching ones; clearing it brings the rest back.
        type(browse, R.id.edit_search, "后天");
        ((EditText) browse.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> withText(root(browse), "明天见") == null);
        assertNull(withText(root(browse), "明天见"));
        assertNotNull(withText(root(browse), "后天见"));
        // Clearing the box brings every favourite back without pressing the send key.
        type(browse, R.id.edit_search, "");
        waitFor(() -> withText(root(browse), "明天见") != null);
        // The right title button switches the list into edit mode, where select-all and delete
        // appear.
        browse.getRightTextView().performClick();
        click(browse, R.id.ll_all_select);
        click(browse, R.id.tv_del);
        waitFor(() -> withText(root(browse), "明天见") == null);
        assertNull(withText(root(browse), "后天见"));
        assertEquals(0, list("user/collcet/userCollectPage", me).length());
    }

    @Test
    public void messagesAreForwardedAsChatHistoryThatOpensInDetail() throws Exception {
        JSONObject me = loggedIn("13900000171"), friend = friendOf(me, "13900000172"), other = friendOf(me, "13900000173");
        PrivateChatAct chat = chatFromList(me, friend, "会议改到三点");
        // Icon 2 of the multi-select bar forwards the selected message as a chat history.
        tap(multiSelect(chat, 2));
        SelectUsersAct select = launch(SelectUsersAct.class, nextStarted(chat));
        tapText(select, other.getString("nick"));
        select.getRightTextView().performClick();
        tapInDialog("发送");
        JSONObject history = waitPulled(other, "XP:ForwardingMsg").get(0);
        // Each messageList entry is a string; the forwarded text only has to appear in it.
        assertTrue(history.getJSONArray("messageList").getString(0).contains("会议改到三点"));

        // The other friend forwards it on to me: the bubble opens the records.
        deliver(other, me, "XP:ForwardingMsg", history.toString());
        PrivateChatAct otherChat = chatFromList(me, other, "看这个");
        tapText(otherChat, history.getString("title"));
        ChattingRecordsDetailsAct records = launch(ChattingRecordsDetailsAct.class, nextStarted(otherChat));
        waitFor(() -> withText(root(records), "会议改到三点") != null);
        assertNotNull(withText(root(records), friend.getString("nick")));
    }

    @Test
    public void privateChatSettingsPinMuteBurnBlockTimedClearClearCopyAndDeleteTheFriend() throws Exception {
        JSONObject me = loggedIn("13900000181"), friend = friendOf(me, "13900000182");
        PrivateChatAct chat = chatFromList(me, friend, "hi");
        chat.getRightImage().performClick();
        PrivateChatDetailsAct details = launch(PrivateChatDetailsAct.class, nextStarted(chat));
        settle();
        // The order matters: the last id opens the timed-clear dialog, which the lines after it
        // fill in. The first four toggle pin, mute, burn after reading and block.
        for (int id : new int[]{R.id.tv_is_top, R.id.tv_is_hint, R.id.tv_burning_after_reading, R.id.tv_black, R.id.ll_regularly_clear_chat_history}) {
            click(details, id);
        }
        // Picking value 1 in the dialog shows up on the server as timeType 1.
        find(latestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        tapInDialog("确定");
        settle();
        JSONObject fans = fansList(me, friend);
        assertEquals(1, fans.getInt("isDestruction"));
        assertEquals(1, fans.getInt("isBlack"));
        assertEquals(1, fans.getInt("timeType"));
        Object[] got = new Object[2];
        // Pin and mute are kept by the IM client rather than the server, so they are read through
        // callbacks into got, and settle lets the callbacks run.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, friend.getString("id"), callback(v -> got[0] = v));
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, friend.getString("id"), callback(v -> got[1] = v));
        settle();
        assertTrue(((Conversation) got[0]).isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, got[1]);

        // Clearing the history asks for a yes in a dialog; only after it is the chat's list empty.
        click(details, R.id.tv_clear_chat_record);
        latestDialog().findViewById(R.id.tv_yes).performClick();
        settle();
        assertEquals(0, chatRows(chat));

        click(details, R.id.tv_copy_friend_password);
        tapInDialog(details.getString(R.string.text_paste_to_friend));
        // The stored invitation text must end with the friend's id, "share:", my id and "###".
        assertTrue(SpUtils.getInstance(details).getString("MyInvitationPassword", "")
                .endsWith(friend.getString("id") + "share:" + me.getString("id") + "###"));

        click(details, R.id.tv_del_friend);
        // The dialog's left button confirms the deletion, which closes both the details screen and
        // the chat.
        tap(((MySpecificDialog) latestDialog()).getTvLeft());
        waitFor(details::isFinishing);
        assertTrue(chat.isFinishing());
        assertEquals(0, post("fans/list", "sessionId", me.getString("sessionId")).getJSONArray("data").length());
    }

    /**
     * Errors are ignored, so a failed call leaves its slot in got null and the assert that reads
     * it fails instead.
     */
    private static <T> RongIMClient.ResultCallback<T> callback(Consumer<T> onSuccess) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                onSuccess.accept(t);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
    }

    @Test
    public void anExpiredTimedClearEmptiesTheChatWhenItOpensAndSwitchesItselfOff() throws Exception {
        JSONObject me = loggedIn("13900000211"), friend = friendOf(me, "13900000212");
        // A timeType of 1 with an expiration in the past makes the timed clear already due when
        // the chat opens.
        post("fans/setRemark", "sessionId", me.getString("sessionId"), "byUserId", friend.getString("id"),
                "timeType", "1", "expirationTime", "2000-01-01 00:00:00");
        PrivateChatAct chat = chatFromList(me, friend, "过期的话");
        // Both effects are awaited together: the chat's rows emptied and the server's timeType
        // reset to 0.
        waitFor(() -> chatRows(chat) == 0 && unchecked(() -> fansList(me, friend).getInt("timeType")) == 0);
        assertEquals(0, chatRows(chat));
        sendText(chat, "新的话");
        settle();
        // Two minutes on the clock with the timed clear off must not remove the new message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, chatRows(chat));
    }

    /** Types the query and presses the keyboard's search key. */
    private static void search(Activity a, String query) {
        // type fills the box; the search itself runs only on the search key that follows.
        type(a, R.id.edt_search, query);
        ((EditText) a.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsMessagesAndContactsOrSaysNothingWasFound() throws Exception {
        JSONObject me = loggedIn("13900000191"), friend = friendOf(me, "13900000192");
        deliver(friend, me, "RC:TxtMsg", "{\"content\":\"周末去爬山吗\"}");
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> withText(root(main), "周末去爬山吗") != null);
        click(main, R.id.ll_search);
        SearchAct search = launch(SearchAct.class, nextStarted(main));
        search(search, "爬山");
        tapText(search, "周末去爬山吗");
        // The clock moves on a second so work posted with a delay after the tap runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(friend.getString("id"), nextStarted(search).getData().getQueryParameter("targetId"));

        // Searching by the friend's "no" finds exactly one contact and no messages.
        search(search, friend.getString("no"));
        RecyclerView contacts = search.findViewById(R.id.recyclerView_contact);
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        assertNotNull(withText(root(search), friend.optString("nick")));
        assertNull(withText(root(search), "周末去爬山吗"));
        search(search, "没有这句");
        // A query that matches nothing shows the empty-result view.
        waitFor(() -> search.findViewById(R.id.ll_not_result).isShown());
        assertTrue(search.findViewById(R.id.ll_not_result).isShown());

        // The chat's settings search only that chat's history.
        PrivateChatDetailsAct details = launch(PrivateChatDetailsAct.class, new Intent().putExtra("userId", friend.getLong("id")));
        click(details, R.id.tv_search);
        SearchAct history = launch(SearchAct.class, nextStarted(details));
        search(history, "周末");
        waitFor(() -> withText(root(history), "周末去爬山吗") != null);
        assertNotNull(withText(root(history), "周末去爬山吗"));
    }

    @Test
    public void aReportReachesTheServerAndBlockingOpensTheBlacklistDetails() throws Exception {
        JSONObject me = loggedIn("13900000201"), friend = friendOf(me, "13900000202");
        PrivateChatDetailsAct details = launch(PrivateChatDetailsAct.class, new Intent().putExtra("userId", friend.getLong("id")));
        click(details, R.id.tv_report_complaints);
        PrivateReportAct reasons = launch(PrivateReportAct.class, nextStarted(details));
        // Reason 2 is picked; the report sent must carry that reason's text.
        click(reasons, R.id.tv_report2);
        PrivateReportNextAct next = launch(PrivateReportNextAct.class, nextStarted(reasons));
        click(next, R.id.tv_to_report);
        GroupReportNextAct form = launch(GroupReportNextAct.class, nextStarted(next));
        type(form, R.id.edit_mobile, "13900000201");
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(form::isFinishing);
        // Committing the form closes the whole report chain, not just the form.
        assertTrue(next.isFinishing() && reasons.isFinishing());
        // The last stored report is the one from this test.
        Map<String, Object> report = server.state.reports.get(server.state.reports.size() - 1);
        assertEquals(friend.getString("id"), report.get("ids"));
        assertEquals(form.getString(R.string.text_report2), report.get("reason"));

        // After reporting, the blacklist entry is used; it opens the blacklist details and leaves
        // one blocked user on the server.
        click(next, R.id.ll_to_black);
        assertEquals(BlackDetailsAct.class.getName(), nextStarted(next).getComponent().getClassName());
        assertEquals(1, post("fans/listBlack", "sessionId", me.getString("sessionId")).getJSONArray("data").length());
    }

    /** The system's media store as a screenshot leaves it: the newest image is a screenshot taken just now. */
    public static final class MediaWithScreenshot extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The values are matched by position to the caller's projection: a path under a
            // Screenshots folder, the time in milliseconds, then the same time in seconds.
            MatrixCursor c = new MatrixCursor(projection);
            long now = System.currentTimeMillis();
            c.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_" + now + ".png", now, now / 1000});
            return c;
        }
    }

    @Test
    public void aScreenshotInAGroupThatForbidsThemIsAnnouncedToTheGroup() throws Exception {
        JSONObject me = loggedIn("13900000231"), owner = friendOf(me, "13900000232");
        String sid = owner.getString("sessionId");
        // The owner creates the group with me as a member, then sets isScreenshots to 1, the
        // setting this test treats as forbidding screenshots.
        String group = post("group/create", "sessionId", sid, "name", "周末群", "userIds", me.getString("id")).getString("data");
        post("group/updateManage", "sessionId", sid, "groupId", group, "isScreenshots", "1");
        server.state.deliver(owner.getString("id"), 3, group, "RC:TxtMsg", "{\"content\":\"别截屏\"}");
        // Registering the fake provider under the media store authority makes the chat's
        // screenshot query read the row built above.
        Robolectric.setupContentProvider(MediaWithScreenshot.class, MediaStore.AUTHORITY);
        PrivateChatAct chat = openFromList("别截屏", "周末群(2)");
        // A change on the external images URI is what the chat reacts to before it queries for the
        // newest picture.
        chat.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        settle();
        // The group gets an info notice naming me as the one who took the screenshot.
        assertEquals("“" + me.getString("nick") + "”对聊天会话进行了截屏", waitPulled(owner, "RC:InfoNtf").get(0).getString("message"));
    }
}
