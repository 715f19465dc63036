package com.jm.mochat.http.api;

/**
 * 描述：（红包相关接口）
 */
public class RedCloudApi extends BaseCloudApi {

    /**单个红包**/
    public static String RED_SENDTOONE = getHttpUrl("red/sendToOne");
    /**接收一个红包**/
    public static String RED_RECEIPTONE = getHttpUrl("red/receiptOne");
    /**群组红包**/
    public static String RED_SENDTOGROUP = getHttpUrl("red/sendToGroup");
    /**领取群红包**/
    public static String RED_RECEIPTFROMGROUP = getHttpUrl("red/receiptFromGroup");
    /**查询红包**/
    public static String RED_PREREADRED = getHttpUrl("red/prereadRed");
    /**红包详情**/
    public static String RED_DETAIL = getHttpUrl("red/detail");








}
