package com.jm.mochat.http.api;

/**
 * 描述：（转账）
 * 默认人转账给个人
 */
public class TransferCloudApi extends BaseCloudApi {

    /** 单个转账 **/
    public static String SEND_TO_ONE = getHttpUrl("transfer/sendToOne");
    /** 转账收款 **/
    public static String TRANSFER_RECEIPT = getHttpUrl("transfer/receipt");
    /** 转账详情 **/
    public static String TRANSFER_DETAIL = getHttpUrl("transfer/detail");
    /** 付款码的人 获取用户信息**/
    public static String TRANSFER_GETUSERINFOFROMPAYCODE = getHttpUrl("transfer/getUserInfoFromPayCode");
    /** 付款码转账 **/
    public static String TRANSFER_TRANSFERFROMCODE = getHttpUrl("transfer/transferFromCode");
}
