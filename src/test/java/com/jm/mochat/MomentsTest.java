/*
 * Runs the moments screens end to end under Robolectric. Each test first sets up users,
 * friendships, posts, likes and follows by calling server endpoints directly with post. It then
 * moves through the activities by clicking views and launching the intent each click started.
 * Finally it checks both what the screens show and what the endpoints report back. Screens load
 * asynchronously, so each check that waits on a response calls waitFor with the condition and then
 * asserts it again, which turns a timeout into a named failure. The h1600dp qualifier gives a tall
 * screen, so several feed rows are laid out at once.
 */
package com.jm.mochat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.widget.MySpecificDialog;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.ui.circle.act.CircleOfFriendsAct;
import com.jm.mochat.ui.circle.act.DynamicsInfoAct;
import com.jm.mochat.ui.circle.act.ReleasePreviewAct;
import com.jm.mochat.ui.common.act.DynamicMasterInfoAct;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.MoreAct;
import com.jm.mochat.ui.common.act.MyFansAct;
import com.jm.mochat.ui.common.act.MyFollowAct;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.mine.act.FriendPhotoAct;
import com.jm.mochat.ui.mine.act.MsgAct;
import com.jm.mochat.ui.mine.act.MyPhotoAct;
import com.jm.mochat.ui.mine.act.SetBgAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 50-57: moments feed, posting, likes and comments, albums, notifications, following, privacy. */
@Config(qualifiers = "h1600dp")
public class MomentsTest extends AppTestBase {

    /**
     * Every endpoint call in these tests authenticates with the session id carried in the user
     * object that loggedIn or register returned.
     */
    private static String sid(JSONObject user) throws Exception {
        return user.getString("sessionId");
    }

    /** A text post by user; returns its id. */
    private static long publish(JSONObject user, String content) throws Exception {
        // Takes entry 0 of topic/pageMy as the id of the post just made, so this relies on that
        // list putting the newest post first.
        assertEquals(1, post("topic/publish", "sessionId", sid(user), "content", content).getInt("code"));
        return post("topic/pageMy", "sessionId", sid(user)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getLong("id");
    }

    /**
     * Puts the session pair in front of the extra key-value pairs. For example,
     * list("topic/pageOnes", friend, "fansId", "7") sends ["sessionId", sid, "fansId", "7"], an
     * array of 2 + 2 slots. The extra pairs must come as alternating keys and values.
     */
    private static JSONArray list(String path, JSONObject user, String... more) throws Exception {
        String[] kv = new String[more.length + 2];
        kv[0] = "sessionId";
        kv[1] = sid(user);
        System.arraycopy(more, 0, kv, 2, more.length);
        JSONObject data = post(path, kv).getJSONObject("data");
        // Some endpoints put the list under data.page and others directly under data, so the has
        // check picks whichever object is present.
        return (data.has("page") ? data.getJSONObject("page") : data).getJSONArray("list");
    }

    /**
     * Searches the whole window for a view showing exactly this text; the tests rely on a null
     * result when no such view exists.
     */
    private static View shown(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    /**
     * Gives the view's vertical screen position; a smaller value means the row sits higher, which
     * is how feed order is compared.
     */
    private static int y(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * The assertion uses the text as its message, so a wait that times out reports which text
     * never appeared.
     */
    private static void waitShown(Activity a, String text) throws InterruptedException {
        waitFor(() -> shown(a, text) != null);
        assertNotNull(text, shown(a, text));
    }

    /**
     * Writes a blank 40x30 PNG into the app cache directory; calling it again with the same name
     * overwrites that file.
     */
    private static File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the picker the activity started last with the files, as the system picker would. */
    private static void pick(Activity a, File... files) {
        // Consumes the most recent start-for-result, so this must be called right after the click
        // that opened the picker. At least one file is required, because files[0] is read.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The first file goes into the data URI and every file goes into the clip data, so a
        // single pick yields a one-item clip.
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        result.setClipData(clip);
        // Replies to the intent that was actually started, so the result reaches the activity with
        // the request code it used.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /**
     * The third tab, at index 2, holds the moments entry; settle lets the tab switch finish before
     * tv_circle is clicked.
     */
    private CircleOfFriendsAct openMoments() throws Exception {
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        settle();
        main.findViewById(R.id.tv_circle).performClick();
        return launch(CircleOfFriendsAct.class, nextStarted(main));
    }

    /**
     * Builds the extra that FriendInfoAct is launched with, using an empty avatar so no image has
     * to load.
     */
    private static FriendBean friendBean(JSONObject user) throws Exception {
        FriendBean bean = new FriendBean();
        bean.setAccountId(user.getLong("id"));
        bean.setNick(user.getString("nick"));
        bean.setAvatar("");
        bean.setOpen1(1);
        bean.setOpen2(1);
        return bean;
    }

    @Test
    public void discoverOpensTheFeedOfFriendsAndTheHotList() throws Exception {
        // Each test uses its own block of phone numbers, so the accounts it registers are separate
        // from those of other tests.
        JSONObject me = loggedIn("13800005001"), friend = register("13800005002", "123456"),
                stranger = register("13800005003", "123456");
        befriend(me, friend);
        // Only me and the stranger call setOpenTopic; the checks below then expect the stranger's
        // post in the hot tab but not in the friends feed.
        for (JSONObject open : new JSONObject[]{me, stranger}) post("topic/setOpenTopic", "sessionId", sid(open));
        publish(friend, "好友的动态");
        long mine = publish(me, "我的动态");
        publish(stranger, "陌生人的动态");
        // The stranger's like gives me one unread notice, which sets the badge to 1, and makes my
        // post the most liked one for the hot-list order check.
        post("topic/zan", "sessionId", sid(stranger), "topicId", String.valueOf(mine));
        CircleOfFriendsAct circle = openMoments();
        TextView unread = circle.findViewById(R.id.tv_unread_msg_num);
        waitFor(() -> "1".equals(unread.getText().toString()));
        assertEquals("1", unread.getText().toString());
        waitShown(circle, "好友的动态");
        assertNotNull(shown(circle, "我的动态"));
        assertNull(shown(circle, "陌生人的动态"));

        ViewGroup tabs = circle.findViewById(R.id.recyclerView_content);
        // The second child of recyclerView_content switches the feed to the hot list.
        tabs.getChildAt(1).performClick();
        waitShown(circle, "陌生人的动态");
        assertTrue("most liked first", y(shown(circle, "我的动态")) < y(shown(circle, "陌生人的动态")));
    }

    @Test
    public void postsTextAndPhotosToMoments() throws Exception {
        JSONObject me = loggedIn("13800005011");
        CircleOfFriendsAct circle = openMoments();
        circle.findViewById(R.id.right_layout).performClick();
        latestDialog().findViewById(R.id.tv_text).performClick();
        ReleasePreviewAct text = launch(ReleasePreviewAct.class, nextStarted(circle));
        // Submitting with empty content shows a toast instead of publishing, so the activity stays
        // open.
        text.findViewById(R.id.right_layout).performClick();
        assertEquals("请输入所要发布的内容", ShadowToast.getTextOfLatestToast());
        type(text, R.id.edit_content, "今天天气不错");
        text.findViewById(R.id.right_layout).performClick();
        // The activity finishes only once publishing has gone through, so waiting for isFinishing
        // is the signal that the post exists.
        waitFor(text::isFinishing);
        assertTrue(text.isFinishing());

        circle.findViewById(R.id.right_layout).performClick();
        latestDialog().findViewById(R.id.tv_choose_photo).performClick();
        // Two files are picked, which is why the newest post must carry exactly two images.
        pick(circle, png("a.png"), png("b.png"));
        ReleasePreviewAct photos = launch(ReleasePreviewAct.class, nextStarted(circle));
        type(photos, R.id.edit_content, "两张照片");
        photos.findViewById(R.id.right_layout).performClick();
        waitFor(photos::isFinishing);
        waitShown(circle, "两张照片");
        // topic/page for me includes my own posts with the newest first, so index 0 is the photo
        // post and index 1 is the earlier text post.
        JSONObject newest = list("topic/page", me).getJSONObject(0);
        assertEquals("两张照片", newest.getString("content"));
        assertEquals(2, newest.getJSONArray("images").length());
        assertEquals("今天天气不错", list("topic/page", me).getJSONObject(1).getString("content"));

        // A 64-byte file of zeros stands in for the video, and addFrame registers a frame at time
        // 1 so a thumbnail can be taken from it. The server then stores both a video path and an
        // image path.
        File video = new File(circle.getCacheDir(), "video/clip.mp4");
        video.getParentFile().mkdirs();
        java.nio.file.Files.write(video.toPath(), new byte[64]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        circle.findViewById(R.id.right_layout).performClick();
        latestDialog().findViewById(R.id.tv_choose_photo).performClick();
        pick(circle, video);
        ReleasePreviewAct clip = launch(ReleasePreviewAct.class, nextStarted(circle));
        // No content is typed here, yet the video post still publishes, unlike the text-only case
        // above.
        clip.findViewById(R.id.right_layout).performClick();
        waitFor(clip::isFinishing);
        JSONObject posted = list("topic/page", me).getJSONObject(0);
        assertTrue(posted.getString("video").endsWith(".mp4"));
        assertTrue(posted.getString("image").startsWith("/upload/"));
    }

    @Test
    public void likesCommentsRepliesAndDeletesPosts() throws Exception {
        JSONObject me = loggedIn("13800005021"), friend = register("13800005022", "123456");
        befriend(me, friend);
        long topic = publish(friend, "求点赞");
        // The friend's comment exists before the screen opens, so the detail page has a row to
        // reply to.
        post("topic/talk", "sessionId", sid(friend), "topicId", String.valueOf(topic), "content", "沙发");
        CircleOfFriendsAct circle = openMoments();
        waitShown(circle, "求点赞");
        ((View) shown(circle, "求点赞").getParent()).performClick();
        DynamicsInfoAct info = launch(DynamicsInfoAct.class, nextStarted(circle));
        waitShown(info, "沙发");
        info.findViewById(R.id.iv_zan).performClick();
        TextView zans = info.findViewById(R.id.tv_zan);
        waitFor(() -> "1".equals(zans.getText().toString()));
        assertEquals("1", zans.getText().toString());
        // A second click removes the like, and the counter then shows the 点赞 label instead of a
        // number.
        info.findViewById(R.id.iv_zan).performClick();
        waitFor(() -> "点赞".equals(zans.getText().toString()));
        assertEquals("点赞", zans.getText().toString());
        // A third click likes again, so one like remains when the friend's notices are counted.
        info.findViewById(R.id.iv_zan).performClick();

        ((View) shown(info, "沙发").getParent().getParent()).performClick();
        EditText edit = info.findViewById(R.id.edit_comment);
        assertEquals("回复 " + friend.getString("nick") + " :", edit.getHint().toString());
        edit.setText("说得对");
        // The send action on the keyboard is what submits the comment; there is no button press.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitShown(info, me.getString("nick") + " 回复 " + friend.getString("nick") + "：说得对");
        edit.setText("不错");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitShown(info, "不错");
        JSONArray notices = list("topic/msgs", friend);
        // The remaining like, the reply and the second comment make three notices for the friend,
        // checked by type in the order the endpoint returns them.
        assertEquals(3, notices.length());
        assertEquals(1, notices.getJSONObject(0).getInt("type"));
        assertEquals(2, notices.getJSONObject(1).getInt("type"));
        assertEquals(0, notices.getJSONObject(2).getInt("type"));
        // Deleting someone else's post is refused with this message.
        assertEquals("只能删除自己的动态", post("topic/delete", "sessionId", sid(me), "topicId", String.valueOf(topic)).getString("desc"));

        long mine = publish(me, "删掉这条");
        // Opens the detail page straight from a topicId extra instead of going through the feed.
        DynamicsInfoAct own = launch(DynamicsInfoAct.class, new Intent().putExtra("topicId", mine));
        waitShown(own, "删掉这条");
        own.findViewById(R.id.ll_del).performClick();
        ((MySpecificDialog) latestDialog()).getTvLeft().performClick();
        waitFor(own::isFinishing);
        assertEquals(0, list("topic/pageMy", me).length());
    }

    @Test
    public void myAlbumShowsMyPostsAndChangesTheCover() throws Exception {
        JSONObject me = loggedIn("13800005031");
        publish(me, "相册里的动态");
        CircleOfFriendsAct circle = openMoments();
        // Tapping the header avatar opens my own album.
        circle.findViewById(R.id.iv_head).performClick();
        MyPhotoAct album = launch(MyPhotoAct.class, nextStarted(circle));
        waitShown(album, "相册里的动态");
        album.findViewById(R.id.iv_bg).performClick();
        // Picks the dialog option by its string resource rather than by a view id.
        withText(latestDialog().getWindow().getDecorView(), album.getString(R.string.myphoto_act_dialog_singleline_content)).performClick();
        SetBgAct setBg = launch(SetBgAct.class, nextStarted(album));
        setBg.findViewById(R.id.tv_photo).performClick();
        pick(setBg, png("cover.png"));
        waitFor(setBg::isFinishing);
        assertEquals(setBg.getString(R.string.setbg_act_succeed), ShadowToast.getTextOfLatestToast());
        // The new cover has been uploaded once the wall image path starts with /upload/.
        String wall = post("topic/getWallImg", "sessionId", sid(me)).getString("data");
        assertTrue(wall, wall.startsWith("/upload/"));
    }

    @Test
    public void friendsAlbumFromTheirProfile() throws Exception {
        JSONObject me = loggedIn("13800005041"), friend = register("13800005042", "123456");
        befriend(me, friend);
        publish(friend, "好友相册里的");
        // Opens the friend's profile directly from a bean, with no navigation from the feed.
        FriendInfoAct profile = launch(FriendInfoAct.class, new Intent().putExtra("friendBean", friendBean(friend)));
        profile.findViewById(R.id.tv_user_photo).performClick();
        FriendPhotoAct album = launch(FriendPhotoAct.class, nextStarted(profile));
        waitShown(album, "好友相册里的");
    }

    @Test
    public void notificationsOfLikesAndCommentsCanBeReadAndCleared() throws Exception {
        JSONObject me = loggedIn("13800005051"), friend = register("13800005052", "123456");
        befriend(me, friend);
        long topic = publish(me, "等你评论");
        // One like and one comment from the friend give two unread notices, so the badge should
        // read 2.
        post("topic/zan", "sessionId", sid(friend), "topicId", String.valueOf(topic));
        post("topic/talk", "sessionId", sid(friend), "topicId", String.valueOf(topic), "content", "来了");
        CircleOfFriendsAct circle = openMoments();
        TextView unread = circle.findViewById(R.id.tv_unread_msg_num);
        waitFor(() -> "2".equals(unread.getText().toString()));
        assertEquals("2", unread.getText().toString());
        circle.findViewById(R.id.iv_msg).performClick();
        MsgAct msgs = launch(MsgAct.class, nextStarted(circle));
        waitShown(msgs, "来了");
        // Opening the message list marks all notices as read, so the unread count on the server
        // drops to 0.
        assertEquals(0, post("topic/readNum", "sessionId", sid(me)).getInt("data"));
        msgs.findViewById(R.id.ll_parent).performClick();
        // Tapping a notice starts the detail page for the post it refers to.
        assertEquals(topic, nextStarted(msgs).getLongExtra("topicId", 0));
        msgs.findViewById(R.id.right_layout).performClick();
        // Clearing through the dialog removes the notices both from the screen and from
        // topic/msgs.
        latestDialog().findViewById(R.id.tv_tip).performClick();
        waitFor(() -> shown(msgs, "来了") == null);
        assertNull(shown(msgs, "来了"));
        assertEquals(0, list("topic/msgs", me).length());
    }

    @Test
    public void followsFromTheHotListAndListsFollowingAndFollowers() throws Exception {
        JSONObject me = loggedIn("13800005061"), star = register("13800005062", "123456");
        post("topic/setOpenTopic", "sessionId", sid(star));
        publish(star, "大V的动态");
        post("focus/addOne", "sessionId", sid(star), "byUserId", me.getString("id"));
        CircleOfFriendsAct circle = openMoments();
        ((ViewGroup) circle.findViewById(R.id.recyclerView_content)).getChildAt(1).performClick();
        waitShown(circle, "大V的动态");
        View row = (View) shown(circle, "大V的动态").getParent();
        assertEquals("+关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        row.findViewById(R.id.ll_follow).performClick();
        waitFor(() -> "相互关注".equals(((TextView) row.findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals("相互关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        // The follow count on the moments screen is formatted from a string resource, here with a
        // count of 1.
        waitShown(circle, circle.getString(R.string.circle_act_focus_num, 1));

        circle.findViewById(R.id.tv_focus_num).performClick();
        MyFollowAct following = launch(MyFollowAct.class, nextStarted(circle));
        waitShown(following, star.getString("nick"));
        circle.findViewById(R.id.tv_fans_num).performClick();
        MyFansAct fans = launch(MyFansAct.class, nextStarted(circle));
        waitShown(fans, star.getString("nick"));
        assertNotNull(shown(fans, "相互关注"));
    }

    @Test
    public void unfollowsFromThePostersPage() throws Exception {
        JSONObject me = loggedIn("13800005071"), star = register("13800005072", "123456");
        post("topic/setOpenTopic", "sessionId", sid(star));
        publish(star, "再看看");
        post("focus/addOne", "sessionId", sid(me), "byUserId", star.getString("id"));
        CircleOfFriendsAct circle = openMoments();
        ((ViewGroup) circle.findViewById(R.id.recyclerView_content)).getChildAt(1).performClick();
        waitShown(circle, "再看看");
        ((View) shown(circle, "再看看").getParent()).findViewById(R.id.iv_avatar).performClick();
        DynamicMasterInfoAct page = launch(DynamicMasterInfoAct.class, nextStarted(circle));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.tv_follow)).getText().toString());
        page.findViewById(R.id.tv_follow).performClick();
        // Unfollowing takes a confirm step, selected here by the text of its button.
        withText(latestDialog().getWindow().getDecorView(), page.getString(R.string.msg_act_dialog_confirm)).performClick();
        waitFor(() -> "关注".equals(((TextView) page.findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals(0, list("focus/listMyFocus", me).length());
        // Removing a follow that no longer exists is refused.
        assertEquals("未关注该用户", post("focus/delFocus", "sessionId", sid(me), "byUserId", star.getString("id")).getString("desc"));
        // Following oneself is refused.
        assertEquals("不能关注自己", post("focus/addOne", "sessionId", sid(me), "byUserId", me.getString("id")).getString("desc"));
    }

    @Test
    public void hidesMomentsPerFriendBothWays() throws Exception {
        JSONObject me = loggedIn("13800005081"), friend = register("13800005082", "123456");
        befriend(me, friend);
        publish(me, "只给部分人看");
        publish(friend, "好友的日常");
        CircleOfFriendsAct circle = openMoments();
        waitShown(circle, "好友的日常");
        ((View) shown(circle, "好友的日常").getParent()).findViewById(R.id.iv_avatar).performClick();
        FriendInfoAct profile = launch(FriendInfoAct.class, nextStarted(circle));
        // The profile fills in asynchronously; a non-empty account field shows the data has
        // arrived.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_account)).length() > 0);
        assertEquals("手机号：13800005082", ((TextView) profile.findViewById(R.id.tv_mobile)).getText().toString());
        profile.findViewById(R.id.right_layout).performClick();
        MoreAct more = launch(MoreAct.class, nextStarted(profile));
        // Both privacy switches start off for a new friendship.
        assertFalse(more.findViewById(R.id.sb_not_see).isSelected() || more.findViewById(R.id.sb_not_let_see).isSelected());
        // Once sb_not_let_see is on, the friend's feed holds only their own post, and my posts no
        // longer show on my page as the friend sees it.
        more.findViewById(R.id.sb_not_let_see).performClick();
        waitFor(() -> list0(friend) == 1);
        assertEquals("好友的日常", list("topic/page", friend).getJSONObject(0).getString("content"));
        assertEquals(0, list("topic/pageOnes", friend, "fansId", me.getString("id")).length());
        // Once sb_not_see is on, my feed drops the friend's post and keeps only mine.
        more.findViewById(R.id.sb_not_see).performClick();
        waitFor(() -> list0(me) == 1);
        assertEquals("只给部分人看", list("topic/page", me).getJSONObject(0).getString("content"));
        // Turning sb_not_let_see off again puts my post back into the friend's feed, bringing it
        // back to two posts.
        more.findViewById(R.id.sb_not_let_see).performClick();
        waitFor(() -> list0(friend) == 2);
        assertEquals(2, list0(friend));
    }

    /**
     * Turns the checked exception from list into an AssertionError, so a failed request fails the
     * test and this method needs no throws clause inside the waitFor lambdas.
     */
    private static int list0(JSONObject user) {
        try {
            return list("topic/page", user).length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
