/*
 * Wraps bank-card and Alipay account endpoints. Each method checks the session through the base
 * class, fills a form map and posts it through the shared HttpTool with the caller's listener. A
 * missing session ends the call silently with no callback. Numbers are converted to decimal text
 * before sending, and only a few fields are optional; the rest are put even when null.
 */
package com.jm.mochat.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.BankCloudApi;

import java.util.HashMap;
import java.util.Map;

public class BankHttpTool extends BaseHttpTool {
    /**
     * Lazily created shared instance; the first HttpTool passed to getInstance is the one kept.
     */
    private static BankHttpTool orderHttpTool;

    private BankHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static BankHttpTool getInstance(HttpTool httpTool) {
        if (orderHttpTool == null) {
            orderHttpTool = new BankHttpTool(httpTool);
        }
        return orderHttpTool;
    }

    // 删除银行账户
    public void httpBankDel(String sessionId, long id, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("id", String.valueOf(id));
        httpTool.httpLoadPost(BankCloudApi.BANK_DELETE, map, resultListener);
    }

    // 银行账户
    public void httpBankList(String sessionId, int pageNumber, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Paging values are sent as given; no range check is made here, so 0 or negative numbers
        // reach the server.
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPost(BankCloudApi.BANK_PAGEACCOUNT, map, resultListener);
    }

    // 添加银行账户
    public void httpBankAdd(String sessionId, String nickName, String bankName, String bankAddress, String bankAccount, String cardNo,
                            String phone, int status, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Only the nickname and ID-card number are optional here; bankName, bankAddress,
        // bankAccount and mobile are put unconditionally, so a null argument becomes a null map
        // entry.
        if (!StringUtil.isEmpty(nickName))
            map.put("bankNick", nickName);
        map.put("bankName", bankName);
        map.put("bankAddress", bankAddress);
        map.put("bankAccount", bankAccount);
        if (!StringUtil.isEmpty(cardNo))
            map.put("idCardNo", cardNo);
        map.put("mobile", phone);
        // The int status goes out under the key state, e.g. 1 becomes "1".
        map.put("state", String.valueOf(status));
        httpTool.httpLoadPost(BankCloudApi.BANK_SAVE, map, resultListener);
    }

    /**
     * 编辑银行账户
     */
    public void httpBankEdit(String sessionId, String nickName, String bankName, String bankAddress, String bankAccount, int status, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("bankNick", nickName);
        map.put("bankName", bankName);
        // In the edit call the address is the optional field, while the nickname is always put.
        if (!StringUtil.isEmpty(bankAddress))
            map.put("bankAddress", bankAddress);
        map.put("bankAccount", bankAccount);
        map.put("state", String.valueOf(status));
        httpTool.httpLoadPost(BankCloudApi.BANK_EDIT, map, resultListener);
    }

    /**
     * 验证银行绑定
     */
    public void httpBankSign(String sessionId, String orderNo, String validateCode, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The caller-supplied order number is sent together with the verification code, which goes
        // under the key code.
        map.put("orderNo", orderNo);
        map.put("code", validateCode);
        httpTool.httpLoadPost(BankCloudApi.BANK_SIGN, map, resultListener);
    }

    /**
     * 添加支付宝账户
     */
    public void httpAccountUpdateAlipay(String sessionId, String alipay, String name, String phoneNo, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("alipay", alipay);
        map.put("name", name);
        // type is fixed to "0" for every Alipay update made through this method.
        map.put("type", "0");
        map.put("phoneNo", phoneNo);
        httpTool.httpLoadPost(BankCloudApi.ACCOUNT_UPDATE_ALIPAY, map, resultListener);
    }

    /**
     * 获取支付宝账户信息
     */
    public void httpAccountExpandGetalipayinfo(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        httpTool.httpLoadPost(BankCloudApi.ACCOUNT_EXPAND_GETALIPAYINFO, map, resultListener);
    }
}
