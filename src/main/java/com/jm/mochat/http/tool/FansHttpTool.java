/*
 * Turns contact, friend-request, blacklist, remark, group-join and phone-book actions into posted
 * form maps on the shared HttpTool. Every method first passes the session through the base guard
 * and returns without any request or callback when it is missing. List and lookup calls use the
 * SaveData post variant, while the changing actions use the plain post. Numeric ids are sent as
 * decimal text, and optional fields are left out by null checks, empty checks or a -1 marker,
 * depending on the method.
 */
package com.jm.mochat.http.tool;

import android.text.TextUtils;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.FansCloudApi;

import java.util.HashMap;
import java.util.Map;

public class FansHttpTool extends BaseHttpTool {
    /**
     * Shared instance; later getInstance arguments do not replace the first HttpTool.
     */
    private static FansHttpTool fansHttpTool;

    private FansHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static FansHttpTool getInstance(HttpTool httpTool) {
        if (fansHttpTool == null) {
            fansHttpTool = new FansHttpTool(httpTool);
        }
        return fansHttpTool;
    }

    public void httpFansList(String sessionId, String keyWord, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // keyword is put even when null or empty, so an empty search goes to the same list
        // endpoint.
        map.put("keyword", keyWord);
        httpTool.httpLoadPostSaveData(FansCloudApi.FANS_LIST, map, resultListener);
    }

    public void httpDelFans(String sessionId, long byUserIdId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The removed contact is named by its user id under byUserId.
        map.put("byUserId", String.valueOf(byUserIdId));
        httpTool.httpLoadPost(FansCloudApi.DEL_FANS, map, resultListener);
    }

    //根据手机号或账号搜索粉丝
    public void httpGetByNo(String sessionId, String accFrom, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The phone number or account text is sent as-is under the key no.
        map.put("no", accFrom);
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_BY_NO, map, resultListener);
    }

    //分页搜索粉丝
    public void httpPageByNo(String sessionId, String keyWord, int pageNumber, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Same no key as the single lookup, plus paging; e.g. page 1 with size 20 sends
        // pageNumber="1" and pageSize="20".
        map.put("no", keyWord);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPostSaveData(FansCloudApi.PAGE_BY_NO, map, resultListener);
    }

    public void httpAddFans(String sessionId, String accFrom, String content, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The target account text goes out under the key mobile.
        map.put("mobile", accFrom);
        map.put("content", content);
        httpTool.httpLoadPost(FansCloudApi.ADD_FANS, map, resultListener);
    }

    public void httpAddByUid(String sessionId, long byUid, String content, String remark, String inviteId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("byUserId", String.valueOf(byUid));
        // content and remark are dropped only when null, so empty strings are still sent, while
        // inviteId is dropped when null or empty.
        if (content != null)
            map.put("content", content);
        if (remark != null)
            map.put("remark", remark);
        if (!TextUtils.isEmpty(inviteId))
            map.put("inviteId", inviteId);
        httpTool.httpLoadPost(FansCloudApi.ADD_BY_UID, map, resultListener);
    }

    public void httpPageNews(String sessionId, int pageNumber, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPostSaveData(FansCloudApi.PAGE_NEWS, map, resultListener);
    }

    public void httpExamineNews(String sessionId, long faId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Approval and deletion of a request both identify it by faId.
        map.put("faId", String.valueOf(faId));
        httpTool.httpLoadPost(FansCloudApi.EXAMINE_NEWS, map, resultListener);
    }

    public void httpDeleteNews(String sessionId, long faId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("faId", String.valueOf(faId));
        httpTool.httpLoadPost(FansCloudApi.DELETE_NEWS, map, resultListener);
    }

    public void httpNewFansNum(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        httpTool.httpLoadPost(FansCloudApi.NEW_FANS_NUM, map, resultListener);
    }

    public void httpSetBlack(String sessionId, long byUserId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("byUserId", String.valueOf(byUserId));
        // Blacklisting uses the same byUserId key as removal.
        httpTool.httpLoadPost(FansCloudApi.SET_BLACK, map, resultListener);
    }


    public void httpListBlack(String sessionId, String keyWord, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // As in the contact list, keyword is sent even when null or empty.
        map.put("keyword", keyWord);
        httpTool.httpLoadPostSaveData(FansCloudApi.LIST_BLACK, map, resultListener);
    }


    public void httpSetRemark(String sessionId, String remark, long byUserId, int isDestruction, int timeType, String expirationTime,
                              ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        if (remark != null)
            map.put("remark", remark);
        map.put("byUserId", String.valueOf(byUserId));
        // -1 is the "not set" marker: timeType and isDestruction are sent only when not -1, while
        // remark and expirationTime are left out only when null. E.g. timeType 2 with
        // isDestruction -1 sends timeType="2" and no isDestruction.
        if (timeType != -1)
            map.put("timeType", String.valueOf(timeType));
        if (expirationTime != null)
            map.put("expirationTime", expirationTime);
        if (isDestruction != -1)
            map.put("isDestruction", String.valueOf(isDestruction));
        httpTool.httpLoadPost(FansCloudApi.SET_REMARK, map, resultListener);
    }

    public void httpGetById(String sessionId, long fansId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The fansId argument is sent under faId, the same key the approve and delete calls use.
        map.put("faId", String.valueOf(fansId));
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_BY_ID, map, resultListener);
    }

    //群：根据code加群
    public void httpJoinGroup(String sessionId, String code, String content, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("code", code);
        // The join message is sent under remark, and only when non-null.
        if (content != null)
            map.put("remark", content);
        httpTool.httpLoadPostSaveData(FansCloudApi.GROUP_JOINBYCODE, map, resultListener);
    }

    //根据code获取群信息
    public void httpGetGroupMessage(String sessionId, String codeMsg, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Uses the same code key as httpJoinGroup but only requests the group's details.
        map.put("code", codeMsg);
        httpTool.httpLoadPostSaveData(FansCloudApi.GROUP_GETINFOBYCODE, map, resultListener);
    }

    public void httpUploadContacts(String sessionId, String mobileStr, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The whole phone book travels as one string under phoneBooks; its format is whatever the
        // caller built.
        map.put("phoneBooks", mobileStr);
        httpTool.httpLoadPostSaveData(FansCloudApi.ACCOUNT_PHONEBOOK, map, resultListener);
    }

}
