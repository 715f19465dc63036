package com.jm.mochat.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.WalletCloudApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Thin wrapper that turns wallet calls into form-style parameter maps and posts them through the
 * shared HttpTool; it holds no request state of its own.
 */
public class WalletHttpTool extends BaseHttpTool {
    private static WalletHttpTool walletHttpTool;

    private WalletHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Lazy singleton without synchronization; the HttpTool passed on the first call is kept for
     * good and later arguments are ignored.
     */
    public static WalletHttpTool getInstance(HttpTool httpTool) {
        if (walletHttpTool == null) {
            walletHttpTool = new WalletHttpTool(httpTool);
        }
        return walletHttpTool;
    }


    /**
     * 钱包余额信息
     *
     * @param sessionId    用户的sessionId
     * @param listener     接口回调
     */
    public void httpWallet(String sessionId, ResultListener listener) {
        // Every wallet request stops here when the session id check fails, so the listener is
        // never called in that case.
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // The parameter map is built fresh per call, so concurrent requests do not share state.
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_INFO, param, listener);
    }

    /**
     * 获取月账单记录
     *
     * @param sessionId  操作人的sessionId
     * @param msgType    类型 1 爱分享  2 零钱
     * @param type       类型 0 全部数据  1  支入  2 支出
     * @param month      月份 yyyy-MM 为空默认当前月
     * @param pageNumber 页码
     * @param pageSize   页数
     * @param listener   接口回调
     */
    public void httpWalletDetails(String sessionId, int msgType, int type, String month, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("msgType", String.valueOf(msgType));
        param.put("type", String.valueOf(type));
        // Month is left out entirely when null so the server falls back to the current month; an
        // empty string would still be sent.
        if (month != null) {
            param.put("month", month);
        }
        // Paging values go out exactly as given, with no check for zero or negative numbers.
        param.put("pageNumber", String.valueOf(pageNumber));
        param.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_PAGE_RECORD, param, listener);
    }

    /**
     * 支付密码修改
     *
     * @param sessionId 用户的sessionId
     * @param payPsw  密码
     * @param listener     接口回调
     */
    public void httpUpdatePayPsw(String sessionId, String payPsw,String code, String type,ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // PayPsw, type and code are put in even when null; a null value ends up in the map as it
        // stands.
        param.put("payPsw", payPsw);
        param.put("type", type);
        param.put("code", code);
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_UPDATE_PAY_PSW, param, listener);
    }

    /**
     * 是否设置了钱包密码
     *
     * @param sessionId 用户的sessionId
     * @param listener     接口回调
     */
    public void httpIsSetPayPsw(String sessionId, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_IS_SET_PAY_PSW, param, listener);
    }

    /**
     * 充值
     *
     * @param sessionId 用户的sessionId
     * @param payType  支付方式   1.微信 2.支付宝
     * @param count     充值金额
     * @param listener     接口回调
     */
    public void httpRecharge(String sessionId, int payType, String count, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("payType", String.valueOf(payType));
        // Count stays a string so the amount reaches the server exactly as typed, with no floating
        // point rounding on the client.
        param.put("count", count);
        httpTool.httpLoadPostSaveData(WalletCloudApi.RECHARGE_RECHARGE, param, listener);
    }

    /**
     * 充值
     *
     * @param sessionId 用户的sessionId
     * @param bankId  银行卡id
     * @param count     金额
     * @param listener     接口回调
     */
    public void getHuiJuCode(String sessionId, long bankId, String count, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // BankId is a long and is sent as its decimal text, for example 42 becomes "42".
        param.put("bankId", String.valueOf(bankId));
        param.put("count", count);
        httpTool.httpLoadPostSaveData(WalletCloudApi.HUIJUPAY, param, listener);
    }

    /**
     * 充值
     *
     * @param sessionId 用户的sessionId
     * @param sms_code  验证码
     * @param mch_order_no  回聚流水号
     * @param listener     接口回调
     */
    public void pushHuiJuCode(String sessionId, String  sms_code, String mch_order_no, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // The SMS code and order number pair with an earlier getHuiJuCode request; the order
        // number comes from that response.
        param.put("sms_code", sms_code);
        param.put("mch_order_no", mch_order_no);
        httpTool.httpLoadPostSaveData(WalletCloudApi.HUIJUPAYCODE, param, listener);
    }

    /**
     *
     * @param sessionId 用户的sessionId
     * @param bankAccountId   绑定银行卡记录Id
     * @param type     类型   1.支付宝 2.银行卡
     * @param money   提现金额
     * @param payPwd     支付密码
     * @param listener     接口回调
     */
    public void CommitWithdraw(String sessionId, String bankAccountId, int type, String money, String payPwd, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // BankAccountId meaning depends on type: 1 selects an Alipay record, 2 a bank card record.
        param.put("bankAccountId", bankAccountId);
        param.put("type", String.valueOf(type));
        param.put("money", money);
        // The pay password goes out as passed; any hashing has to be done by the caller.
        param.put("payPwd", payPwd);
        httpTool.httpLoadPostSaveData(WalletCloudApi.APPLYEXTRA, param, listener);
    }

    /**
     * 提现记录-App
     *
     * @param sessionId 用户的sessionId
     *
     * @param pageSize     pageSize
     * @param pageNumber     pageNumber
     * @param listener     接口回调
     */
    public void WithdrawalsRecord(String sessionId, int pageSize, int pageNumber, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        // Argument order here is pageSize then pageNumber, the reverse of httpWalletDetails, so
        // callers must match the signature.
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNumber", String.valueOf(pageNumber));
        httpTool.httpLoadPostSaveData(WalletCloudApi.PAGEEXTRALOG, param, listener);
    }

    /**
     * 手动提现
     * @param sessionId    操作人的sessionId
     * @param alipay 支付宝账户
     * @param money  转账金额
     * @param payPwd 钱包支付密码 32位小写MD5
     * @param listener     接口回调
     */
    public void CommitWithdraw2(String sessionId, String alipay, String money, String payPwd, ResultListener listener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("alipay", alipay);
        param.put("money", money);
        // Per the doc the password should already be a 32-character lowercase MD5 before it
        // reaches this method.
        param.put("payPwd", payPwd);
        httpTool.httpLoadPostSaveData(WalletCloudApi.APPLYEXTRA2, param, listener);
    }

}
