/*
 * Sends a payment request for an order number through the shared HttpTool. The tool is held in a
 * lazily created static instance, and the constructor argument is taken only on the first
 * getInstance call.
 */
package com.jm.mochat.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.PayCloudApi;

import java.util.HashMap;
import java.util.Map;

public class PayHttpTool extends BaseHttpTool {
    private static PayHttpTool orderHttpTool = null;

    private PayHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static PayHttpTool getInstance(HttpTool httpTool) {
        if (orderHttpTool == null) {
            orderHttpTool = new PayHttpTool(httpTool);
        }
        return orderHttpTool;
    }

    /**
     * 执行支付
     *
     * @param sessionId
     * @param orderno
     * @param type
     * @param pwd
     * @param listener
     */
    public void httpPay(String sessionId, String orderno, int type, String pwd, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderNo", orderno);
        map.put("payType", String.valueOf(type));

        // A null pwd leaves payPsw out of the form entirely, so the request carries only
        // sessionId, orderNo and payType; an empty string is still sent.
        if (pwd != null) {
            map.put("payPsw", pwd);
        }
        httpTool.httpLoadPost(PayCloudApi.PAY, map, listener);
    }
}
