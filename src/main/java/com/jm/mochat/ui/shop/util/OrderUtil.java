/*
 * Wraps the order, payment, after-sale and goods-detail requests of HttpCenter behind calls that
 * add a session id and pass the response to an optional RequestCallBack. Most listeners override
 * only normal, so failures stay with the listener's own handling; pay, requestOrderPage and
 * refundList also forward errors to the callback. Two static helpers turn after-sale type and
 * state codes into label text on a TextView. For order rows, alterFunctionBtnStyle attaches a
 * FunctionBtnListener that routes a tap by its label. For the cancel, delete and confirm-receipt
 * labels, a dialog's confirm button calls the matching request, posts MY_ALTER_ORDER_STATE and,
 * when the finish field is set, calls finish.
 */
package com.jm.mochat.ui.shop.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.CommodityBean;
import com.jm.mochat.bean.OrderDetailsBean;
import com.jm.mochat.bean.OrderGoodBean;
import com.jm.mochat.bean.OrderListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.listener.LoadingErrorResultListener;
import com.jm.mochat.utils.xp.XPBaseUtil;
import com.umeng.social.tool.ComposeTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class OrderUtil extends XPBaseUtil {

    /**
     * Only the two-argument constructor sets this; the one-argument form leaves it false. When
     * true, a successful confirm-receipt, cancel or delete from the row dialogs also calls finish.
     * cancelRefund and refundLogisticsNo call finish whatever this holds.
     */
    private boolean finish = false;

    public OrderUtil(Context context) {
        super(context);
    }

    //是否需要结束自己
    public OrderUtil(Context context, boolean finish) {
        super(context);
        this.finish = finish;
    }

    //        立即购买创建订单
    public void createCartOrder(long goodsId, long productId, String addressId, int countNumber, final RequestCallBack requestCallBack) {
        // Buy-now overload for one goods/product pair. The callback receives the "data" object,
        // which optJSONObject returns as null when it is absent or not an object.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpCreateOrder(getSessionId(), goodsId, productId,
                addressId, countNumber, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        if (requestCallBack != null)
                            requestCallBack.success(reJson.optJSONObject("data"));
                    }
                });
    }

    //        购物车创建订单
    public void createCartOrder(long cartIds, String addressId, String desc, final RequestCallBack requestCallBack) {
        // Cart overload: showDesc runs first, then the callback receives "data" as a string, which
        // optString turns into "" when the key is missing.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpCreateCart(getSessionId(), cartIds, addressId,
                desc, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson.optString("data"));
                    }
                });
    }

    /**
     * 支付订单
     *
     * @param orderNos
     * @param clientChannelId 为 2 时才展示错误提示
     * @param payPwd
     * @param requestCallBack
     */
    public void pay(String orderNos, final int clientChannelId, String payPwd, final RequestCallBack requestCallBack) {
        // Uses LoadingErrorResultListener rather than SimpleErrorResultListener, and overrides
        // error as well as normal so the caller also hears about rejected payments; fail is left
        // to the listener.
        HttpCenter.getInstance(getContext()).getPayHttpTool().httpPay(getSessionId(), orderNos, clientChannelId,
                payPwd, new LoadingErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }

                    @Override
                    public void error(int code, JSONObject reJson, Object[] params) {
                        // The inherited error handling runs only for channel 2. For any other
                        // channel it is skipped, but requestCallBack.error still gets the response
                        // JSON; for example, channel 1 reaches the callback with no default
                        // handling.
                        if (clientChannelId == 2)
                            super.error(code, reJson, params);

                        if (requestCallBack != null)
                            requestCallBack.error(reJson);
                    }
                });
    }

    /**
     * 获取用户订单列表
     *
     * @param status     类型
     * @param start      起始页码
     * @param pageNumber 每页数量
     * @param callBack
     */
    public void requestOrderPage(int status, int start, int pageNumber, final RequestCallBack callBack) {
        // Page requests forward all three outcomes: normal passes JSON, error passes JSON, and
        // fail passes the Exception. Callers' error methods must therefore accept either type.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpOrderPage(getSessionId(), status, start, pageNumber,
                new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        if (callBack != null)
                            callBack.success(reJson);
                    }

                    @Override
                    public void error(int code, JSONObject reJson, Object[] params) {
                        // The listener's default error handling runs before the callback is told.
                        super.error(code, reJson, params);

                        if (callBack != null)
                            callBack.error(reJson);
                    }

                    @Override
                    public void fail(int code, Call call, Exception e, Object[] params) {
                        super.fail(code, call, e, params);

                        if (callBack != null)
                            callBack.error(e);
                    }
                });
    }

    //取消订单
    public void cancelOrder(long orderId, final RequestCallBack callBack) {
        // Cancels by order id. The dialog flow in cancelOrder(OrderListBean) calls this and adds
        // the event and finish steps.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpCancelOrder(getSessionId(), orderId,
                new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (callBack != null)
                            callBack.success(reJson);
                    }
                });
    }

    //删除订单
    public void orderDelOrder(long orderId, final RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpOrderDelOrder(getSessionId(), orderId,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (callBack != null)
                            callBack.success(reJson);
                    }
                });
    }

    /**
     * 仅退款接口
     *
     * @param orderId         订单编号
     * @param reason          退款理由
     * @param requestCallBack
     */
    public void refundOnlyMoney(long orderId, String reason, final RequestCallBack requestCallBack) {
        // Sends the order id and reason; only the normal outcome reaches the callback.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpRefundOnlyMoney(
                getSessionId(), orderId, reason, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }
                });
    }

    public void refundMoneyGoods(long orderId, File file1, File file2, File file3, File file4, File file5, File file6, String desc, int state, String reason,
                                 final RequestCallBack requestCallBack) {
        // The six File arguments, description, state and reason are handed to the HTTP tool as
        // they are; how null files are treated is up to that tool.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpRefundMoneyGoods(
                getSessionId(), orderId, file1, file2, file3, file4, file5, file6, desc, state, reason, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }
                });
    }

    /**
     * 售后列表
     *
     * @param typeList        类型
     * @param stateList       状态
     * @param start           起始页码
     * @param pageNumber      每页数量
     * @param requestCallBack
     */
    public void refundList(int typeList, int stateList, int start, int pageNumber, final RequestCallBack requestCallBack) {
        // Same three-way forwarding as requestOrderPage: JSON on normal and error, the Exception
        // on fail. The listener's default handling runs first for error and fail.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpRefundList(
                getSessionId(), typeList, stateList, start, pageNumber, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }

                    @Override
                    public void error(int code, JSONObject reJson, Object[] params) {
                        super.error(code, reJson, params);

                        if (requestCallBack != null)
                            requestCallBack.error(reJson);
                    }

                    @Override
                    public void fail(int code, Call call, Exception e, Object[] params) {
                        super.fail(code, call, e, params);

                        if (requestCallBack != null)
                            requestCallBack.error(e);
                    }
                });
    }

    /**
     * 取消退款申请
     *
     * @param id 用户退款退货订单id
     */
    public void cancelRefund(long id, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpCancelRefund(
                getSessionId(), id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        // Order on success: showDesc, then MY_REFRESH_AFTER_SALE_LIST, then the
                        // callback, then finish.
                        OrderUtil.this.postEvent(MessageEvent.MY_REFRESH_AFTER_SALE_LIST);

                        if (requestCallBack != null)
                            requestCallBack.success(reJson);

                        OrderUtil.this.finish();
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param id 用户订单id
     */
    public void comfirmReceipt(long id, final RequestCallBack requestCallBack) {
        // Posts nothing and never finishes by itself; the confirmReceipt dialog flow adds the
        // event and the finish check.
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpConfirmReceipt(getSessionId(), id,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);
                    }
                });
    }

    //上传物流单号
    public void refundLogisticsNo(long orderId, String logisticsNo, final RequestCallBack requestCallBack) {
        // An empty or null tracking number stops here with a toast and no request.
        if (TextUtils.isEmpty(logisticsNo)) {
            showToast("请填写退货物流单号");
            return;
        }
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpRefundLogisticsNo(getSessionId(), orderId, logisticsNo,
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        showDesc(reJson);
                        // Same success order as cancelRefund: refresh event, callback, then finish
                        // regardless of the finish field.
                        OrderUtil.this.postEvent(MessageEvent.MY_REFRESH_AFTER_SALE_LIST);
                        if (requestCallBack != null)
                            requestCallBack.success(reJson);

                        OrderUtil.this.finish();
                    }
                });
    }

    /**
     * 获取售后订单类型
     *
     * @param type
     * @param textView
     */
    public static String showTypeView(int type, TextView textView) {
        // Maps the after-sale type code to a label, writes it to textView and returns the same
        // text. Codes -1, 0, 1 and 2 are known; any other code, for example 5, yields "", so the
        // view is cleared.
        String string = "";
        switch (type) {
            case -1:
                string = "全部";
                break;
            case 1:
                string = "退货退款";
                break;
            case 0:
                string = "未发货，仅退款";
                break;
            case 2:

                string = "已发货，仅退款";
                break;
        }
        // textView must not be null, since setText is called on it unconditionally.
        textView.setText(string);
        return string;
    }

    /**
     * 获取售后订单状态
     *
     * @param state
     * @param type      订单售后类型
     * @param textView
     * @param isStateTv 是否是状态展示
     */
    public static String showStateView(int state, int type, TextView textView, boolean isStateTv) {
        // Maps an after-sale state code to its label. Codes -1 through 8 are known, and any other
        // value gives "", which still replaces the view's text.
        String string = "";
        switch (state) {
            case -1:
                string = "全部";
                break;
            case 0:
                string = "审核中";
                break;
            case 1:
                string = "售后成功";
                break;
            case 2:
                string = "售后被拒";
                break;
            case 3:
                string = "关闭申请";
                break;
            case 4:
                // State 4 depends on the type: types 0 and 2 give the refund-complete label, while
                // type 1 or any other type gives the return-and-refund label. For example, state 4
                // with type 2 yields "退款完成".
                if (type == 0 || type == 2)
                    string = "退款完成";
                else
                    string = "退货退款完成";
                break;
            case 5:
                string = "申请成功";
                break;
            case 6:
                string = "申请审核中";
                break;
            case 7:
                string = "上传物流单号后不通过";
                break;
            case 8:
                string = "上传物流单号后通过等待退款";
                break;
        }
        textView.setText(string);
        // Only status views get ComposeTool.textColor; other views keep whatever color they had.
        if (isStateTv)
            ColorUtil.setTextColor(textView, ComposeTool.textColor);
        return string;
    }

//-------------------------订单功能处理
    //修改功能按钮状态
    public void alterFunctionBtnStyle(TextView tvFunction, String tip, OrderListBean ordersBean) {
        // An empty or null tip hides the button with GONE; the text and listener are still set
        // either way.
        tvFunction.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        tvFunction.setText(tip);

        // Each call creates a new listener that captures this tip and row, replacing any listener
        // from an earlier binding of the same view.
        tvFunction.setOnClickListener(new FunctionBtnListener(tip, ordersBean));
    }

    //功能按钮监听
    class FunctionBtnListener implements View.OnClickListener {
        /**
         * tip doubles as the action key. The string given to alterFunctionBtnStyle must match one
         * of the case labels exactly, and any other text makes a tap do nothing.
         */
        private String tip;
        private OrderListBean bean;

        public FunctionBtnListener(String tip, OrderListBean bean) {
            this.tip = tip;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {

            // A String switch throws NullPointerException on null, so a tap needs a non-null tip.
            switch (tip) {
                case "评价": {
                    List<OrderGoodBean> orderGoodList = new ArrayList<>();
                    for (OrderGoodBean childOrder : bean.getGoodsList()) {
                        if (childOrder.getState() == 3) {
                            if (childOrder.getRefundNum() != childOrder.getNum())
                                orderGoodList.add(childOrder);
                        } else orderGoodList.add(childOrder);
                    }

                }
                break;
                case "取消订单":
                    cancelOrder(bean);
                    break;
                case "申请退款":
                    applyRefund(bean);
                    break;
                case "付款":
                    break;
                case "查看物流":
                    break;
                case "确认收货":
                    confirmReceipt(bean);
                    break;
                case "批量退款": {
                    // Clears the selected flag on every goods entry of the row's order.
                    for (OrderGoodBean childOrder : bean.getGoodsList())
                        childOrder.setSelected(false);
                }
                break;
                case "删除订单":
                    deleteOrder(bean);
                    break;
            }
        }
    }

    //确认收货
    private void confirmReceipt(OrderListBean bean) {
        // Only the right button sends the request; the left one just dismisses.
        new MySpecificDialog.Builder(getActivity())
                .strTitle("确认收货").strMessage("确认收货之后将不能进行退款/退货").strLeft("取消").strRight("确认")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        // Calls the public comfirmReceipt with the order's id; its listener shows
                        // the response through showDesc before this callback runs.
                        comfirmReceipt(bean.getId(), new RequestCallBack() {
                            @Override
                            public void success(Object object) {
                                // MY_ALTER_ORDER_STATE carries the order number and 8; cancelOrder
                                // sends the order number with 6.
                                postEvent(MessageEvent.MY_ALTER_ORDER_STATE, bean.getOrderNo(), 8);

                                if (finish)
                                    finish();
                            }
                        });
                    }
                })
                .buildDialog().showDialog();
    }

    private void applyRefund(OrderListBean bean) {
        new MySpecificDialog.Builder(getActivity())
                .strMessage("您即将申请退款，贷款将直接退回\n您的付款账户，是否确定退款？").strLeft("取消").strRight("确认")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog().showDialog();
    }

    private void cancelOrder(OrderListBean bean) {
        // Same dialog shape as confirmReceipt, but with no title.
        new MySpecificDialog.Builder(getActivity())
                .strMessage("您将取消订单").strLeft("取消").strRight("确认")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();

                        // Resolves to the public cancelOrder(long, RequestCallBack) overload, not
                        // to this private method, because of the argument types.
                        cancelOrder(bean.getId(), new RequestCallBack() {
                            @Override
                            public void success(Object object) {
                                // After a successful cancel, posts the order number with state 6,
                                // then finishes only when the finish field is true.
                                postEvent(MessageEvent.MY_ALTER_ORDER_STATE, bean.getOrderNo(), 6);

                                if (finish)
                                    finish();
                            }
                        });
                    }
                })
                .buildDialog().showDialog();
    }

    private void deleteOrder(OrderListBean bean) {
        new MySpecificDialog.Builder(getActivity())
                .strMessage("您将删除订单").strLeft("取消").strRight("确认")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();

                        // Deletes by the row's id through orderDelOrder. A successful delete then
                        // posts MY_ALTER_ORDER_STATE and checks the finish flag.
                        orderDelOrder(bean.getId(), new RequestCallBack() {
                            @Override
                            public void success(Object object) {
                                postEvent(MessageEvent.MY_ALTER_ORDER_STATE, bean.getId(), 6);

                                if (finish)
                                    finish();
                            }
                        });
                    }
                })
                .buildDialog().showDialog();
    }

    /**
     * 请求商品详情
     */
    public void requestGoodsDetail(long id, final RequestCallBack callBack) {
        // Takes the session id straight from UserData rather than from getSessionId().
        String sessionId = UserData.getInstance().getSessionId();
        HttpCenter.getInstance(getContext()).getGoodsHttpTool().httpGoodsDetail(
                sessionId, id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        JSONObject data = reJson.optJSONObject("data");
                        // The else branch runs when data is missing or callBack is null. In both
                        // cases it shows the product-withdrawn toast instead of calling back.
                        if (callBack != null && data != null) {
                            CommodityBean bean = GsonUtil.gsonToBean(data, CommodityBean.class);
                            callBack.success(bean);
                        } else OrderUtil.this.showToast("该商品已下架");
                    }
                });
    }

    /**
     * 请求订单详情
     *
     * @param id
     * @param callBack
     */
    public void httpOrderDetail(long id, final RequestCallBack callBack) {
        // Same session source as requestGoodsDetail.
        String sessionId = UserData.getInstance().getSessionId();
        HttpCenter.getInstance(getContext()).getOrderHttpTool().httpOrderDetail(
                sessionId, id, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject reJson, Object[] params) {
                        JSONObject data = reJson.optJSONObject("data");
                        // With no data object nothing happens: no callback and no toast.
                        if (callBack != null && data != null) {
                            OrderDetailsBean orderBean = GsonUtil.gsonToBean(data, OrderDetailsBean.class);
                            callBack.success(orderBean);
                        }
                    }
                });
    }

}
