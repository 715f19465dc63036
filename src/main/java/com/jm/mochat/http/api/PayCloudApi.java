package com.jm.mochat.http.api;

/**
 * 描述：（支付）
 */
public class PayCloudApi extends BaseCloudApi {
    /**支付接口**/
    public static String PAY = getHttpUrl("pay/pay");
}
