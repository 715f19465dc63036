/*
 * Wraps the feed, follow, comment, like, visibility and wallpaper requests. Each method checks the
 * session id, fills a string map with sessionId plus its own fields, and passes it with a
 * TopicCloudApi endpoint and the caller's listener to the shared HttpTool. All listings, details
 * and counts, plus follow and unfollow, go through httpLoadPostSaveData, while likes, comments,
 * deletions, visibility settings and the lock setting use httpLoadPost. The two upload methods
 * build a second map of files and call httpLoadFile instead. A single instance lives in a static
 * field and is created by the first getInstance call, and a method returns without sending
 * anything when checkSessionIdNull reports true.
 */
package com.jm.mochat.http.tool;

import android.text.TextUtils;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.TopicCloudApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 朋友圈相关
 */
public class TopicHttpTool extends BaseHttpTool {
    /**
     * Null until the first getInstance call, then reused for the life of the class.
     */
    private static TopicHttpTool topicHttpTool = null;

    private TopicHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Only the first call's HttpTool is kept; the braceless if guards just the assignment, so the
     * return runs on every call.
     */
    public static TopicHttpTool getInstance(HttpTool httpTool) {
        if (topicHttpTool == null)
            topicHttpTool = new TopicHttpTool(httpTool);
        return topicHttpTool;
    }

    /**
     * 朋友圈列表
     */
    public void httpTopicPage(String sessionId, int pageNumber, int pageSize, ResultListener listener) {
        // Returning here sends no request and does not touch the listener, so the listener
        // receives nothing from this path.
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        // The feed, the hot list and the own feed share this paging form and differ only in
        // endpoint.
        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_PAGE, map, listener);
    }

    /**
     * 热点文章列表
     */
    public void httpHotTopicPage(String sessionId, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_HOT, map, listener);
    }


    /**
     * 添加关注
     *
     * @param sessionId
     * @param userId
     * @param listener
     */
    public void httpAddFollow(String sessionId, long userId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The followed user's id is sent under the key byUserId; follow and unfollow build the
        // same form and differ only in endpoint.
        map.put("byUserId", String.valueOf(userId));

        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_ADDONE, map, listener);
    }

    /**
     * 取消关注
     *
     * @param sessionId
     * @param userId
     * @param listener
     */
    public void httpDelFollow(String sessionId, long userId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("byUserId", String.valueOf(userId));

        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_DELFOCUS, map, listener);
    }

    /**
     * 我的关注数、粉丝数
     *
     * @param sessionId
     * @param listener
     */
    public void httpFollowCount(String sessionId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        // No user id is sent, only the session.
        map.put("sessionId", sessionId);

        httpTool.httpLoadPostSaveData(TopicCloudApi.FOCUS_SUMFOCUS, map, listener);
    }

    /**
     * 我的关注
     *
     * @param sessionId
     * @param nick
     * @param pageNumber
     * @param pageSize
     * @param listener
     */
    public void httpMyFollow(String sessionId, String nick, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // nick is sent under the key keyword; a null nick becomes a null map value, which HashMap
        // allows.
        map.put("keyword", nick);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(TopicCloudApi.FOCUS_LISTMYFOCUS, map, listener);
    }

    /**
     * 我的粉丝列表
     */
    public void httpMyFans(String sessionId, String nick, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The same form as the follow list, keyword key included; only the endpoint differs.
        map.put("keyword", nick);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(TopicCloudApi.FOCUS_LISTFOCUSME, map, listener);
    }

    /**
     * 设置朋友圈背景
     */
    public void httpSetWallImg(String sessionId, File image, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);

        // A single file is uploaded under the form key image, and it is put with no null or exists
        // check, unlike the filtering in the publish method below.
        Map<String, File> mapFile = new HashMap<>();
        mapFile.put("image", image);
        httpTool.httpLoadFile(TopicCloudApi.SET_WALL_IMG, map, mapFile, listener);
    }

    /**
     * 获取朋友圈背景图片
     */
    public void httpGetWallImg(String sessionId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Fetching the wallpaper sends only the session, while setting it uploads a file.
        httpTool.httpLoadPostSaveData(TopicCloudApi.GET_WALL_IMG, map, listener);
    }

    /**
     * 删除朋友圈
     */
    public void httpTopicDelete(String sessionId, long topicId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // topicId goes out as decimal text, e.g. 42 becomes "42".
        map.put("topicId", String.valueOf(topicId));
        httpTool.httpLoadPost(TopicCloudApi.TOPIC_DELETE, map, listener);
    }

    /**
     * 发朋友圈
     *
     * @param sessionId
     * @param content
     * @param video
     * @param listener
     */
    public void httpTopicPublish(String sessionId, String content, File video, File srceenShot, File img1, File img2, File img3, File img4, File img5, File img6, File img7, File img8, File img9, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // TextUtils.isEmpty is true for both null and "", so an image-only post carries no content
        // key at all.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }

        // Only files that are non-null and present on disk are added, each under its fixed key. If
        // img2 is skipped, img1 and img3 keep their own keys with no renumbering, so the server
        // may see gaps in the image keys.
        Map<String, File> mapFile = new HashMap<>();
        if (video != null && video.exists()) {
            mapFile.put("video", video);
        }
        // The screenshot is attached only when a video argument was given and the screenshot file
        // exists; the video reference is checked for null only, not for existence. The key keeps
        // the spelling srceenShot.
        if (video != null && srceenShot != null && srceenShot.exists()) {
            mapFile.put("srceenShot", srceenShot);
        }

        if (img1 != null && img1.exists()) {
            mapFile.put("img1", img1);
        }
        if (img2 != null && img2.exists()) {
            mapFile.put("img2", img2);
        }
        if (img3 != null && img3.exists()) {
            mapFile.put("img3", img3);
        }
        if (img4 != null && img4.exists()) {
            mapFile.put("img4", img4);
        }
        if (img5 != null && img5.exists()) {
            mapFile.put("img5", img5);
        }
        if (img6 != null && img6.exists()) {
            mapFile.put("img6", img6);
        }
        if (img7 != null && img7.exists()) {
            mapFile.put("img7", img7);
        }
        if (img8 != null && img8.exists()) {
            mapFile.put("img8", img8);
        }
        if (img9 != null && img9.exists()) {
            // Nine fixed image keys plus video and screenshot give at most eleven file parts per
            // post.
            mapFile.put("img9", img9);
        }

        // httpLoadFile is called even when mapFile is empty, so a text-only post still takes the
        // file upload path.
        httpTool.httpLoadFile(TopicCloudApi.TOPIC_PUBLISH, map, mapFile, listener);
    }


    /**
     * 朋友圈详情
     */
    public void httpTopicDetail(String sessionId, long topicId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("topicId", String.valueOf(topicId));
        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_DETAIL, map, listener);
    }

    /**
     * 朋友圈列表(我的)
     */
    public void httpPageMy(String sessionId, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The own feed sends no user id; the request differs from the general feed only by
        // endpoint.
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_PAGE_MY, map, listener);
    }

    /**
     * 朋友圈点赞
     */
    public void httpTopicZan(String sessionId, long topicId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("topicId", String.valueOf(topicId));

        // The request carries only the topic id, with no like or unlike flag.
        httpTool.httpLoadPost(TopicCloudApi.TOPIC_ZAN, map, listener);
    }

    /**
     * 获取推文点赞详情
     *
     * @param sessionId
     * @param topicId
     * @param listener
     */
    public void httpDTopicZans(String sessionId, long topicId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("topicId", String.valueOf(topicId));

        // Reading the likes goes through httpLoadPostSaveData while liking uses httpLoadPost, both
        // with the same two fields.
        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_ZANS, map, listener);
    }

    /**
     * 获取朋友圈未读信息
     */
    public void httpTopicReadNum(String sessionId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_READ_NUM, map, listener);
    }

    /**
     * 获取消息列表
     */
    public void httpTopicMsgs(String sessionId, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("pageNumber", String.valueOf(pageNumber));
        // Message paging sends only the paging values, with no filter.
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_MSGS, map, listener);
    }

    /**
     * 删除消息
     */
    public void httpDelMsgs(String sessionId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Only the session is sent, so the request names no individual message.
        httpTool.httpLoadPost(TopicCloudApi.TOPIC_DEL_MSGS, map, listener);
    }

    /**
     * 获取某个人的点赞评论信息
     */
    public void httpTopicPageOnes(String sessionId, int pageNumber, int pageSize, long fansId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("fansId", String.valueOf(fansId));
        // fansId is sent as decimal text together with the paging values.
        httpTool.httpLoadPostSaveData(TopicCloudApi.TOPIC_PAGE_ONES, map, listener);
    }

    /**
     * 设置不看他
     */
    public void httpSetOpenOthers(String sessionId, long fansId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Setting "not see him" and "not let see" send the identical form of sessionId and fansId
        // and differ only in endpoint.
        map.put("fansId", String.valueOf(fansId));
        httpTool.httpLoadPost(TopicCloudApi.SET_OPEN_OTHERS, map, listener);
    }

    /**
     * 设置不让看
     */
    public void httpSetOpenMe(String sessionId, long fansId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("fansId", String.valueOf(fansId));
        httpTool.httpLoadPost(TopicCloudApi.SET_OPEN_ME, map, listener);
    }

    /**
     * 朋友圈管理
     */
    public void httpSetOpenTopic(String sessionId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Only the session id goes out, so this call carries no on or off value of its own.
        httpTool.httpLoadPost(TopicCloudApi.SET_OPEN_TOPIC, map, listener);
    }

    /**
     * 评论列表分页
     */
    public void httpTopicPageComment(String sessionId, int pageNumber, int pageSize, long topicId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // Comment paging adds topicId to the usual pageNumber and pageSize.
        map.put("topicId", String.valueOf(topicId));
        httpTool.httpLoadPostSaveData(TopicCloudApi.PAGE_COMMENT, map, listener);
    }

    /**
     * 朋友圈评论
     *
     * @param sessionId
     * @param topicId
     * @param content
     * @param listener
     */
    public void httpTopicTalk(String sessionId, long topicId, String content, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("topicId", String.valueOf(topicId));
        // content goes in unchanged; unlike in publish, an empty or null comment is not filtered
        // out here.
        map.put("content", content);
        httpTool.httpLoadPost(TopicCloudApi.TOPIC_TALK, map, listener);
    }

    /**
     * 评论回复
     */
    public void httpTalkByComment(String sessionId, long commentId, String content, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // A reply targets a comment by commentId instead of a topic.
        map.put("commentId", String.valueOf(commentId));
        map.put("content", content);
        httpTool.httpLoadPost(TopicCloudApi.TALK_BY_COMMENT, map, listener);
    }

    /**
     * 删除评论与回复
     */
    public void httpDelTalks(String sessionId, long commentId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("commentId", String.valueOf(commentId));
        // One endpoint removes both comments and replies, keyed only by commentId.
        httpTool.httpLoadPost(TopicCloudApi.TOPIC_DEL_TALKS, map, listener);
    }

    /**
     * 设置宝币锁
     */
    public void httpSetBgtNo(String sessionId, String no, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // no is passed as given under the key no, and the request uses an account endpoint
        // constant even though it sits in this tool.
        map.put("no", no);
        httpTool.httpLoadPost(TopicCloudApi.ACCOUNT_EXPAND_SETNO, map, listener);
    }
}
