/*
 * Exercises the video features end to end: the everyone and friends feeds, likes and comments,
 * picking and publishing a clip, reporting, and deleting from the user's own list. Fixtures are
 * built directly on the server, where publish posts a multipart upload as a given user and the
 * base class's register, loggedIn and befriend prepare accounts; only the behaviour under test is
 * driven through the UI. Picking a file runs a MatisseActivity built by Robolectric, answers its
 * system picker with a local file, and sets that file's duration on the media metadata shadow, so
 * the length limit can be tested by choosing a number. Outcomes are checked in views, toasts,
 * server.state and JSON read back from the server.
 */
package com.jm.mochat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.world.act.MyVideoAct;
import com.jm.mochat.ui.world.act.ReleaseVideoAct;
import com.jm.mochat.ui.world.act.ReportVideoAct;
import com.jm.mochat.ui.world.act.VideoDetailsAct;
import com.jm.mochat.ui.world.act.WorldAct;
import com.jm.mochat.ui.world.fgm.FriendWorldFgm;
import com.jm.mochat.utils.dkVideo.CacheVideoView;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 58-61: watch videos (everyone or friends), like and comment, record or pick and publish, report, delete, my videos. */
public class VideosTest extends AppTestBase {

    /**
     * Fixed payload used both as every uploaded and picked video and as the expected bytes when a
     * published video is downloaded again.
     */
    private static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    /** Publishes a video as the user's app would (multipart video/pushlish); returns the reply's data. */
    private static JSONObject publish(JSONObject user, String content) throws Exception {
        // Form fields: session id, text, the video under the name "video" and a one-byte cover
        // under "firstImg".
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sessionId", user.getString("sessionId")).addFormDataPart("content", content)
                .addFormDataPart("video", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), CLIP))
                .addFormDataPart("firstImg", "v.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}))
                .build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/shuliao/api/video/pushlish").post(body).build();
        // Reads the whole reply and returns its "data" object; a reply without one throws
        // JSONException.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string()).getJSONObject("data");
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type in the manager's list, or null when none is
        // attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Picks a video file of the given length through the Matisse screen the app started (as the system picker
     * returns it) and hands its result back to the app.
     */
    private static void pickVideo(Activity app, Intent matisse, String millis) throws Exception {
        // nanoTime gives each call its own file, so metadata registered for one clip never answers
        // for another.
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip" + System.nanoTime() + ".mp4");
        Files.write(clip.toPath(), CLIP);
        // Registers a frame at time 1 so a thumbnail request on this clip returns a bitmap.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The duration is registered under both the plain path and its file: URI, so a lookup by
        // either form finds it.
        for (String source : new String[]{clip.getPath(), Uri.fromFile(clip).toString()}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        }
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, matisse).setup().get();
        // On setup the picker starts the system chooser for a result; that launch is taken so it
        // can be answered below.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Consumes the same launch from the picker's plain started-activity queue as well.
        shadowOf(picker).getNextStartedActivity();
        // Answers the chooser with RESULT_OK and the clip's URI; the picker then sets its own
        // result from it.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // Relays the picker's result code and intent to the app under the Matisse intent it
        // started, as the framework would when the picker closes.
        shadowOf(app).receiveResult(matisse, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static byte[] download(String path) throws Exception {
        // Fetches a file the server serves under the given path and returns all its bytes.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static RecyclerView list(Fragment fragment) {
        // Valid only once the fragment's view has been created.
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void watchEveryonesVideosThenAFriendsOne() throws Exception {
        // Three users: the viewer, a friend and a stranger, so the friends feed can be shown to
        // filter out one of two videos.
        JSONObject me = loggedIn("13900058001"), friend = register("13900058002", "123456");
        befriend(me, friend);
        publish(friend, "好友的视频");
        publish(register("13900058003", "123456"), "路人的视频");
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        settle();
        main.findViewById(R.id.tv_world).performClick();
        WorldAct world = launch(WorldAct.class, nextStarted(main));
        RecyclerView pages = world.findViewById(R.id.recyclerView);
        waitFor(() -> pages.getChildCount() > 0);
        // The everyone feed must show the stranger's, later published, video at position 0.
        assertEquals("路人的视频", text(pages.getChildAt(0), R.id.tv_content));
        // Each page hosts a CacheVideoView as the first child of its container.
        assertTrue(((ViewGroup) pages.getChildAt(0).findViewById(R.id.container)).getChildAt(0) instanceof CacheVideoView);

        world.findViewById(R.id.tv_friend).performClick();
        settle();
        FriendWorldFgm friends = fragment(world, FriendWorldFgm.class);
        waitFor(() -> list(friends).getChildCount() > 0);
        // Only the friend's video appears here; the stranger's is left out.
        assertEquals(1, list(friends).getAdapter().getItemCount());
        assertEquals(friend.getString("nick"), text(list(friends).getChildAt(0), R.id.tv_name));
        // Covers in the friends grid must be centre-cropped.
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) list(friends).getChildAt(0).findViewById(R.id.iv_cover)).getScaleType());
        list(friends).getChildAt(0).performClick();
        Intent details = nextStarted(world);
        assertEquals(VideoDetailsAct.class.getName(), details.getComponent().getClassName());
        VideoDetailsAct player = launch(VideoDetailsAct.class, details);
        waitFor(() -> ((RecyclerView) player.findViewById(R.id.recyclerView)).getChildCount() > 0);
        assertEquals("好友的视频", text(((RecyclerView) player.findViewById(R.id.recyclerView)).getChildAt(0), R.id.tv_content));
    }

    @Test
    public void likeAVideoAndCommentOnIt() throws Exception {
        JSONObject me = loggedIn("13900059001");
        JSONObject video = publish(register("13900059002", "123456"), "可以点赞的视频");
        WorldAct world = launch(WorldAct.class, new Intent());
        RecyclerView pages = world.findViewById(R.id.recyclerView);
        waitFor(() -> pages.getChildCount() > 0);
        View page = pages.getChildAt(0);
        page.findViewById(R.id.ll_like).performClick();
        // The like count on the page changes to 1 once the server replies.
        waitFor(() -> text(page, R.id.tv_like).equals("1"));
        assertEquals("1", text(page, R.id.tv_like));

        page.findViewById(R.id.ll_comment).performClick();
        settle();
        Dialog sheet = latestDialog();
        EditText edit = sheet.findViewById(R.id.edit_comment);
        edit.setText("拍得真好");
        // Pressing Enter in the comment field submits it; success closes the sheet.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> !sheet.isShowing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The page's comment counter updates without reloading the feed.
        assertEquals("1", text(page, R.id.tv_comment));

        // The earlier sheet reference is kept, so the comment button is expected to reshow that
        // same dialog, now listing comments.
        page.findViewById(R.id.ll_comment).performClick();
        RecyclerView comments = sheet.findViewById(R.id.recyclerView_content);
        waitFor(() -> comments.getChildCount() > 0);
        assertEquals("拍得真好", text(comments.getChildAt(0), R.id.tv_content));
        assertEquals("1", text(sheet.findViewById(android.R.id.content), R.id.tv_count));
        comments.getChildAt(0).findViewById(R.id.ll_like).performClick();
        waitFor(() -> text(comments.getChildAt(0), R.id.tv_like_count).equals("1"));
        // Confirms on the server that this user's like on the comment is stored, with a count of
        // 1.
        JSONObject seen = post("video/comments", "sessionId", me.getString("sessionId"), "videoId", video.getString("id"),
                "pageSize", "10", "pageNumber", "1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertTrue(seen.getBoolean("isZan"));
        assertEquals(1, seen.getInt("zanNum"));
    }

    @Test
    public void pickAVideoAndPublishIt() throws Exception {
        JSONObject me = loggedIn("13900060001");
        WorldAct world = launch(WorldAct.class, new Intent());
        settle();
        // More menu, then release, then the album choice, which starts the Matisse picker.
        world.findViewById(R.id.ll_more).performClick();
        latestDialog().findViewById(R.id.tv_release).performClick();
        latestDialog().findViewById(R.id.tv_photo).performClick();
        // 8000 ms is under the ten-second limit, so the release screen must follow.
        pickVideo(world, nextStarted(world), "8000");
        Intent release = nextStarted(world);
        assertEquals(ReleaseVideoAct.class.getName(), release.getComponent().getClassName());
        ReleaseVideoAct publish = launch(ReleaseVideoAct.class, release);
        // 8000 ms is shown as minutes and seconds, 00:08.
        assertEquals("00:08", ((TextView) publish.findViewById(R.id.tv_duration)).getText().toString());
        type(publish, R.id.edit_content, "我的第一个视频");
        settle();
        publish.findViewById(R.id.btn_finish).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject mine = post("video/pageMy", "sessionId", me.getString("sessionId"), "pageSize", "10", "pageNumber", "1")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("我的第一个视频", mine.getString("content"));
        // The uploaded file must come back byte for byte equal to the fixed payload.
        assertArrayEquals(CLIP, download(mine.getString("video")));
    }

    @Test
    public void reportAVideoWithTheChosenReason() throws Exception {
        loggedIn("13900061001");
        JSONObject video = publish(register("13900061002", "123456"), "要举报的视频");
        WorldAct world = launch(WorldAct.class, new Intent());
        waitFor(() -> ((RecyclerView) world.findViewById(R.id.recyclerView)).getChildCount() > 0);
        world.findViewById(R.id.ll_more).performClick();
        latestDialog().findViewById(R.id.tv_report).performClick();
        ReportVideoAct report = launch(ReportVideoAct.class, nextStarted(world));
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // The second reason in the list is chosen; the stored report must carry its text and type
        // 5.
        reasons.getChildAt(1).performClick();
        report.getRightTextView().performClick();
        waitFor(report::isFinishing);
        // The newest report filed is at the end of the server's list.
        Map<String, Object> filed = server.state.reports.get(server.state.reports.size() - 1);
        assertEquals(video.get("id").toString(), filed.get("byId"));
        assertEquals("发布网络钓鱼信息或广告", filed.get("content"));
        assertEquals(5, filed.get("type"));
    }

    @Test
    public void myVideosOpenAndDeleteOne() throws Exception {
        JSONObject me = loggedIn("13900061003");
        publish(me, "我的旧视频");
        MainAct main = launch(MainAct.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        settle();
        main.findViewById(R.id.tv_my_video).performClick();
        MyVideoAct mine = launch(MyVideoAct.class, nextStarted(main));
        RecyclerView grid = mine.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        VideoDetailsAct player = launch(VideoDetailsAct.class, nextStarted(mine));
        waitFor(() -> ((RecyclerView) player.findViewById(R.id.recyclerView)).getChildCount() > 0);
        player.findViewById(R.id.ll_more).performClick();
        // Deleting from the player finishes it and must also empty the grid of the my-videos
        // screen behind it.
        latestDialog().findViewById(R.id.tv_del).performClick();
        waitFor(player::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(0, grid.getAdapter().getItemCount());
        // The server must report no videos left for this user.
        assertEquals(0, post("video/pageMy", "sessionId", me.getString("sessionId"), "pageSize", "10", "pageNumber", "1")
                .getJSONObject("data").getInt("totalRow"));
    }

    @Test
    public void aVideoOverTenSecondsIsRefusedByThePicker() throws Exception {
        loggedIn("13900060003");
        WorldAct world = launch(WorldAct.class, new Intent());
        settle();
        world.findViewById(R.id.ll_more).performClick();
        latestDialog().findViewById(R.id.tv_release).performClick();
        latestDialog().findViewById(R.id.tv_photo).performClick();
        // 12000 ms exceeds the ten-second limit, so the pick is refused with a toast and no
        // release screen starts.
        pickVideo(world, nextStarted(world), "12000");
        settle();
        assertEquals("视频时长不能超过10秒", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(world).getNextStartedActivity());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        JSONObject me = loggedIn("13900059003");
        JSONObject video = publish(me, "没人评论的视频");
        WorldAct world = launch(WorldAct.class, new Intent());
        RecyclerView pages = world.findViewById(R.id.recyclerView);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).findViewById(R.id.ll_comment).performClick();
        settle();
        Dialog sheet = latestDialog();
        EditText edit = sheet.findViewById(R.id.edit_comment);
        // Whitespace only: Enter must not send, the sheet stays open and the page count stays 0.
        edit.setText("   ");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertTrue(sheet.isShowing());
        assertEquals("0", text(pages.getChildAt(0), R.id.tv_comment));
        // The server refuses a blank comment too, with its own message in desc.
        JSONObject blank = post("video/comment", "sessionId", me.getString("sessionId"), "videoId", video.getString("id"), "content", " ");
        assertEquals("评论内容不能为空", blank.getString("desc"));
    }
}
