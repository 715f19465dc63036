/*
 * Holds the endpoint URLs for bank-card and Alipay account requests. Each one is fixed when the
 * class first loads, from getHttpUrl and the base address refreshIP set before then.
 */
package com.jm.mochat.http.api;

/**
 * 描述：（银行卡的接口）
 */
public class BankCloudApi extends BaseCloudApi {

    public static String BANK_PAGEACCOUNT = getHttpUrl("shop/bank/pageAccount");
    public static String BANK_SAVE = getHttpUrl("shop/bank/save");
    public static String BANK_DELETE = getHttpUrl("shop/bank/delete");
    public static String BANK_EDIT = getHttpUrl("shop/bank/edit");
    public static String BANK_SIGN = getHttpUrl("shop/bank/sign");
    /**
     * This path lives under account/, not shop/bank/, although it sits with the bank constants.
     */
    public static String ACCOUNT_UPDATE_ALIPAY = getHttpUrl("account/updateAlipay");
    public static String ACCOUNT_EXPAND_GETALIPAYINFO = getHttpUrl("account/expand/getAlipayInfo");

}
