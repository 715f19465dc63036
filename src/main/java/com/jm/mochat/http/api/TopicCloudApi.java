/*
 * Holds endpoint URLs for the moments-style feed. They cover posts, likes, comments, unread
 * counts, messages, background wall images, visibility settings and the follow list. The follow
 * endpoints use the focus/ prefix, and the feed-number setter uses account/expand/setNo rather
 * than topic/. Like every *CloudApi class, its values are fixed when the class first loads.
 */
package com.jm.mochat.http.api;

/**
 * The GET_WALL_IMG and SET_WALL_IMG names have no TOPIC_ prefix, but their paths are still under
 * topic/.
 */
public class TopicCloudApi extends BaseCloudApi {

    /**获取列表**/
    public static String TOPIC_PAGE= getHttpUrl("topic/page");
    /**获取热门列表**/
    public static String TOPIC_HOT = getHttpUrl("topic/hotList");
    /**设置背景墙图片**/
    public static String SET_WALL_IMG = getHttpUrl("topic/setWallImg");
    /**获取背景墙图片**/
    public static String GET_WALL_IMG = getHttpUrl("topic/getWallImg");
    /**删除朋友圈**/
    public static String TOPIC_DELETE = getHttpUrl("topic/delete");
    /**朋友圈详情**/
    public static String TOPIC_DETAIL = getHttpUrl("topic/detail");
    /**朋友圈发布**/
    public static String TOPIC_PUBLISH = getHttpUrl("topic/publish");
    /**我的朋友圈**/
    public static String TOPIC_PAGE_MY = getHttpUrl("topic/pageMy");
    /**朋友圈点赞**/
    public static String TOPIC_ZAN = getHttpUrl("topic/zan");
    /**朋友圈点赞列表**/
    public static String TOPIC_ZANS = getHttpUrl("topic/zans");
     /**朋友圈未读数量**/
    public static String TOPIC_READ_NUM = getHttpUrl("topic/readNum");
    /**朋友圈消息**/
    public static String TOPIC_MSGS = getHttpUrl("topic/msgs");
    /**删除朋友圈消息**/
    public static String TOPIC_DEL_MSGS = getHttpUrl("topic/delmsgs");
    /**某人朋友圈**/
    public static String TOPIC_PAGE_ONES = getHttpUrl("topic/pageOnes");
    /**不给ta属性**/
    public static String SET_OPEN_OTHERS = getHttpUrl("topic/setOpenOthers");
     /**不给他看属性**/
    public static String SET_OPEN_ME = getHttpUrl("topic/setOpenMe");
    /** 设置仅查看设置 **/
    public static String SET_OPEN_TOPIC = getHttpUrl("topic/setOpenTopic");
    /** 评论分页 **/
    public static String PAGE_COMMENT = getHttpUrl("topic/pageComment");
    /** 评论 **/
    public static String TOPIC_TALK = getHttpUrl("topic/talk");
    /** 给评论留言 **/
    public static String TALK_BY_COMMENT = getHttpUrl("topic/talkByComment");
    /** 删除评论 **/
    public static String TOPIC_DEL_TALKS = getHttpUrl("topic/delTalks");
    /** 关注 **/
    public static String TOPIC_ADDONE = getHttpUrl("focus/addOne");
    /** 取消关注 **/
    public static String TOPIC_DELFOCUS = getHttpUrl("focus/delFocus");
    /** 关注数 **/
    public static String FOCUS_SUMFOCUS = getHttpUrl("focus/sumFocus");
    /** 我关注的 **/
    public static String FOCUS_LISTMYFOCUS = getHttpUrl("focus/listMyFocus");
    /** 关注我的 **/
    public static String FOCUS_LISTFOCUSME = getHttpUrl("focus/listFocusMe");
    /** 设置朋友圈号 **/
    public static String ACCOUNT_EXPAND_SETNO = getHttpUrl("account/expand/setNo");



}
