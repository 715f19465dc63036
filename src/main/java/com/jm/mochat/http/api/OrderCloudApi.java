package com.jm.mochat.http.api;

/**
 * 描述：（订单相关接口）
 */
public class OrderCloudApi extends BaseCloudApi {


    /**订单生成**/
    public static String ORDER_CREATE = getHttpUrl("order/create");
    /** 订单列表 **/
    public static String ORDER_PAGE = getHttpUrl("order/page");
    /** 订单详情 **/
    public static String ORDER_DETAIL = getHttpUrl("order/detail");
    /** 取消订单 **/
    public static String ORDER_CANCEL = getHttpUrl("order/cancel");
    /** 购物车结算生产订单 **/
    public static String CREATE_CART = getHttpUrl("order/createCart");
    /** 申请退款 **/
    public static String REFUND_ONLY_MONEY = getHttpUrl("order/refundOnlyMoney");
    /** 退款退货 **/
    public static String REFUND_MONEY_GOODS = getHttpUrl("order/refundMoneyGoods");
    /** 退款列表 **/
    public static String REFUND_LIST = getHttpUrl("order/refundList");
    /** 取消售后申请 **/
    public static String CANCEL_REFUND = getHttpUrl("order/cancelRefund");
    /** 确认收货 **/
    public static String CONFIRM_RECEIPT = getHttpUrl("order/confirmReceipt");
    /** 删除订单 **/
    public static String CONFIRM_DEL_ORDER = getHttpUrl("order/delOrder");
    /**售后退货物流单号**/
    public static String REFUND_LOGISTICS_NO= getHttpUrl("order/refundLogisticsNo");
    /** 查询物流 **/
    public static String ORDER_SELECTORDERLOGISTICS = getHttpUrl("order/logistics");
    /** 计算运费 **/
    public static String ADDRESS_CALCULATIONFREIGHT = getHttpUrl("address/calculationFreight");
    /** 各种订单数量 **/
    public static String ORDER_ORDERNUMS = getHttpUrl("order/orderNums");


}
