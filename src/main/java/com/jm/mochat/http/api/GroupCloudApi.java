/*
 * Holds endpoint URLs for group chat: joining and leaving, reviewing requests and invitations,
 * admins, mutes, members, group info and QR codes. Each constant is built once, at class load, by
 * prefixing a path with whatever SERVLET_URL_API holds at that moment. So BaseCloudApi.refreshIP
 * must run before any code first touches this class, or every constant stays a bare relative path
 * such as group/exit.
 */
package com.jm.mochat.http.api;

/**
 * GROUP_REMOVEGAG, GROUP_EMOVEGROUPGAG, GROUP_SETGAG and GROUP_ADDGAG point to four separate
 * server paths. Choose the one whose path matches the server call you need, not the one whose name
 * looks right.
 */
public class GroupCloudApi extends BaseCloudApi {

    /** 退出群聊 **/
    public static String GROUP_EXIT = getHttpUrl("group/exit");
    /** 申请加入群聊 **/
    public static String GROUP_JOIN = getHttpUrl("group/join");
    /** 审核申请 **/
    public static String GROUP_EXAMINENEWS = getHttpUrl("group/examineNews");
    /** 通过口令加入群聊 **/
    public static String GROUP_JOINBYCOMMAND = getHttpUrl("group/joinByCommand");
    /** 创建群聊 **/
    public static String GROUP_CREATE = getHttpUrl("group/create");
    /** 群列表 **/
    public static String GROUP_LIST = getHttpUrl("group/list");
    /** 搜索 **/
    public static String GROUP_SEARCH = getHttpUrl("group/search");
    /** 解除某人禁言 **/
    public static String GROUP_REMOVEGAG = getHttpUrl("group/removeGag");
    /** 人员禁言列表 **/
    public static String GROUP_LISTGAGUSER = getHttpUrl("group/listGagUser");
    /** 群主设置禁言 **/
    public static String GROUP_SETGAG = getHttpUrl("group/setGag");
    /** 管理员移除禁言 **/
    public static String GROUP_EMOVEGROUPGAG = getHttpUrl("group/removeGroupGag");
    /** 管理员列表 **/
    public static String GROUP_LISTADMIN = getHttpUrl("group/listAdmin");
    /** 添加管理员 **/
    public static String GROUP_ADDADMIN = getHttpUrl("group/addAdmin");
    /** 移除管理员 **/
    public static String GROUP_REMOVEADMIN = getHttpUrl("group/removeAdmin");
    /** 群成员 **/
    public static String GROUP_LISTUSERS = getHttpUrl("group/listUsers");
    /** 我的所有群列表 **/
    public static String GROUP_MYGROUPS = getHttpUrl("group/myGroups");
    /** 群用户 **/
    public static String GROUP_USERS = getHttpUrl("group/users");
     /** 移除群聊 **/
    public static String GROUP_ELIMINATE = getHttpUrl("group/eliminate");
    /** 解散群 **/
    public static String GROUP_DISMISS = getHttpUrl("group/dismiss");
    /** 修改群资料 **/
    public static String GROUP_UPDATEINFO = getHttpUrl("group/updateInfo");
    /** 附近的群 **/
    public static String GROUP_GET20 = getHttpUrl("group/get20");
    /** 获取群详情 **/
    public static String GROUP_GETDETAIL = getHttpUrl("group/getDetail");
    /** 获取群资料 **/
    public static String GROUP_GETINFO = getHttpUrl("group/getInfo");
    /** 群人员设置昵称 **/
    public static String GROUP_SETNICK = getHttpUrl("group/setNick");
    /** 群人员 公开/不公开 **/
    public static String GROUP_SETOPEN = getHttpUrl("group/setOpen");
    /** 群主移除管理员  **/
    public static String GROUP_MOVEADMIN = getHttpUrl("group/moveAdmin");
    /** 发送至陌生人 **/
    public static String GROUP_SENDTOSTRANGER = getHttpUrl("group/sendToStranger");
    /** 添加禁言 **/
    public static String GROUP_ADDGAG = getHttpUrl("group/addGag");
    /** 获取群二维码 **/
    public static String GROUP_GETCODE = getHttpUrl("group/getGroupCode");
    /** 审核邀请 **/
    public static String GROUP_AUDITINVITATION = getHttpUrl("group/auditInvitation");
    /** 修改管理设置 **/
    public static String GROUP_UPDATEMANAGE = getHttpUrl("group/updateManage");
    /** 获取群友  **/
    public static String GROUP_GETGROUPUSER = getHttpUrl("group/getGroupUser");
    /** 获取非活跃群友 活跃群友列表 **/
    public static String GROUP_PAGENOTALIVEUSERS = getHttpUrl("group/pageNotAliveUsers");
    /** 获取退群人员列表 **/
    public static String GROUP_PAGEEXITUSERS = getHttpUrl("group/pageExitUsers");




    /**
     * This path sits directly under api/ with no group/ prefix. The resulting URL is
     * SERVLET_URL_API followed by share.
     */
    public static String H5_SHARE = getHttpUrl("share");




    /**
     * Path group/getUserNum, built from the same base address as the rest.
     */
    public static String GROUP_GETUSERNUM = getHttpUrl("group/getUserNum");
    /**
     * This constant and the next two form the group/ GagRed family: a batch path, a single-item
     * path and a paged users path.
     */
    public static String GROUP_BATCHSETGAGRED = getHttpUrl("group/batchSetGagRed");
    public static String GROUP_SETGAGREDONE = getHttpUrl("group/setGagRedOne");
    public static String GROUP_PAGEISGAGREDUSERS = getHttpUrl("group/pageIsGagRedUsers");
















}
