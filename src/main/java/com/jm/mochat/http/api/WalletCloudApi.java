package com.jm.mochat.http.api;

/**
 * 描述：（钱包相关接口）
 */
public class WalletCloudApi extends BaseCloudApi {

     /** 余额信息 **/
    public static String BALANCE_INFO = getHttpUrl("balance/info");
    /** 余额记录 **/
    public static String BALANCE_PAGE_RECORD = getHttpUrl("balance/pageRecord");
    /** 修改支付密码 **/
    public static String BALANCE_UPDATE_PAY_PSW = getHttpUrl("balance/updatePayPsw");
    /** 是否有支付密码 **/
    public static String BALANCE_IS_SET_PAY_PSW = getHttpUrl("balance/isSetPayPsw");

    /** 充值 **/
    public static String RECHARGE_RECHARGE = getHttpUrl("recharge/recharge");

    /** 慧聚支付 **/
    public static String HUIJUPAY = getHttpUrl("recharge/huijuPay");

    /** 慧聚二维码支付 **/
    public static String HUIJUPAYCODE = getHttpUrl("recharge/huijuPayCode");

    /** 提现接口**/
    public static String APPLYEXTRA = getHttpUrl("balance/applyExtra");
    /** 提现记录**/
    public static String PAGEEXTRALOG = getHttpUrl("balance/pageExtraLog");
    /** 提现申请**/
    public static String APPLYEXTRA2 = getHttpUrl("balance/applyExtra2");














}
