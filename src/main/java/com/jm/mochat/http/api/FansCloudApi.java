/*
 * Holds endpoint URLs for the friend list, friend requests, blacklist, remarks and the phone book.
 * It also holds two group QR-code endpoints, group/joinByCode and group/getInfoByCode, even though
 * they use the group/ prefix. Every value is SERVLET_URL_API plus a relative path, read once when
 * the class loads.
 */
package com.jm.mochat.http.api;

/**
 * The fields are public, static and not final, so any caller can overwrite them. Nothing here
 * recomputes them after the base address changes.
 */
public class FansCloudApi extends BaseCloudApi {



    /** 获取好友列表 **/
    public static String FANS_LIST = getHttpUrl("fans/list");

    /** 删除好友 **/
    public static String DEL_FANS = getHttpUrl("fans/delFans");

    /**根据usernum获取用户**/
    public static String GET_BY_NO = getHttpUrl("fans/getByNo");

    /**用户搜索**/
    public static String PAGE_BY_NO = getHttpUrl("fans/pageByNo");

    /**用户添加好友**/
    public static String ADD_FANS = getHttpUrl("fans/addFans");

    /**根据im No添加好友**/
    public static String ADD_BY_UID = getHttpUrl("fans/addByUId");

    /** 好友申请列表 **/
    public static String PAGE_NEWS = getHttpUrl("fans/pageNews");

    /**审核好友**/
    public static String EXAMINE_NEWS = getHttpUrl("fans/examineNews");

    /**删除新朋友**/
    public static String DELETE_NEWS = getHttpUrl("fans/deleteNews");

    /**新朋友数量**/
    public static String NEW_FANS_NUM = getHttpUrl("fans/newFansNum");

    /**设置拉黑**/
    public static String SET_BLACK = getHttpUrl("fans/setBlack");

    /**设置好友备注**/
    public static String SET_REMARK = getHttpUrl("fans/setRemark");

    /**黑名单列表**/
    public static String LIST_BLACK = getHttpUrl("fans/listBlack");

    /**获取好友信息**/
    public static String GET_BY_ID = getHttpUrl("fans/getByFaId");

    /**扫描二维码加群**/
    public static String GROUP_JOINBYCODE = getHttpUrl("group/joinByCode");

    /**根据二维码获取信息**/
    public static String GROUP_GETINFOBYCODE = getHttpUrl("group/getInfoByCode");

    /**通讯录**/
    public static String ACCOUNT_PHONEBOOK = getHttpUrl("fans/phoneBook");





















}
