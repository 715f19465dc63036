/*
 * Holds endpoint URLs for short videos: feeds, publishing, comments, likes and deletion. It also
 * holds report/add, which is a different path from UserCloudApi's report/addReport.
 */
package com.jm.mochat.http.api;

/**
 * All paths are under video/, except REPORT_ADD.
 */
public class WorldApi extends BaseCloudApi {

    /** 评论**/
    public static String VIDEO_COMMENT = getHttpUrl("video/comment");
    /** 热门**/
    public static String VIDEO_PAGEALL = getHttpUrl("video/pageAll");
    /** 关注**/
    public static String VIDEO_PAGEMYFANS= getHttpUrl("video/pageMyFans");
    /** 发布**/
    public static String VIDEO_PUSHLISH = getHttpUrl("video/pushlish");
    /** 评论列表**/
    public static String VIDEO_COMMENTS = getHttpUrl("video/comments");
    /** 评论点赞**/
    public static String VIDEO_ZANCOMMENT = getHttpUrl("video/zanComment");
    /** 删除**/
    public static String VIDEO_DEL = getHttpUrl("video/del");
    /** 我的视频**/
    public static String VIDEO_PAGEMY = getHttpUrl("video/pageMy");
    /** 视频点赞**/
    public static String VIDEO_ZAN = getHttpUrl("video/zan");
    /**举报视频**/
    public static String REPORT_ADD = getHttpUrl("report/add");

















}
