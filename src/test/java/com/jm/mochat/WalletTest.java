/*
 * Runs the app's wallet flows end to end under Robolectric against an in-process server whose
 * state the test seeds and reads directly. Each test logs users in, seeds balances and the pay
 * password 123456 through server.state, and walks from screen to screen by tapping views and
 * launching the intent each tap starts. Payments go through the pay popup's keypad. The test then
 * checks the server balance and the messages queued on the IM relay. Some setups post straight to
 * server endpoints instead of using the UI. Taps that repeat within a second need later() between
 * them, because the app ignores a second tap inside that window.
 */
package com.jm.mochat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jm.api.widget.MySpecificDialog;
import com.jm.mochat.server.Wallet;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.message.act.GroupChatDetailsAct;
import com.jm.mochat.ui.message.act.GroupManagementAct;
import com.jm.mochat.ui.message.act.PayResultAct;
import com.jm.mochat.ui.message.act.PayResultTransferAct;
import com.jm.mochat.ui.message.act.PrivateChatAct;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.ui.message.act.TransferAct;
import com.jm.mochat.ui.message.act.TransferMsgAct;
import com.jm.mochat.ui.mine.act.AddBankCardNumAct;
import com.jm.mochat.ui.mine.act.ChargeMoneyAct;
import com.jm.mochat.ui.mine.act.MyCardListAct;
import com.jm.mochat.ui.mine.act.MyQRcodeAct;
import com.jm.mochat.ui.mine.act.MyWalletAct;
import com.jm.mochat.ui.mine.act.PayManagementAct;
import com.jm.mochat.ui.mine.act.ScanQRcodeAct;
import com.jm.mochat.ui.mine.act.SetPayPswAllAct;
import com.jm.mochat.ui.mine.act.WalletDetailsAct;
import com.jm.mochat.ui.mine.act.WithdrawAct;
import com.jm.mochat.ui.mine.act.WithdrawalsRecordAct;
import com.jm.mochat.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.CheckPrivateRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.SendGroupExclusiveRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.SendGroupRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.SendRedEnvelopeAct;
import com.jm.mochat.utils.PayUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-32 and 62-66: red envelopes, transfers, balance and bills, top-up, withdrawal, Alipay, pay password. */
public class WalletTest extends AppTestBase {
    /** Taps the view and opens the screen it starts, checking that it is the expected one. */
    private <T extends Activity> T next(Activity from, int id, Class<T> type) throws InterruptedException {
        // performClick runs the listener at once, so by the next line the started intent is
        // already recorded for the two-argument overload to pick up.
        from.findViewById(id).performClick();
        return next(from, type);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Comparing the component's class name makes a tap that opens the wrong screen fail here,
        // with both names in the message, rather than later on a bad cast.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent itself, so the extras the app put in it,
        // such as ids and amounts, reach the new screen.
        return launch(type, intent);
    }

    /** Lets the clock pass the app's 1 s double-tap guards. */
    private static void later() {
        // Advances the paused main looper by 1100 ms, 100 ms past the one-second guard, and runs
        // every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Gives the account money and the pay password 123456 on the server, as earlier top-ups and settings would have. */
    private static void fund(JSONObject user, String yuan) {
        // Both puts happen under the state's monitor, the same lock balance() takes, so a reader
        // that also locks never sees the balance without the password.
        synchronized (server.state) {
            // A balance set from "100" has scale 0. Later assertions use BigDecimal.equals, which
            // compares scale too, so they expect the server to return two-place results such as
            // 91.12 or 49.00.
            server.state.balances.put(user.optInt("id"), new BigDecimal(yuan));
            server.state.payPasswords.put(user.optInt("id"), "123456");
        }
    }

    private static BigDecimal balance(JSONObject user) {
        synchronized (server.state) {
            // An account never funded reads as BigDecimal.ZERO, whose scale is 0. That is why the
            // top-up test checks signum() and not equality with 0.00.
            return server.state.balances.getOrDefault(user.optInt("id"), BigDecimal.ZERO);
        }
    }

    private static String sid(JSONObject user) throws Exception {
        return user.getString("sessionId");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The contents of the messages of this kind queued for the user on the IM relay. */
    private static List<JSONObject> received(JSONObject user, String objectName) throws Exception {
        // "after" 0 pulls the whole queue from its start, so every call returns all earlier
        // messages again. Callers pick get(0) for the first message or the last element for the
        // newest.
        JSONArray all = post("im/pull", "token", user.getString("token"), "after", "0").getJSONArray("data");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (objectName.equals(all.getJSONObject(i).getString("objectName"))) {
                // Each message's content is Base64 of UTF-8 JSON. Malformed Base64 makes decode
                // throw IllegalArgumentException, which fails the test.
                byte[] json = java.util.Base64.getDecoder().decode(all.getJSONObject(i).getString("content"));
                out.add(new JSONObject(new String(json, "UTF-8")));
            }
        }
        return out;
    }

    /** A group the owner makes with the others, who become his friends first. */
    private static String group(JSONObject owner, JSONObject... others) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (JSONObject o : others) {
            befriend(owner, o);
            // Ids are joined with commas and no leading separator, so others with ids 12 and 13
            // give "12,13". The owner is not listed himself, yet the group tests later wait for a
            // member count containing 3.
            ids.append(ids.length() == 0 ? "" : ",").append(o.getInt("id"));
        }
        // The reply's "data" is the new group's id as a string. Callers pass it to chat() and
        // parse it to a long for the group details screen.
        return post("group/create", "sessionId", sid(owner), "name", "红包群", "userIds", ids.toString()).getString("data");
    }

    /** Opens my conversation (private with the other user, or the group) from the list, after the other wrote in it. */
    private PrivateChatAct chat(JSONObject me, JSONObject other, String groupId) throws Exception {
        // Conversation type 1 is private, with me as the target; type 3 is the group, with its id
        // as the target. The sender is always the other user, so the conversation shows up in my
        // list with the text the next line waits for.
        server.state.deliver(other.getString("id"), groupId == null ? 1 : 3, groupId == null ? me.getString("id") : groupId,
                "RC:TxtMsg", "{\"content\":\"在吗\"}");
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> withText(main.getWindow().getDecorView(), "在吗") != null);
        // The conversation container's first child is taken as its list, and position 0 is
        // clicked, so the conversation just written to must be at the top.
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.fl_conversation_list)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The row click starts the chat screen, and launching it with that intent carries the
        // conversation's target over.
        PrivateChatAct chat = launch(PrivateChatAct.class, nextStarted(main));
        settle();
        return chat;
    }

    /** Opens the chat's "+" board and taps the plugin with this title. */
    private static void plugin(Activity chat, String title) {
        View root = chat.getWindow().getDecorView();
        // The plugin titles are looked up only after the "+" tap. If a title is not found,
        // withText returns null and the click throws a NullPointerException.
        withText(root, "+").performClick();
        withText(root, title).performClick();
    }

    /** Taps the view showing the text (waiting for it), or the nearest parent that listens for clicks (a message bubble). */
    private static void tap(View root, String text) throws InterruptedException {
        waitFor(() -> withText(root, text) != null);
        // The text is often a plain TextView inside a bubble, so the loop below climbs to the
        // first ancestor with a click listener. If none has one, the climb reaches the decor view,
        // whose parent is not a View, and the cast throws ClassCastException.
        View v = withText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Types the pay password on the PayWindow's keypad once it shows. */
    /** Enters the password into the pay window and returns that window. */
    private static PopupWindow payWith(String password) throws InterruptedException {
        // A one-element array lets the lambda store the window it finds, because a captured local
        // must be effectively final.
        PopupWindow[] window = new PopupWindow[1];
        // Waits for the application's most recently created popup to exist and to be showing,
        // since the pay window appears only after the submit tap's request returns.
        waitFor(() -> (window[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && window[0].isShowing());
        // Each character is tapped as the keypad key labelled with it, so "123456" makes six taps.
        // A character with no key gives a null view and a NullPointerException.
        for (char c : password.toCharArray()) withText(window[0].getContentView(), String.valueOf(c)).performClick();
        settle();
        // The window is returned even after payment, so a caller can still read views in it, such
        // as the amount charged.
        return window[0];
    }

    /** The "me" tab of the main screen, then 钱包. */
    private MyWalletAct wallet() throws InterruptedException {
        // The fourth child of the tab bar is taken as the "me" tab. The wallet entry tapped next
        // is looked up only after switching to it.
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        settle();
        return next(main, R.id.tv_wallet, MyWalletAct.class);
    }

    private static Dialog shownDialog() throws InterruptedException {
        // The wait checks both that a dialog exists and that it is showing, because the latest
        // dialog can be one left over from an earlier step that is already dismissed.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        return latestDialog();
    }

    private static JSONObject sendRed(JSONObject from, String path, String... params) throws Exception {
        // Four slots are reserved ahead of the caller's key/value pairs for the session and the
        // password fund() sets. Six params make an array of 10. The params must come in pairs.
        String[] all = new String[params.length + 4];
        all[0] = "sessionId";
        all[1] = sid(from);
        all[2] = "payPwd";
        all[3] = "123456";
        System.arraycopy(params, 0, all, 4, params.length);
        return post(path, all);
    }

    private static JSONObject grab(JSONObject user, String path, String redId) throws Exception {
        return post(path, "sessionId", sid(user), "redId", redId);
    }

    /**
     * Funded with 100, the screen shows 100.00, and sending 8.88 leaves 100 − 8.88 = 91.12 on the
     * server. The friend's queue gets an envelope message whose name is the typed greeting, and my
     * chat then shows the bubble with that greeting.
     */
    @Test
    public void sendARedEnvelopeInAPrivateChat() throws Exception {
        JSONObject me = loggedIn("13700000001"), friend = register("13700000002", "123456");
        befriend(me, friend);
        fund(me, "100");
        PrivateChatAct chat = chat(me, friend, null);
        plugin(chat, "红包");
        SendRedEnvelopeAct send = next(chat, SendRedEnvelopeAct.class);
        // The balance label fills in asynchronously, and it shows the funded 100 with two
        // decimals.
        waitFor(() -> "100.00".equals(text(send, R.id.tv_balance)));
        type(send, R.id.edit_money, "8.88");
        type(send, R.id.edit_name, "生日快乐");
        send.findViewById(R.id.btn_submit).performClick();
        payWith("123456");
        waitFor(send::isFinishing);
        assertTrue(send.isFinishing());
        assertEquals(new BigDecimal("91.12"), balance(me));
        assertEquals("生日快乐", received(friend, "XP:RedMsg").get(0).getString("name"));
        View root = chat.getWindow().getDecorView();
        waitFor(() -> withText(root, "生日快乐") != null);
        assertNotNull(withText(root, "普通红包"));
    }

    /**
     * Three members share the group. Two envelopes of 0.50 each cost 1.00, leaving 50 − 1.00 =
     * 49.00. The server reports this form as mode 0, and b's direct grab receives exactly one 0.50
     * share.
     */
    @Test
    public void sendANormalRedEnvelopeInAGroup() throws Exception {
        JSONObject me = loggedIn("13700000011"), a = register("13700000012", "123456"), b = register("13700000013", "123456");
        String groupId = group(me, a, b);
        fund(me, "50");
        PrivateChatAct chat = chat(me, a, groupId);
        plugin(chat, "红包");
        tap(shownDialog().getWindow().getDecorView(), "手气或普通红包");
        SendGroupRedEnvelopeAct send = next(chat, SendGroupRedEnvelopeAct.class);
        waitFor(() -> text(send, R.id.tv_group_num).contains("3"));
        // This tap switches the form to the per-envelope amount. The next lines prove it: count 2
        // with amount 0.50 shows a total of 1.00.
        send.findViewById(R.id.tv_tip2).performClick();
        settle();
        type(send, R.id.edit_num, "2");
        type(send, R.id.edit_money, "0.50");
        assertEquals("1.00", text(send, R.id.tv_money));
        send.findViewById(R.id.btn_submit).performClick();
        // The pay window asks for the whole charge, count × amount, not one envelope's amount.
        assertEquals("1.00", ((TextView) payWith("123456").getContentView().findViewById(R.id.tv_money)).getText().toString());
        waitFor(send::isFinishing);
        assertEquals(new BigDecimal("49.00"), balance(me));
        JSONObject red = received(a, "XP:RedMsg").get(0);
        assertEquals(0, red.getInt("mode"));
        // The delta of 0 asks for an exact 0.5, which a double holds without rounding.
        assertEquals(0.5, grab(b, "red/receiptFromGroup", red.getString("redId")).getJSONObject("data").getDouble("money"), 0);
        later();
        tap(chat.getWindow().getDecorView(), "领取红包");
        shownDialog().findViewById(R.id.tv_record).performClick();
        CheckGroupRedEnvelopeAct check = next(chat, CheckGroupRedEnvelopeAct.class);
        waitFor(() -> text(check, R.id.tv_msg).length() > 0);
        // One of the two shares is still unclaimed at this point, and the end marker is expected
        // to stay hidden.
        assertFalse(check.findViewById(R.id.tv_end).isShown());
    }

    /**
     * Only b is picked as the receiver, so the count fills in as 1 and the charge is the typed 2,
     * leaving 48.00. The message lists just b's id. a's grab is refused with the server's text,
     * and b's succeeds with code 1.
     */
    @Test
    public void sendAnExclusiveRedEnvelopeInAGroup() throws Exception {
        JSONObject me = loggedIn("13700000021"), a = register("13700000022", "123456"), b = register("13700000023", "123456");
        String groupId = group(me, a, b);
        fund(me, "50");
        PrivateChatAct chat = chat(me, a, groupId);
        plugin(chat, "红包");
        tap(shownDialog().getWindow().getDecorView(), "定向红包");
        SendGroupExclusiveRedEnvelopeAct send = next(chat, SendGroupExclusiveRedEnvelopeAct.class);
        waitFor(() -> text(send, R.id.tv_group_num).contains("3"));
        SelectUsersAct select = next(send, R.id.ll_add, SelectUsersAct.class);
        tap(select.getWindow().getDecorView(), b.getString("nick"));
        // The receiver tap and the confirm tap would otherwise land within the same second, and
        // the guard would drop the confirm.
        later();
        select.getRightTextView().performClick();
        // The edited count is read back from the send screen, which shows the number picked once
        // the picker finishes.
        waitFor(() -> "1".equals(text(send, R.id.edit_num)));
        type(send, R.id.edit_money, "2");
        send.findViewById(R.id.btn_submit).performClick();
        payWith("123456");
        waitFor(send::isFinishing);
        assertEquals(new BigDecimal("48.00"), balance(me));
        JSONObject red = received(a, "XP:RedMsg").get(0);
        // With one receiver, the userIds field is exactly that user's id string, with no
        // separator.
        assertEquals(b.getString("id"), red.getString("userIds"));
        assertEquals("这是定向红包，你不在领取名单中", grab(a, "red/receiptFromGroup", red.getString("redId")).getString("desc"));
        assertEquals(1, grab(b, "red/receiptFromGroup", red.getString("redId")).getInt("code"));
    }

    /**
     * The friend sends 5 through the API, so my bubble is unopened. Its dialog shows only the open
     * button, without the record link or tip. Opening credits me 5.00 from zero, and the friend is
     * sent a tip message naming me as the receiver.
     */
    @Test
    public void openAndGrabARedEnvelope() throws Exception {
        JSONObject me = loggedIn("13700000031"), friend = register("13700000032", "123456");
        befriend(me, friend);
        fund(friend, "20");
        sendRed(friend, "red/sendToOne", "toUserId", me.getString("id"), "amount", "5", "remark", "恭喜发财");
        PrivateChatAct chat = chat(me, friend, null);
        tap(chat.getWindow().getDecorView(), "领取红包");
        Dialog dialog = shownDialog();
        assertTrue(dialog.findViewById(R.id.iv_open).isShown());
        // Either of the two views showing fails the test, because the two checks are joined with
        // ||.
        assertFalse(dialog.findViewById(R.id.tv_record).isShown() || dialog.findViewById(R.id.tv_tip2).isShown());
        later();
        dialog.findViewById(R.id.iv_open).performClick();
        CheckPrivateRedEnvelopeAct check = next(chat, CheckPrivateRedEnvelopeAct.class);
        waitFor(() -> "5.00".equals(text(check, R.id.tv_receiver_money)));
        assertEquals("5.00", text(check, R.id.tv_receiver_money));
        assertEquals(new BigDecimal("5.00"), balance(me));
        assertEquals(me.getString("id"), received(friend, "XP:RedTipMsg").get(0).getString("receiveUserId"));
        // Both taps go to the same check screen. The wallet link only needs to start the wallet,
        // and the top-right area then opens the records screen, titled for red envelopes, with a
        // line for the envelope just received.
        next(check, R.id.tv_receiver_go_wallet, MyWalletAct.class);
        WalletDetailsAct records = next(check, R.id.right_layout, WalletDetailsAct.class);
        waitFor(() -> withText(records.getWindow().getDecorView(), "领取" + friend.optString("nick") + "的红包") != null);
        assertEquals("红包记录", records.getTitleView().getText().toString());
        assertTrue(records.findViewById(R.id.view_red_packet).isShown());

        // The server holds no envelope with this id. The screen answers with a toast and leaves
        // the receiver block hidden.
        CheckPrivateRedEnvelopeAct missing = launch(CheckPrivateRedEnvelopeAct.class, new Intent().putExtra("redId", "404"));
        waitFor(() -> "红包不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(missing.findViewById(R.id.ll_receiver_parent).isShown());
    }

    /**
     * The owner picks a from the group management's exemption list. An envelope of 2 in two
     * shares, sent through the API, is then refused to a with the exemption message and granted to
     * b with code 1.
     */
    @Test
    public void exemptAMemberFromRedEnvelopes() throws Exception {
        JSONObject me = loggedIn("13700000041"), a = register("13700000042", "123456"), b = register("13700000043", "123456");
        String groupId = group(me, a, b);
        GroupChatDetailsAct details = launch(GroupChatDetailsAct.class, new Intent().putExtra("groupId", Long.parseLong(groupId)));
        waitFor(() -> text(details, R.id.tv_id).equals(groupId));
        GroupManagementAct manage = next(details, R.id.tv_group_management, GroupManagementAct.class);
        SelectUsersAct select = next(manage, R.id.tv_no_red_pack, SelectUsersAct.class);
        tap(select.getWindow().getDecorView(), a.getString("nick"));
        later();
        // The confirm tap follows later(), since the member tap just before it is within the
        // guard.
        select.getRightTextView().performClick();
        waitFor(select::isFinishing);
        fund(me, "10");
        // The send reply carries the new envelope's id under data.redId, and both grabs use that
        // id.
        String redId = sendRed(me, "red/sendToGroup", "groupId", groupId, "amount", "2", "mode", "1", "num", "2", "remark", "")
                .getJSONObject("data").getString("redId");
        assertEquals("你已被禁止领取本群红包", grab(a, "red/receiptFromGroup", redId).getString("desc"));
        assertEquals(1, grab(b, "red/receiptFromGroup", redId).getInt("code"));
    }

    /**
     * 12.5 is typed and charged as 12.50, leaving 100 − 12.50 = 87.50. The remark set in the
     * dialog travels in the friend's transfer message, which carries status 1 at sending.
     */
    @Test
    public void transferMoneyToAFriend() throws Exception {
        JSONObject me = loggedIn("13700000051"), friend = register("13700000052", "123456");
        befriend(me, friend);
        fund(me, "100");
        PrivateChatAct chat = chat(me, friend, null);
        plugin(chat, "转账");
        TransferAct transfer = next(chat, TransferAct.class);
        waitFor(() -> text(transfer, R.id.tv_name).equals(friend.optString("nick")));
        type(transfer, R.id.et_num, "12.5");
        transfer.findViewById(R.id.tv_mark).performClick();
        MySpecificDialog remark = (MySpecificDialog) shownDialog();
        ((TextView) remark.findViewById(R.id.edit_remark)).setText("房租");
        // The remark is set with setText on the dialog's field because type() takes an activity,
        // and this field lives in the dialog.
        remark.getTvLeft().performClick();
        transfer.findViewById(R.id.btn_submit).performClick();
        payWith("123456");
        PayResultTransferAct result = next(transfer, PayResultTransferAct.class);
        assertEquals("12.50", text(result, R.id.tv_money));
        assertEquals(new BigDecimal("87.50"), balance(me));
        JSONObject message = received(friend, "XP:TransferMsg").get(0);
        assertEquals("房租", message.getString("remark"));
        assertEquals(1, message.getInt("status"));
    }

    /**
     * My receive code is read from the QR image and matched against the payCode the server reports
     * for me. Scanning the shop's code then opens a transfer to the shop: 30 − 9.9 leaves 20.10,
     * and the shop goes from nothing to 9.90.
     */
    @Test
    public void faceToFaceTransferByTheReceiveCode() throws Exception {
        JSONObject me = loggedIn("13700000061"), shop = register("13700000062", "123456");
        fund(me, "30");
        // The third child of the tab bar holds both the pay-code entry and the scan entry tapped
        // below.
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        settle();
        MyQRcodeAct code = next(main, R.id.tv_pay_code, MyQRcodeAct.class);
        waitFor(() -> ((ImageView) code.findViewById(R.id.iv_QRCode)).getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_QRCode)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with a stride equal to the width. That is the ARGB
        // layout RGBLuminanceSource expects for the same width and height.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the image into black and white for the reader. If no code is
        // found, decode throws NotFoundException and fails the test.
        String shown = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        String mine = post("balance/info", "sessionId", sid(me)).getJSONObject("data").getString("payCode");
        // The shown text is a fixed prefix followed by the payCode, and the scan below is fed a
        // string built the same way.
        assertEquals("mochatzhuanzhangNo=" + mine, shown);

        String theirs = post("balance/info", "sessionId", sid(shop)).getJSONObject("data").getString("payCode");
        ScanQRcodeAct scan = next(main, R.id.tv_scan, ScanQRcodeAct.class);
        // The scan callback is called directly with the shop's string, so no camera frame is
        // needed. The callback starts the transfer screen picked up next.
        scan.onScanQRCodeSuccess("mochatzhuanzhangNo=" + theirs);
        TransferAct transfer = next(scan, TransferAct.class);
        waitFor(() -> text(transfer, R.id.tv_name).equals(shop.optString("nick")));
        type(transfer, R.id.et_num, "9.9");
        transfer.findViewById(R.id.btn_submit).performClick();
        payWith("123456");
        next(transfer, PayResultTransferAct.class);
        assertEquals(new BigDecimal("20.10"), balance(me));
        assertEquals(new BigDecimal("9.90"), balance(shop));
    }

    /**
     * The friend's 20 arrives through the API. Tapping its bubble offers confirm and not the check
     * link. Confirming credits 20.00, and the newest transfer message sent back to the friend
     * carries status 2. A second tap finds the screen swapped to the check link, which opens the
     * wallet.
     */
    @Test
    public void receiveATransfer() throws Exception {
        JSONObject me = loggedIn("13700000071"), friend = register("13700000072", "123456");
        befriend(me, friend);
        fund(friend, "50");
        post("transfer/sendToOne", "sessionId", sid(friend), "payPwd", "123456", "toUserId", me.getString("id"), "amount", "20", "remark", "");
        PrivateChatAct chat = chat(me, friend, null);
        View root = chat.getWindow().getDecorView();
        tap(root, "20.00");
        TransferMsgAct message = next(chat, TransferMsgAct.class);
        waitFor(() -> message.findViewById(R.id.btn_confirm).isShown());
        assertFalse(message.findViewById(R.id.tv_check_money).isShown());
        message.findViewById(R.id.btn_confirm).performClick();
        waitFor(message::isFinishing);
        assertEquals(new BigDecimal("20.00"), balance(me));
        List<JSONObject> sent = received(friend, "XP:TransferMsg");
        // The queue holds every message sent so far, so the status update is read from its last
        // element.
        assertEquals(2, sent.get(sent.size() - 1).getInt("status"));

        // The bubble is tapped again on the same chat screen, so the guard interval must pass
        // first.
        later();
        tap(root, "20.00");
        TransferMsgAct again = next(chat, TransferMsgAct.class);
        waitFor(() -> again.findViewById(R.id.tv_check_money).isShown());
        assertFalse(again.findViewById(R.id.btn_confirm).isShown());
        next(again, R.id.tv_check_money, MyWalletAct.class);
    }

    @Test
    public void viewTheBalanceAndBills() throws Exception {
        JSONObject me = loggedIn("13700000081"), friend = register("13700000082", "123456");
        befriend(me, friend);
        fund(friend, "100");
        // Funding with 0 leaves the balance empty but sets the pay password, which the envelope
        // sent below needs.
        fund(me, "0");
        String id = post("transfer/sendToOne", "sessionId", sid(friend), "payPwd", "123456", "toUserId", me.getString("id"),
                "amount", "30", "remark", "").getJSONObject("data").getString("transferId");
        post("transfer/receipt", "sessionId", sid(me), "transferId", id);
        sendRed(me, "red/sendToOne", "toUserId", friend.getString("id"), "amount", "5", "remark", "");
        MyWalletAct wallet = wallet();
        // contains() lets the wait pass before the exact label, with its currency sign, is
        // asserted.
        waitFor(() -> text(wallet, R.id.tv_smallChange).contains("25.00"));
        assertEquals("¥25.00", text(wallet, R.id.tv_smallChange));
        WalletDetailsAct details = next(wallet, R.id.tv_wallet_details, WalletDetailsAct.class);
        View root = details.getWindow().getDecorView();
        String received = "收到" + friend.getString("nick") + "的转账";
        waitFor(() -> withText(root, "发红包") != null);
        assertNotNull(withText(root, received));
        // The bill totals are shown with one decimal place, unlike the two-place balance labels.
        assertEquals("30.0", text(details, R.id.tv_income));
        assertEquals("5.0", text(details, R.id.tv_expend));

        // The top-right text opens the filter dialog. Choosing spending and confirming reloads the
        // list.
        details.getRightTextView().performClick();
        Dialog filter = shownDialog();
        filter.findViewById(R.id.btn_expenditure).performClick();
        filter.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> withText(root, received) == null);
        assertNotNull(withText(root, "发红包"));
    }

    /**
     * Without a payment result, the confirm leads to the result screen showing failure. After
     * PayUtil is told the next payment is PAID, a second confirm, past the guard, finishes the
     * top-up screen with a success toast.
     */
    @Test
    public void topUpByWeChatAnswersUnpaidUnlessThePaymentIsMade() throws Exception {
        loggedIn("13700000091");
        ChargeMoneyAct charge = next(wallet(), R.id.btn_recharge, ChargeMoneyAct.class);
        type(charge, R.id.edit_money, "50");
        charge.findViewById(R.id.fl_wechat_pay).performClick();
        later();
        charge.findViewById(R.id.btn_confirm_recharge).performClick();
        PayResultAct failed = next(charge, PayResultAct.class);
        assertEquals("支付不成功", text(failed, R.id.tv_pay_result));

        // The result is set before the tap, so it applies to the payment that tap starts.
        PayUtil.setNextResultForTest(PayUtil.PAID);
        later();
        charge.findViewById(R.id.btn_confirm_recharge).performClick();
        waitFor(charge::isFinishing);
        assertTrue(charge.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An account bound with type 0 serves as the card. A wrong SMS code neither credits nor starts
     * a screen. The right code gets an unpaid reply until Wallet is told the next card payment
     * succeeds, and then 66 is credited as 66.00.
     */
    @Test
    public void topUpByTheBoundCardNeedsTheSmsCode() throws Exception {
        JSONObject me = loggedIn("13700000101");
        post("account/updateAlipay", "sessionId", sid(me), "alipay", "me@example.com", "name", "张三", "phoneNo", "13700000109", "type", "0");
        ChargeMoneyAct charge = next(wallet(), R.id.btn_recharge, ChargeMoneyAct.class);
        type(charge, R.id.edit_money, "66");
        MyCardListAct cards = next(charge, R.id.fl_union_pay, MyCardListAct.class);
        tap(cards.getWindow().getDecorView(), "me@example.com");
        assertTrue(cards.isFinishing());
        later();
        charge.findViewById(R.id.btn_confirm_recharge).performClick();
        // The loading dialog shows first; the code dialog only once the card order's reply is in.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.edit_msg) != null);
        Dialog code = latestDialog();
        // The server's latest code for the bound phone is the right one. The wrong one is chosen
        // so it can never match: 111111 if the real code is 000000, otherwise 000000.
        String sms = server.lastCode("13700000109");
        ((TextView) code.findViewById(R.id.edit_msg)).setText(sms.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.btn_confirm).performClick();
        // The wait ends when some other dialog replaces the code dialog as the latest.
        waitFor(() -> latestDialog() != code);
        assertEquals(0, balance(me).signum());
        // A null next activity shows that the refused code started no result screen.
        assertNull(shadowOf(charge).getNextStartedActivity());

        // The right code: the card payment (a billing stand-in) answers unpaid until the test's own call makes it pay.
        later();
        charge.findViewById(R.id.btn_confirm_recharge).performClick();
        // The same code dialog object is shown again for each try, so waiting on that instance is
        // enough.
        waitFor(() -> code.isShowing());
        ((TextView) code.findViewById(R.id.edit_msg)).setText(server.lastCode("13700000109"));
        code.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> latestDialog() != code);
        // An unpaid card reply is reported in a message dialog, not on the result screen.
        assertEquals("支付不成功", ((MySpecificDialog) latestDialog()).getTvMessage().getText().toString());
        assertEquals(0, balance(me).signum());

        // The flag covers the next card payment, the one the following confirm starts.
        Wallet.setNextCardResultForTest(true);
        later();
        charge.findViewById(R.id.btn_confirm_recharge).performClick();
        waitFor(() -> code.isShowing());
        ((TextView) code.findViewById(R.id.edit_msg)).setText(server.lastCode("13700000109"));
        code.findViewById(R.id.btn_confirm).performClick();
        PayResultAct result = next(charge, PayResultAct.class);
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        assertEquals(new BigDecimal("66.00"), balance(me));
    }

    /**
     * The withdrawal screen shows the bound account. Withdrawing 20 from 100 leaves 80.00 on the
     * server and on the wallet label, and the record list shows the request as pending.
     */
    @Test
    public void withdrawToTheBoundAlipayAccount() throws Exception {
        JSONObject me = loggedIn("13700000111");
        fund(me, "100");
        post("account/updateAlipay", "sessionId", sid(me), "alipay", "pay@example.com", "name", "李四", "phoneNo", "13700000119", "type", "0");
        MyWalletAct wallet = wallet();
        WithdrawAct withdraw = next(wallet, R.id.btn_withdraw, WithdrawAct.class);
        assertEquals("pay@example.com", text(withdraw, R.id.tv_bank_name));
        type(withdraw, R.id.edit_money, "20");
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        payWith("123456");
        waitFor(() -> "申请提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("80.00"), balance(me));
        // The wallet screen is still open below, and its label is waited on until it refreshes to
        // the new balance.
        waitFor(() -> text(wallet, R.id.tv_smallChange).equals("80.00"));
        assertEquals("80.00", text(wallet, R.id.tv_smallChange));

        // The record list opens from the withdrawal screen's top-right text, not from the wallet.
        withdraw.getRightTextView().performClick();
        WithdrawalsRecordAct record = next(withdraw, WithdrawalsRecordAct.class);
        View root = record.getWindow().getDecorView();
        waitFor(() -> withText(root, "pay@example.com") != null);
        assertNotNull(withText(root, "待完成"));
    }

    /**
     * The bind button is usable only once the card list has loaded. After the account is
     * submitted, the server returns it, and a reopened list shows it with the button relabelled
     * for changing it.
     */
    @Test
    public void bindAnAlipayAccount() throws Exception {
        JSONObject me = loggedIn("13700000121");
        MyWalletAct wallet = wallet();
        MyCardListAct cards = next(wallet, R.id.ll_my_back, MyCardListAct.class);
        // The wait ends when the button is enabled; tapping it before then would start no screen.
        waitFor(() -> cards.findViewById(R.id.btn_get_code).isEnabled());
        AddBankCardNumAct add = next(cards, R.id.btn_get_code, AddBankCardNumAct.class);
        type(add, R.id.edit_alipay_account, "wang@example.com");
        type(add, R.id.edit_alipay_name, "王五");
        type(add, R.id.edit_alipay_phone, "13700000129");
        add.findViewById(R.id.btn_next).performClick();
        waitFor(add::isFinishing);
        assertEquals("wang@example.com", post("account/expand/getAlipayInfo", "sessionId", sid(me))
                .getJSONObject("data").getString("alipay"));
        MyCardListAct again = next(wallet, R.id.ll_my_back, MyCardListAct.class);
        waitFor(() -> withText(again.getWindow().getDecorView(), "wang@example.com") != null);
        // The same button now offers to change the bound account instead of adding one.
        assertEquals("修改支付宝", text(again, R.id.btn_get_code));
    }

    /**
     * At first only the create entry shows. A wrong code gets the error toast and keeps the screen
     * open. The right code, typed after the guard interval, sets the password, and the management
     * screen then shows only the change entry.
     */
    @Test
    public void setThePayPasswordWithTheSmsCode() throws Exception {
        JSONObject me = loggedIn("13700000131");
        PayManagementAct manage = next(wallet(), R.id.ll_more, PayManagementAct.class);
        waitFor(() -> !manage.findViewById(R.id.tv_change_pay_psw).isShown());
        assertTrue(manage.findViewById(R.id.tv_create_pay_psw).isShown());
        SetPayPswAllAct set = next(manage, R.id.tv_create_pay_psw, SetPayPswAllAct.class);
        // The code from before the request is kept so the wait below ends only when a new code has
        // been issued. Objects.equals also handles null, if no code was ever sent.
        String old = server.lastCode("13700000131");
        set.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> !Objects.equals(old, server.lastCode("13700000131")));
        String sms = server.lastCode("13700000131");
        // The same never-matching choice as in the card top-up: 111111 if the real code is 000000,
        // otherwise 000000.
        type(set, R.id.edit_code, sms.equals("000000") ? "111111" : "000000");
        type(set, R.id.edit_psw, "654321");
        type(set, R.id.edit_psw2, "654321");
        set.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
        // The second submit follows the first within the guard interval, so the clock moves on
        // before retyping.
        later();
        type(set, R.id.edit_code, sms);
        set.findViewById(R.id.btn_submit).performClick();
        waitFor(set::isFinishing);
        assertTrue(post("balance/isSetPayPsw", "sessionId", sid(me)).getBoolean("data"));
        PayManagementAct after = next(wallet(), R.id.ll_more, PayManagementAct.class);
        waitFor(() -> !after.findViewById(R.id.tv_create_pay_psw).isShown());
        assertTrue(after.findViewById(R.id.tv_change_pay_psw).isShown());
    }

    /**
     * The user was never funded, so no pay password exists. Submitting a transfer brings up the
     * dialog asking to set one instead of the pay window.
     */
    @Test
    public void sendingWithoutAPayPasswordAsksToSetOne() throws Exception {
        JSONObject me = loggedIn("13700000141"), friend = register("13700000142", "123456");
        befriend(me, friend);
        PrivateChatAct chat = chat(me, friend, null);
        plugin(chat, "转账");
        TransferAct transfer = next(chat, TransferAct.class);
        type(transfer, R.id.et_num, "1");
        transfer.findViewById(R.id.btn_submit).performClick();
        MySpecificDialog ask = (MySpecificDialog) shownDialog();
        assertEquals("你未设置支付密码，请前往设置", ask.getTvMessage().getText().toString());
        ask.getTvLeft().performClick();
        // The dialog's left button starts the password-setting screen, and only its intent is
        // checked, without launching it.
        assertEquals(SetPayPswAllAct.class.getName(), nextStarted(transfer).getComponent().getClassName());
    }
}
