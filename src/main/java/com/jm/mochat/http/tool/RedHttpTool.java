/*
 * Builds form maps for sending and collecting money packets to one user or to a group, for
 * pre-reading a packet and for fetching its details. Each map is posted through the shared
 * HttpTool with a RedCloudApi endpoint. A single instance is created on the first getInstance call
 * and reused afterwards, and each method returns early when checkSessionIdNull reports true. Every
 * value passes through String.valueOf, so a null String argument reaches the server as the text
 * "null" instead of being left out.
 */
package com.jm.mochat.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.RedCloudApi;

import java.util.HashMap;
import java.util.Map;

public class RedHttpTool extends BaseHttpTool{
    private static RedHttpTool redHttpTool = null;

    private RedHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * The HttpTool argument matters only on the first call.
     */
    public static RedHttpTool getInstance(HttpTool httpTool) {
        if (redHttpTool == null) {
            redHttpTool = new RedHttpTool(httpTool);
        }
        return redHttpTool;
    }
    /**
     * 塞钱个人
     *
     * @param sessionId
     * @param userId
     * @param money
     * @param remark
     * @param pwd
     * @param listener
     */
    public void httpRedSendToOne(String sessionId, String userId, String money, String remark, String pwd, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        // String.valueOf returns a non-null String unchanged, so money stays exactly the text the
        // caller supplies, with no numeric check here.
        map.put("sessionId", String.valueOf(sessionId));
        map.put("toUserId", String.valueOf(userId));
        map.put("amount", String.valueOf(money));
        map.put("remark", String.valueOf(remark));
        map.put("payPwd", String.valueOf(pwd));
        httpTool.httpLoadPost(RedCloudApi.RED_SENDTOONE, map, listener);
    }

    /**
     * 领取 个人
     *
     * @param sessionId
     * @param userId
     * @param listener
     */
    public void httpRedReceiptOne(String sessionId, String userId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", String.valueOf(sessionId));
        // The value passed as userId is sent under the key redId.
        map.put("redId", String.valueOf(userId));
        httpTool.httpLoadPost(RedCloudApi.RED_RECEIPTONE, map, listener);
    }

    /**
     * 群转账
     *
     * @param sessionId
     * @param groupId
     * @param money
     * @param type
     * @param num
     * @param payPwd
     * @param remark
     * @param directional 1 定向 -1不定向
     * @param listener
     */
    public void httpRedSendToGroup(String sessionId, String groupId, String money, int type, int num, String payPwd, String remark, int directional,String ids, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", String.valueOf(sessionId));
        map.put("groupId", String.valueOf(groupId));
        map.put("amount", String.valueOf(money));
        // The type argument is sent under the key mode.
        map.put("mode", String.valueOf(type));
        map.put("num", String.valueOf(num));
        map.put("payPwd", String.valueOf(payPwd));
        map.put("remark", String.valueOf(remark));
        // When directional is -1, both directional and userIds are left out; any other value, such
        // as 1, sends both. ids is put without String.valueOf, so a null ids becomes a null map
        // entry rather than the text "null".
        if (directional != -1){
            map.put("directional",String.valueOf(directional));
            map.put("userIds",ids);
        }
        httpTool.httpLoadPost(RedCloudApi.RED_SENDTOGROUP, map, listener);
    }

    /**
     * 领取 群
     *
     * @param sessionId
     * @param userId
     * @param listener
     */
    public void httpRedReceiptFromGroup(String sessionId, String userId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", String.valueOf(sessionId));
        // As in the single-user collection, the value passed as userId is sent under the key
        // redId.
        map.put("redId", String.valueOf(userId));
        httpTool.httpLoadPost(RedCloudApi.RED_RECEIPTFROMGROUP, map, listener);
    }

    /**
     * 预捡取
     *
     * @param sessionId
     * @param redId
     * @param listener
     */
    public void httpRedPrereadRed(String sessionId, String redId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", String.valueOf(sessionId));
        map.put("redId", String.valueOf(redId));
        // Pre-reading, detail and group collection all send the same two fields and differ only in
        // endpoint.
        httpTool.httpLoadPost(RedCloudApi.RED_PREREADRED, map, listener);
    }

    /**
     * 红包详情
     */
    public void  httpRedDetail(String sessionId, String redId, ResultListener listener){
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", String.valueOf(sessionId));
        map.put("redId", String.valueOf(redId));
        httpTool.httpLoadPost(RedCloudApi.RED_DETAIL, map, listener);
    }
}
