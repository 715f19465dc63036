/*
 * Builds form parameter maps for money-transfer requests and passes each one, with the caller's
 * ResultListener, to the shared HttpTool's save-data post. One lazily created instance wraps the
 * HttpTool given on the first getInstance call. Every request method first runs the base class
 * session check. When that check reports the id as null, the method returns without sending
 * anything or calling back. Otherwise the map carries sessionId plus that endpoint's own fields.
 */
package com.jm.mochat.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.TransferCloudApi;

import java.util.HashMap;
import java.util.Map;

public class TransferHttpTool extends BaseHttpTool {

    /**
     * Shared instance. It is null until the first getInstance call and is never reset here.
     */
    private static TransferHttpTool transferHttpTool;

    /**
     * Creates the instance only on the first call. Later calls return it and ignore their httpTool
     * argument.
     */
    public static TransferHttpTool getInstance(HttpTool httpTool) {
        if (transferHttpTool == null) {
            transferHttpTool = new TransferHttpTool(httpTool);
        }
        return transferHttpTool;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private TransferHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * 转账
     */
    public void httpSendToOne(String sessionId, String payPwd, String toUserId, String amount, String remark, ResultListener callback) {
        // When the base check flags the session id, the transfer is dropped silently: no request
        // is sent and the callback is never invoked.
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("payPwd", payPwd);
        params.put("toUserId", String.valueOf(toUserId));
        params.put("amount", amount);
        params.put("remark", remark);
        httpTool.httpLoadPostSaveData(TransferCloudApi.SEND_TO_ONE, params, callback);
    }

    /**
     * 转账收款
     */
    public void httpTransferReceipt(String sessionId, String transferId, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("transferId", String.valueOf(transferId));
        httpTool.httpLoadPostSaveData(TransferCloudApi.TRANSFER_RECEIPT, params, callback);
    }

    /**
     * 查看转账详情
     */
    public void httpTransferDetail(String sessionId, String transferId, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("transferId", String.valueOf(transferId));
        httpTool.httpLoadPostSaveData(TransferCloudApi.TRANSFER_DETAIL, params, callback);
    }

    /**
     * 获取用户信息
     */
    public void httpQRCodeTransferInfo(String sessionId, String code, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("code", code);
        // Looks up the user behind a payment code. httpQRCodeTransfer then sends that same code
        // together with the amount, remark and payPwd.
        httpTool.httpLoadPostSaveData(TransferCloudApi.TRANSFER_GETUSERINFOFROMPAYCODE, params, callback);
    }

    /**
     * 二维码转账
     */
    public void httpQRCodeTransfer(String sessionId, String code, String amount, String remark, String payPwd, ResultListener callback) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("code", code);
        params.put("amount", amount);
        params.put("remark", remark);
        params.put("payPwd", payPwd);
        httpTool.httpLoadPostSaveData(TransferCloudApi.TRANSFER_TRANSFERFROMCODE, params, callback);
    }
}
