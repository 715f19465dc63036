/*
 * Builds form-parameter maps for the video feed, comment, like, publish, delete and report
 * requests and hands each one to the shared HttpTool. The ResultListener passed in receives the
 * response. Every request method first calls checkSessionIdNull and returns without sending when
 * it reports true, so the listener gets no callback in that case. Publishing goes through
 * httpLoadFile so that files can be attached; the other requests go through httpLoadPostSaveData.
 * One instance is kept in a static field and reused.
 */
package com.jm.mochat.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.WorldApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WorldHttpTool extends BaseHttpTool {
    /**
     * Holds the single shared instance and stays null until getInstance is first called.
     */
    private static WorldHttpTool walletHttpTool;

    private WorldHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Creates the instance on the first call only. Later calls return that same object and ignore
     * the httpTool argument, so every request uses the first HttpTool given.
     */
    public static WorldHttpTool getInstance(HttpTool httpTool) {
        if (walletHttpTool == null) {
            walletHttpTool = new WorldHttpTool(httpTool);
        }
        return walletHttpTool;
    }


    /**
     * 添加评论
     *
     * @param sessionId    用户的sessionId
     * @param listener     接口回调
     */
    public void httpCommentVideo(String sessionId, long videoId,String content,  ResultListener listener) {
        // When this check reports true, the request is dropped here and the listener is never
        // invoked by this method.
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("videoId", String.valueOf(videoId));
        // String.valueOf on a null content yields the text "null", so a null comment is sent as
        // that word rather than left out.
        param.put("content", String.valueOf(content));
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_COMMENT, param, listener);
    }

    /**
     * 我发布的
     *
     * @param sessionId    用户的sessionId
     * @param listener     接口回调
     */
    public void httpMyVideoList(String sessionId, int pageSize, int pageNumber,  ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // pageSize comes before pageNumber in the parameter list, so a call such as (sid, 20, 1,
        // l) asks for page 1 with 20 items.
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNumber", String.valueOf(pageNumber));
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_PAGEMY, param, listener);
    }

    /**
     * 赞
     *
     * @param sessionId    用户的sessionId
     * @param listener     接口回调
     */
    public void httpLikeVideo(String sessionId, long videoId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // Concatenating with an empty string gives the same decimal text as String.valueOf, so 42
        // becomes "42".
        param.put("videoId", "" + videoId);
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_ZAN, param, listener);
    }

    /**
     * 视频列表
     *
     * @param sessionId    用户的sessionId
     * @param pageNumber   页码
     * @param pageSize     页数
     * @param listener     接口回调
     */
    public void httpVideoList(String sessionId, int pageSize, int pageNumber, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNumber", String.valueOf(pageNumber));
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_PAGEALL, param, listener);
    }

    /**
     * 朋友--好友视频分页记录
     *
     * @param sessionId    用户的sessionId
     * @param pageNumber   页码
     * @param pageSize     页数
     * @param listener     接口回调
     */
    public void httpFriendVideoList(String sessionId, int pageSize, int pageNumber, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // These are the same paging fields as httpVideoList; only the endpoint differs.
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNumber", String.valueOf(pageNumber));
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_PAGEMYFANS, param, listener);
    }

    /**
     * 发布作品
     *
     * @param sessionId    用户的sessionId
     * @param video     视频文件
     * @param firstImg     封面图片
     * @param listener     接口回调
     */
    public void httpReleaseVideo(String sessionId,File video,File firstImg, String content, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // content is optional, and when it is null the key is left out instead of being sent.
        if(content !=null){
            param.put("content", content);
        }
        // Files go in a separate map keyed by form field name. A null file is skipped, so with
        // both files null an empty map still goes to httpLoadFile.
        Map<String, File> file = new HashMap<>();
        if(video !=null){
            file.put("video", video);
        }
        if(firstImg !=null){
            file.put("firstImg", firstImg);
        }
        // Sends the text params and the file map together in one file-upload request.
        httpTool.httpLoadFile(WorldApi.VIDEO_PUSHLISH, param,file ,listener);
    }

    /**
     * 视频评论列表
     *
     * @param sessionId    用户的sessionId
     * @param listener     接口回调
     */
    public void httpVideoCommentList(String sessionId,long videoId, int pageSize, int pageNumber, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNumber", String.valueOf(pageNumber));
        // videoId selects which video's comments are paged.
        param.put("videoId", String.valueOf(videoId));
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_COMMENTS, param, listener);
    }

    /**
     * 视频评论赞
     *
     * @param sessionId    用户的sessionId
     * @param videoCommentId    评论id
     * @param listener     接口回调
     */
    public void httpLikeVideoComment(String sessionId,long videoCommentId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // The map key sent is spelled "videoCommnetId" while the Java parameter is videoCommentId.
        // The key string, not the parameter name, decides what the request carries.
        param.put("videoCommnetId", String.valueOf(videoCommentId));
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_ZANCOMMENT, param, listener);
    }

    /**
     * 删除视频
     *
     * @param sessionId    用户的sessionId
     * @param listener     接口回调
     */
    public void httpDelVideo(String sessionId, long videoId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("videoId", String.valueOf(videoId));
        httpTool.httpLoadPostSaveData(WorldApi.VIDEO_DEL, param, listener);
    }

    /**
     *  举报
     * @param sessionId    操作人的sessionId
     * @param content 举报内容
     * @param contact 联系方式
     * @param byId 被举报人id
     * @param type 类型 1.新闻 2.AA活动 3 用户 4 文章 5 视频 6 代付  7 需求 8 供应  9 顺风车信息
     * @param listener     接口回调
     */
    public void httpReport(String sessionId, String content, String contact, long byId,int type, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // Only content is optional here. contact is always put, even when it is null, so how a
        // null contact is sent depends on httpTool.
        if(content !=null){
            param.put("content", content);
        }
        param.put("contact", contact);
        param.put("byId", String.valueOf(byId));
        // type picks the kind of target from the codes in the doc comment and byId its id, so type
        // 5 with byId 42 reports video 42.
        param.put("type", String.valueOf(type));
        httpTool.httpLoadPostSaveData(WorldApi.REPORT_ADD, param, listener);
    }

}
