/*
 * Builds form-parameter maps for order, refund, receipt and logistics requests and hands each one
 * to a shared HttpTool, together with an OrderCloudApi endpoint constant and the caller's
 * ResultListener. One instance is kept in a static field and is created by the first getInstance
 * call. Every method except the logistics query first asks checkSessionIdNull about the session id
 * and returns without sending when it reports true. Numeric ids and counts are turned into decimal
 * strings with String.valueOf, so the server receives text for every parameter. Each method is
 * fixed to one of httpLoadPost, httpLoadPostSaveData or httpLoadFile.
 */
package com.jm.mochat.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.OrderCloudApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OrderHttpTool extends BaseHttpTool {
    /**
     * Holds the single shared instance; it stays null until the first getInstance call creates it.
     */
    private static OrderHttpTool orderHttpTool = null;

    private OrderHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Only the HttpTool passed on the first call is used; later calls return the existing instance
     * and ignore their argument.
     */
    public static OrderHttpTool getInstance(HttpTool httpTool) {
        if (orderHttpTool == null) {
            orderHttpTool = new OrderHttpTool(httpTool);
        }
        return orderHttpTool;
    }

    /**
     * 创建订单
     *
     * @param sessionId
     * @param goodsId
     * @param addressId
     * @param remark
     * @param listener
     */
    public void httpCreateOrder(String sessionId, long goodsId, long addressId, String remark, int num, ResultListener listener) {
        // If checkSessionIdNull reports true, the method returns here and sends nothing, and it
        // never calls the listener itself, so the caller gets no callback from this path.
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("goodsId", String.valueOf(goodsId));
        map.put("addressId", String.valueOf(addressId));
        // HashMap accepts null values, so a null remark is stored as a null entry rather than
        // rejected here.
        map.put("remark", remark);
        // num is sent as decimal text, e.g. 3 becomes "3"; no lower bound is checked, so 0 or a
        // negative count is forwarded as is.
        map.put("num", String.valueOf(num));

        httpTool.httpLoadPost(OrderCloudApi.ORDER_CREATE, map, listener);
    }

    /**
     * 购物车订单
     *
     * @param sessionId
     * @param addressId
     * @param cartIds
     * @param remark
     * @param listener
     */
    public void httpCreateCart(String sessionId, long addressId, String cartIds, String remark, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("addressId", String.valueOf(addressId));
        // String.valueOf on a null cartIds yields the four-character text "null", whereas a null
        // remark on the next line stays a null entry.
        map.put("cartIds", String.valueOf(cartIds));
        map.put("remark", remark);

        httpTool.httpLoadPost(OrderCloudApi.CREATE_CART, map, listener);
    }

    /**
     * 订单取消
     *
     * @param sessionId
     * @param orderId
     * @param listener
     */
    public void httpCancelOrder(String sessionId, long orderId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderId", String.valueOf(orderId));

        httpTool.httpLoadPost(OrderCloudApi.ORDER_CANCEL, map, listener);
    }

    /**
     * 仅退款
     *
     * @param sessionId
     * @param orderId
     * @param reason
     * @param listener
     */
    public void httpRefundOnlyMoney(String sessionId, long orderId, String reason, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderId", String.valueOf(orderId));
        // reason goes in unchanged, so null or empty text is forwarded without a check.
        map.put("reason", reason);

        httpTool.httpLoadPost(OrderCloudApi.REFUND_ONLY_MONEY, map, listener);
    }

    /**
     * 退货退款/换货
     */
    public void httpRefundMoneyGoods(String sessionId, long orderId, File img1, File img2, File img3, File img4, File img5, File img6, String reason, int type, String ids, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderId", String.valueOf(orderId));
        map.put("reason", reason);
        map.put("type", String.valueOf(type));
        map.put("ids", ids);

        // All six image slots are put even when a file is null, so the map always holds the keys
        // img1 through img6.
        Map<String, File> mapFile = new HashMap<>();
        mapFile.put("img1", img1);
        mapFile.put("img2", img2);
        mapFile.put("img3", img3);
        mapFile.put("img4", img4);
        mapFile.put("img5", img5);
        mapFile.put("img6", img6);
        // Text fields and files go out together through httpLoadFile, rather than through the
        // form-only calls used elsewhere in this class.
        httpTool.httpLoadFile(OrderCloudApi.REFUND_MONEY_GOODS, map, mapFile, listener);

    }

    /**
     * 退款订单列表
     */
    public void httpRefundList(String sessionId, int state, int type, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("state", String.valueOf(state));
        map.put("type", String.valueOf(type));
        map.put("pageNumber", String.valueOf(pageNumber));
        // pageNumber and pageSize are forwarded unchecked alongside the state and type values, and
        // the request goes through httpLoadPostSaveData, as the order list and detail do.
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(OrderCloudApi.REFUND_LIST, map, listener);
    }

    /**
     * 退款订单取消
     */
    public void httpCancelRefund(String sessionId, long refundOrderId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Refund actions are keyed by refundOrderId, not by the orderId used for the original
        // order.
        map.put("refundOrderId", String.valueOf(refundOrderId));
        httpTool.httpLoadPost(OrderCloudApi.CANCEL_REFUND, map, listener);
    }

    /**
     * 确认收货
     */
    public void httpConfirmReceipt(String sessionId, long orderId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderId", String.valueOf(orderId));
        httpTool.httpLoadPost(OrderCloudApi.CONFIRM_RECEIPT, map, listener);
    }

    /**
     * 退款填写物流单号
     */
    public void httpRefundLogisticsNo(String sessionId, long refundOrderId, String logisticsNo, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("refundOrderId", String.valueOf(refundOrderId));
        map.put("logisticsNo", logisticsNo);
        httpTool.httpLoadPost(OrderCloudApi.REFUND_LOGISTICS_NO, map, listener);
    }

    /**
     * 订单列表
     */
    public void httpOrderPage(String sessionId, int state, int pageNumber, int pageSize, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("state", String.valueOf(state));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPostSaveData(OrderCloudApi.ORDER_PAGE, map, listener);
    }

    /**
     * 订单详情
     */
    public void httpOrderDetail(String sessionId, long orderId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderId", String.valueOf(orderId));
        httpTool.httpLoadPostSaveData(OrderCloudApi.ORDER_DETAIL, map, listener);
    }

    /**
     * 逻辑删除订单
     */
    public void httpOrderDelOrder(String sessionId, long orderId, ResultListener listener) {
        if (checkSessionIdNull(sessionId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("orderId", String.valueOf(orderId));
        httpTool.httpLoadPostSaveData(OrderCloudApi.CONFIRM_DEL_ORDER, map, listener);
    }

    /**
     * 物流信息查询
     */
    public void httpOrderSelectOrderLogistics(String logisticsNo,int index,ResultListener listener){
        // This request has no session check and sends no sessionId, unlike every other method in
        // this class.
        Map<String , String> map = new HashMap<>();
        map.put("logisticsNo",logisticsNo);
        // -1 means no index: with -1 only logisticsNo is sent, while 0 or 2 adds an index entry of
        // "0" or "2".
        if (index != -1){
            map.put("index",String.valueOf(index));
        }
        httpTool.httpLoadPostSaveData(OrderCloudApi.ORDER_SELECTORDERLOGISTICS,map,listener);
    }

    /**
     * 订单个数查询
     */
    public void httpOrderOrderNums(String sessionId,ResultListener listener){
        if (checkSessionIdNull(sessionId))
            return;

        Map<String ,String> map = new HashMap<>();
        // Only the session id is sent, with no filter values.
        map.put("sessionId",sessionId);
        httpTool.httpLoadPost(OrderCloudApi.ORDER_ORDERNUMS,map,listener);
    }
}
