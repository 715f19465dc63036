/*
 * Turns each group-chat operation into a map of form fields and posts it to its GroupCloudApi
 * address through the httpTool passed to the constructor. Most maps start from groupMap, and
 * pageMap adds paging on top; optional integer fields are left out when they hold -1. Because
 * lookups use the caching post, a failed lookup can still reach the listener as a success carrying
 * the last saved reply, while a change never does. Creating a group and editing its profile go as
 * multipart so that an image can be sent along.
 */
package com.jm.mochat.http.tool;

import android.text.TextUtils;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.GroupCloudApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 群聊相关：查询用 httpLoadPostSaveData，修改用 httpLoadPost；多个用户 id 以逗号分隔放在 userIds，
 * 单个目标用户放在 byUserId。sessionId 为空时不发请求，listener 也不会收到回调。
 */
public class GroupHttpTool extends BaseHttpTool {
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static GroupHttpTool groupHttpTool;

    private GroupHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Only the HttpTool from the first call is kept; later arguments are ignored.
     */
    public static GroupHttpTool getInstance(HttpTool httpTool) {
        if (groupHttpTool == null) {
            groupHttpTool = new GroupHttpTool(httpTool);
        }
        return groupHttpTool;
    }

    /** sessionId + groupId，几乎每个群接口都带 */
    private Map<String, String> groupMap(String sessionId, long groupId) {
        // Returns a new HashMap on every call, so callers can add fields without affecting other
        // requests; groupId is sent as its decimal string, e.g. 1024 becomes "1024".
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("groupId", String.valueOf(groupId));
        return map;
    }

    /** 分页参数 */
    private Map<String, String> pageMap(String sessionId, long groupId, int type, int pageNumber, int pageSize) {
        // Parameter order here is type, pageNumber, pageSize; the paging methods below take
        // pageSize before pageNumber and swap them when calling here, so check both sides when
        // editing.
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("type", String.valueOf(type));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }

    /** 退出群聊 */
    public void httpExitGroup(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Uses the non-caching post, so a failed exit reaches listener.fail and is never hidden
        // behind an old reply.
        httpTool.httpLoadPost(GroupCloudApi.GROUP_EXIT, groupMap(sessionId, groupId), listener);
    }

    /** 邀请 userIds 进群；reason 为空时不发（无需审核的邀请） */
    public void httpInvitationJoinGroup(String sessionId, long groupId, String reason, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        // userIds is one comma-joined string, e.g. "3,8,15", passed on unchanged; nothing here
        // splits or checks it.
        map.put("userIds", userIds);
        map.put("remark", reason);
        httpTool.httpLoadPost(GroupCloudApi.GROUP_JOIN, map, listener);
    }

    /**
     * 自己申请进群（群口令）：与邀请同一接口，userIds 为自己，inviteId 为分享口令的人（为空不发）
     */
    public void httpApplicationJoinGroup(String sessionId, long userId, long groupId, String remark, String inviteId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("userIds", String.valueOf(userId));
        // remark is put even when it is null or empty, unlike inviteId below.
        map.put("remark", remark);
        // TextUtils.isEmpty is true for both null and "", so inviteId is sent only when it has at
        // least one character.
        if (!TextUtils.isEmpty(inviteId))
            map.put("inviteId", inviteId);
        // Same endpoint as the invitation request above; only the field contents differ.
        httpTool.httpLoadPost(GroupCloudApi.GROUP_JOIN, map, listener);
    }

    /** 审核进群申请：byUserId 为发起人，userIds 为同意进群的人 */
    public void httpCheckJoinGroup(String sessionId, long groupId, String reason, long byUserId, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        // Here the note is sent as reason, whereas the join requests send it as remark.
        map.put("reason", reason);
        map.put("byUserId", String.valueOf(byUserId));
        map.put("userIds", userIds);
        httpTool.httpLoadPost(GroupCloudApi.GROUP_EXAMINENEWS, map, listener);
    }

    /** 创建群聊（multipart，image 为空时只发文字字段）；data 为新群 id */
    public void httpCreateGroup(String sessionId, String name, String userIds, File image, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Built directly rather than from groupMap because a new group has no groupId yet.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("name", name);
        map.put("userIds", userIds);
        // The image goes in its own map under the field name "image"; the text map always holds
        // the keys sessionId, name and userIds.
        Map<String, File> files = new HashMap<>();
        files.put("image", image);
        httpTool.httpLoadFile(GroupCloudApi.GROUP_CREATE, map, files, listener);
    }

    /** 我的群列表，keyword 为空时全部 */
    public void httpGroupList(String sessionId, String keyword, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("keyword", keyword);
        // The reply is stored per URL plus every parameter, so each keyword is cached separately.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_LIST, map, listener);
    }

    /** 按关键字搜索群用户 */
    public void httpSearchGroupUsers(String sessionId, long groupId, String keyword, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("keyword", keyword);
        // Search results are cached per keyword, so an empty keyword and a filled one are separate
        // entries.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_USERS, map, listener);
    }

    /** 解除禁言 */
    public void httpRemoveBannedToPost(String sessionId, long groupId, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("userIds", userIds);
        httpTool.httpLoadPost(GroupCloudApi.GROUP_REMOVEGAG, map, listener);
    }

    /** 禁言人员列表 */
    public void httpGetBannedToPostUsers(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Cached lookup keyed only by sessionId and groupId, so there is one stored reply per
        // group and session.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_LISTGAGUSER, groupMap(sessionId, groupId), listener);
    }

    /** 全员禁言 gagType 1开 0关 */
    public void httpSetBannedToPost(String sessionId, long groupId, int gagType, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("gagType", String.valueOf(gagType));
        // gagType goes out as its decimal string without a range check.
        httpTool.httpLoadPost(GroupCloudApi.GROUP_SETGAG, map, listener);
    }

    /** 管理员列表 */
    public void httpAdminList(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_LISTADMIN, groupMap(sessionId, groupId), listener);
    }

    /** 添加管理员 */
    public void httpAddAdmin(String sessionId, long groupId, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("userIds", userIds);
        httpTool.httpLoadPost(GroupCloudApi.GROUP_ADDADMIN, map, listener);
    }

    /** 移除管理员 */
    public void httpRemoveAdmin(String sessionId, long groupId, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("userIds", userIds);
        httpTool.httpLoadPost(GroupCloudApi.GROUP_REMOVEADMIN, map, listener);
    }

    /** 搜索不在本群的好友 */
    public void httpSearchNotGroupFirend(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_SEARCH, groupMap(sessionId, groupId), listener);
    }

    /** 我的所有群（按标签） */
    public void httpMyGroupList(String sessionId, String labelId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("labelId", labelId);
        // labelId is sent as given; the cache keeps one reply per label.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_MYGROUPS, map, listener);
    }

    /** 群成员分页，成员在 data.list */
    public void httpGroupUsers(String sessionId, long groupId, String keyword, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("keyword", keyword);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // Paging values are part of the cache key, so page 2 with size 20 and page 3 with size 20
        // are stored and replayed independently.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_LISTUSERS, map, listener);
    }

    /** 移出群聊 */
    public void httpRemoveGroupUsers(String sessionId, long groupId, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("userIds", userIds);
        httpTool.httpLoadPost(GroupCloudApi.GROUP_ELIMINATE, map, listener);
    }

    /** 解散群 */
    public void httpDissolveGroup(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        httpTool.httpLoadPost(GroupCloudApi.GROUP_DISMISS, groupMap(sessionId, groupId), listener);
    }

    /**
     * 修改群资料（multipart）：null 或 timeType -1 的项不发、不修改；timeType 0 为不定时清除
     */
    public void httpUpDateGroupMessage(String sessionId, long groupId, String name, String notice, File image, int timeType,
                                       String expirationTime, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("name", name);
        map.put("notice", notice);
        // Only timeType has the -1 filter; expirationTime is added to the map whatever its value.
        if (timeType != -1)
            map.put("timeType", String.valueOf(timeType));
        map.put("expirationTime", expirationTime);
        Map<String, File> files = new HashMap<>();
        // Even when only text changes this goes through httpLoadFile, so the body is always
        // multipart.
        files.put("image", image);
        httpTool.httpLoadFile(GroupCloudApi.GROUP_UPDATEINFO, map, files, listener);
    }

    /** 群的前 20 个成员 */
    public void httpGet20GroupUsers(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Cached per group; no parameter here sets how many members come back.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_GET20, groupMap(sessionId, groupId), listener);
    }

    /** 群详情（成员看） */
    public void httpGetGroupDetails(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_GETDETAIL, groupMap(sessionId, groupId), listener);
    }

    /** 群资料（非成员看） */
    public void httpGetOthrGroupDetails(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Same parameters as the member view above but a different address, so the two replies are
        // cached under different keys.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_GETINFO, groupMap(sessionId, groupId), listener);
    }

    /** 我的群昵称 / 是否显示群昵称：nick 为 null、showNick 为 -1 时不修改 */
    public void httpSetGroupUserNick(String sessionId, long groupId, String nick, int showNick, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("nick", nick);
        if (showNick != -1)
            map.put("showNick", String.valueOf(showNick));
        httpTool.httpLoadPost(GroupCloudApi.GROUP_SETNICK, map, listener);
    }

    /** 切换群聊邀请确认（isOpen） */
    public void httpSetGroupIsOpen(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Only the group identity is sent and no value field, so the new setting is decided on the
        // server side.
        httpTool.httpLoadPost(GroupCloudApi.GROUP_SETOPEN, groupMap(sessionId, groupId), listener);
    }

    /** 群主转让给 byUserId */
    public void httpTransferGroupManagerial(String sessionId, long groupId, long byUserId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("byUserId", String.valueOf(byUserId));
        // The new owner's id is the only field added on top of groupMap.
        httpTool.httpLoadPost(GroupCloudApi.GROUP_MOVEADMIN, map, listener);
    }

    /** 给群里的非好友发消息 */
    public void httpStrangerChat(String sessionId, long groupId, long byUserId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("byUserId", String.valueOf(byUserId));
        httpTool.httpLoadPost(GroupCloudApi.GROUP_SENDTOSTRANGER, map, listener);
    }

    /** 禁言 byUserId（及 userIds）；seconds 为 -1 时不发（不限时） */
    public void httpAddBannedToPost(String sessionId, long groupId, long byUserId, long seconds, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("byUserId", String.valueOf(byUserId));
        // -1 leaves seconds out; any other value, e.g. 600, is sent as "600" with no bound checked
        // here.
        if (seconds != -1)
            map.put("seconds", String.valueOf(seconds));
        // Both byUserId and userIds are sent, so a single target and a comma list can go in one
        // request.
        map.put("userIds", userIds);
        httpTool.httpLoadPost(GroupCloudApi.GROUP_ADDGAG, map, listener);
    }

    /** 群二维码内容，data 为字符串 */
    public void httpGetGroupQRCode(String sessionId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Cached, so reopening while offline can still show the last QR content returned.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_GETCODE, groupMap(sessionId, groupId), listener);
    }

    /** 群里某人的身份（isAdmin、isGag、isGagRed） */
    public void httpGetGroupMember(String sessionId, long byUserId, long groupId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("byUserId", String.valueOf(byUserId));
        // This method takes byUserId before groupId, unlike most methods here, which take groupId
        // first.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_GETGROUPUSER, map, listener);
    }

    /** 审核邀请 */
    public void httpGroupAuditInvitation(String sessionId, long groupId, long state, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        // state is a long sent as its decimal string, with no range check here.
        map.put("state", String.valueOf(state));
        httpTool.httpLoadPost(GroupCloudApi.GROUP_AUDITINVITATION, map, listener);
    }

    /** 管理设置：isScreenshots（截屏通知）、isShield（禁止互加好友），-1 的项不修改 */
    public void httpGroupManagement(String sessionId, long groupId, int isScreenshots, int isShield, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        // Each flag is checked on its own, so passing -1 for both sends only sessionId and
        // groupId.
        if (isScreenshots != -1)
            map.put("isScreenshots", String.valueOf(isScreenshots));
        if (isShield != -1)
            map.put("isShield", String.valueOf(isShield));
        httpTool.httpLoadPost(GroupCloudApi.GROUP_UPDATEMANAGE, map, listener);
    }

    /** 不活跃成员分页，type 0三天 1一周 2一月 */
    public void httpGroupNotActive(String sessionId, long groupId, int type, int pageSize, int pageNumber, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // type, size and number are all part of the cache key, so the three-day, week and month
        // filters keep separate stored pages.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_PAGENOTALIVEUSERS, pageMap(sessionId, groupId, type, pageNumber, pageSize), listener);
    }

    /** 退群人员分页，type -1全部 0自己退出 1群主踢出 2管理员踢出 */
    public void httpGroupExit(String sessionId, long groupId, int type, int pageSize, int pageNumber, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        // Here type -1 is a real filter value (all exits) and not an omit marker: pageMap always
        // sends type.
        httpTool.httpLoadPostSaveData(GroupCloudApi.GROUP_PAGEEXITUSERS, pageMap(sessionId, groupId, type, pageNumber, pageSize), listener);
    }

    /** 设置禁抢红包的成员（整个名单） */
    public void httpGroupBatchSetGagRed(String sessionId, long groupId, String userIds, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("userIds", userIds);
        // Sends the whole list in userIds in one request; a change for one member goes through
        // httpGroupSetGagRedOne.
        httpTool.httpLoadPost(GroupCloudApi.GROUP_BATCHSETGAGRED, map, listener);
    }

    /** 单人禁抢红包 isGagRed 1禁 0解除 */
    public void httpGroupSetGagRedOne(String sessionId, long groupId, long byUserId, int isGagRed, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = groupMap(sessionId, groupId);
        map.put("byUserId", String.valueOf(byUserId));
        // isGagRed is sent as given, with no check that it is 0 or 1.
        map.put("isGagRed", String.valueOf(isGagRed));
        httpTool.httpLoadPost(GroupCloudApi.GROUP_SETGAGREDONE, map, listener);
    }
}
