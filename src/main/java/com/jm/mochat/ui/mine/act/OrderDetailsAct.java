/*
 * Displays one order fetched by id and lets the user pay for or cancel it. actionStart puts the id
 * in the bundle and initData reads it back. initViewAndUtil then requests the details and builds
 * the payment dialog; when the details arrive, initWidget fills the views and sets the state
 * label. The dialog offers three options, each calling orderUtil.pay with a different method code,
 * and the change option first collects a payment password in a PayWindow. Successful payments and
 * cancellation call postEvent with MY_ALTER_ORDER_STATE.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.OrderDetailsBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.act.PayResultAct;
import com.jm.mochat.ui.shop.util.OrderUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.KeyboardUtil;
import com.jm.mochat.utils.PayUtil;
import com.jm.mochat.widget.paywindow.OnPasswordFinishedListener;
import com.jm.mochat.widget.paywindow.PayWindow;

import org.json.JSONObject;

public class OrderDetailsAct extends MyTitleBarActivity {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_unitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_btn_parent)
    LinearLayout llBtnParent;
    @BindView(R.id.cv_image)
    CardView cvImage;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Read in initData and used both to fetch the details and to cancel. Payments use the order
     * number from the loaded bean instead.
     */
    private long orderId;
    private OrderUtil orderUtil;
    /**
     * Null until httpOrderDetail succeeds. The pay handlers read it, so tv_pay opens the dialog
     * only once it is set.
     */
    private OrderDetailsBean orderDetailsBean;
    private MyCustomDialog payDialog;
    private PayUtil payUtil;
    /**
     * showPayWindow creates a new PayWindow on each call and replaces this reference.
     */
    private PayWindow transferPayWindow;

    @Override
    protected int layoutResID() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initViewAndUtil() {
        // Relies on initData having already set orderId, which the detail request below sends.
        orderUtil = new OrderUtil(getActivity());
        payUtil = new PayUtil(getActivity());
        // The detail request goes out while the views are set up, so payDialog is built before any
        // data arrives; it is only shown once orderDetailsBean has been loaded.
        orderUtil.httpOrderDetail(orderId, new RequestCallBack() {
            @Override
            public void success(Object result) {
                orderDetailsBean = (OrderDetailsBean) result;
                initWidget();
            }
        });
        initDialog();
    }

    private void initDialog() {
        // Built with alpha 0.4 and closes on an outside touch. Each option dismisses the dialog
        // before starting its own request.
        payDialog = new MyCustomDialog.Builder(this)
                .view(R.layout.dialog_pay_select)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.ll_weChat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                        // Code 1 goes with the ll_weChat option. The response's data object is
                        // handed to startWXPay, and the order-state event is posted right after
                        // startWXPay returns.
                        orderUtil.pay(orderDetailsBean.getOrderNo(), 1, null, new RequestCallBack() {
                            @Override
                            public void success(Object result) {
                                JSONObject object = ((JSONObject) result).optJSONObject("data");
                                payUtil.startWXPay(object);
                                postEvent(MessageEvent.MY_ALTER_ORDER_STATE);
                            }

                            @Override
                            public void error(Object result) {
                                super.error(result);
                                // A failed pay request opens PayResultAct with 1, while a
                                // successful change payment opens it with 0 and the amount.
                                PayResultAct.actionStart(getActivity(), 1);
                            }
                        });
                    }
                })
                .viewOnclick(R.id.ll_ali, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                        // Code 0 goes with the ll_ali option. Here data is read as a string and
                        // passed to startAlipayPay with the formatted order money.
                        orderUtil.pay(orderDetailsBean.getOrderNo(), 0, null, new RequestCallBack() {
                            @Override
                            public void success(Object result) {
                                String ZFB = ((JSONObject) result).optString("data");
                                payUtil.startAlipayPay(ZFB, DoubleUtil.toFormatString(orderDetailsBean.getMoney()));
                                postEvent(MessageEvent.MY_ALTER_ORDER_STATE);
                            }

                            @Override
                            public void error(Object result) {
                                super.error(result);
                                PayResultAct.actionStart(getActivity(), 1);
                            }
                        });
                    }
                })
                .viewOnclick(R.id.ll_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //零钱支付
                        payDialog.dismiss();
                        // No request is made yet. The password window shows the order money
                        // formatted by DoubleUtil, and the pay call happens only once a password
                        // is entered.
                        showPayWindow(DoubleUtil.toFormatString(orderDetailsBean.getMoney()));
                    }
                })
                .build();
    }

    private void showPayWindow(String money) {
        // The window is placed at the bottom of llParent, raised by the navigation bar height from
        // KeyboardUtil.
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(OrderDetailsAct.this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String payPwd) {
                transferPayWindow.dismiss();
                // Code 2 carries the entered password, while the other two codes pass null for it.
                orderUtil.pay(orderDetailsBean.getOrderNo(), 2, payPwd, new RequestCallBack() {
                    @Override
                    public void success(Object result) {
                        PayResultAct.actionStart(getActivity(), 0, DoubleUtil.toFormatString(orderDetailsBean.getMoney()));
                        postEvent(MessageEvent.MY_ALTER_ORDER_STATE);
                    }

                    @Override
                    public void error(Object result) {
                        super.error(result);
                        PayResultAct.actionStart(getActivity(), 1);
                    }
                });
            }

        });
        transferPayWindow.setTip("零钱支付").setType("¥").setMoney(money).setName("元")
                .showAtLocation(llParent, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(getActivity()));
    }

    private void initWidget() {
        // Null fields become empty strings, so a missing address shows blank text.
        tvName.setText(orderDetailsBean.getAddressName() != null ? orderDetailsBean.getAddressName() : "");
        tvPhone.setText(orderDetailsBean.getAddressPhone() != null ? orderDetailsBean.getAddressPhone() : "");
        tvAddress.setText(orderDetailsBean.getAddress() != null ? orderDetailsBean.getAddress() : "");
        // Only the first goods entry is shown, with the count fixed at 1 and the total equal to
        // its price. For items priced 5, 7 and 9, only the item priced 5 appears, with total 5.
        if (orderDetailsBean.getGoodsList() != null && orderDetailsBean.getGoodsList().size() > 0) {
            OrderDetailsBean.GoodsListBean bean = orderDetailsBean.getGoodsList().get(0);
            GlideUtil.loadImageAppUrlBG(getActivity(), bean.getSkuImg(), ivImage);
            tvUnitPrice.setText(DoubleUtil.toFormatString(bean.getPrice()));
            tvCount.setText(String.valueOf(1));
            tvTotal.setText(DoubleUtil.toFormatString(bean.getPrice()));
            tvContent.setText(bean.getGoodsName() != null ? bean.getGoodsName() : "");
        }
        tvOrderNumber.setText(orderDetailsBean.getOrderNo() != null ? orderDetailsBean.getOrderNo() : "");
        tvTime.setText(orderDetailsBean.getCreateTime() != null ? orderDetailsBean.getCreateTime() : "");
        // States 2, 7 and 8 hide the buttons with INVISIBLE, which keeps their space in the
        // layout. State 0 leaves them visible, and any other value changes neither the label nor
        // the buttons.
        switch (orderDetailsBean.getState()) {
            case 0:
                tvState.setText("待付款");
                break;
            case 2:
                tvState.setText("待发货");
                llBtnParent.setVisibility(View.INVISIBLE);
                break;
            case 7:
                tvState.setText("待收货");
                llBtnParent.setVisibility(View.INVISIBLE);
                break;
            case 8:
                tvState.setText("已完成");
                llBtnParent.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.orderdetails_act_title));
    }

    @Override
    public void initNetLink() {
    }

    public static void actionStart(Context context, long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        IntentUtil.intentToActivity(context, OrderDetailsAct.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key must match the "orderId" used in actionStart. A missing key gives 0 from
        // getLong.
        orderId = savedInstanceState.getLong("orderId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                orderCancel();
                break;
            case R.id.tv_pay:
                // Guards the dialog's pay handlers, which dereference orderDetailsBean.
                if (orderDetailsBean != null) {
                    payDialog.show();
                }
                break;
        }
    }

    private void orderCancel() {
        // Cancels by id. Only success is overridden: it posts the order-state event and closes
        // this screen.
        orderUtil.cancelOrder(orderId, new RequestCallBack() {
            @Override
            public void success(Object result) {
                postEvent(MessageEvent.MY_ALTER_ORDER_STATE);
                finish();
            }
        });
    }
}
