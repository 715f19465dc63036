/*
 * Runs a one-item checkout for the CommodityBean passed in the launch bundle. It shows the item
 * with quantity 1, loads the user's addresses and selects the first. On the pay tap it creates an
 * order, or reuses the stored order number, and then shows a dialog offering WeChat, Alipay and
 * balance payment; balance payment first asks for a password in a PayWindow. nowAddress and
 * orderNum are the shared state: paying requires an address, and choosing a new address clears
 * orderNum so a fresh order is created. MessageEvent posts reload or replace the address, close
 * the page, or open the payment result screen.
 */
package com.jm.mochat.ui.shop.act;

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
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddressBean;
import com.jm.mochat.bean.CommodityBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.act.PayResultAct;
import com.jm.mochat.ui.mine.act.AddAddressAct;
import com.jm.mochat.ui.mine.act.AddressManagementAct;
import com.jm.mochat.ui.shop.util.AddressUtil;
import com.jm.mochat.ui.shop.util.OrderUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.KeyboardUtil;
import com.jm.mochat.utils.PayUtil;
import com.jm.mochat.widget.paywindow.OnPasswordFinishedListener;
import com.jm.mochat.widget.paywindow.PayWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ConfirmOrderAct extends MyTitleBarActivity {
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_unitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.ll_pay_hint)
    LinearLayout llPayHint;
    @BindView(R.id.cv_image)
    CardView cvImage;

    private AddressUtil addressUtil;
    /**
     * Replaced by each address-list response; only its first element is used.
     */
    private List<AddressBean> addressBeans;
    /**
     * Null until an address list with entries arrives or an address is selected. The pay button
     * refuses to continue while it is null.
     */
    private AddressBean nowAddress = null;

    private long confirmId;
    private CommodityBean commodityBean;
    private OrderUtil orderUtil;
    private MyCustomDialog payDialog;
    private PayWindow transferPayWindow;
    private PayUtil payUtil;
    /**
     * Empty means no server order exists yet for the current address. It is filled from
     * createCartOrder's response and sent with every pay call.
     */
    private String orderNum = "";

    @Override
    public void initViewAndUtil() {
        addressUtil = new AddressUtil(getActivity());
        orderUtil = new OrderUtil(getActivity());
        payUtil = new PayUtil(getActivity());
        addressBeans = new ArrayList<>();

        // payDialog must exist before any pay tap can show it. initWidget reads commodityBean, so
        // initData has to have filled it by now.
        initDialog();
        initWidget();
        addressUtil.requestAddressList(new RequestCallBack() {
            @Override
            public void success(Object data) {
                // A null response shows the add-address prompt and hides the address block. An
                // empty list changes no view and leaves nowAddress null, so paying stays blocked.
                if(data == null){
                    tvAdd.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                    return;
                }
                addressBeans = (List<AddressBean>) data;
                if(addressBeans != null && addressBeans.size() > 0){
                    // The first entry of the list serves as the default address.
                    nowAddress = addressBeans.get(0);
                    showAddress();
                }
            }
        });
    }

    private void showAddress(){
        tvAdd.setVisibility(View.GONE);
        llAddress.setVisibility(View.VISIBLE);

        tvName.setText(nowAddress.getName() !=null ?nowAddress.getName():"");
        tvMobile.setText(nowAddress.getMobile() != null?nowAddress.getMobile():"");
        // When the detail address is present, the text joins getSheng, getShi, getQu and
        // getAddress with no separators; otherwise it is blank.
        tvAddress.setText(nowAddress.getAddress()!= null ? (nowAddress.getSheng() + nowAddress.getShi()+ nowAddress.getQu() + nowAddress.getAddress()):"");
    }

    private void initWidget(){
        // The thumbnail comes from image6, a slot the detail page's banner does not show.
        GlideUtil.loadImageAppUrlBG(getActivity(), commodityBean.getImage6(), ivImage);
        tvUnitPrice.setText(DoubleUtil.toFormatString(commodityBean.getPrice()));
        // Quantity is fixed at 1, so unit price, total and pay amount all show the same formatted
        // price. For a price of 12.5, each of the three shows DoubleUtil.toFormatString(12.5).
        tvCount.setText(String.valueOf(1));
        tvTotal.setText(DoubleUtil.toFormatString(commodityBean.getPrice()));
        tvContent.setText(commodityBean.getName() != null ? commodityBean.getName() : "");
        tvPayCount.setText(DoubleUtil.toFormatString(commodityBean.getPrice()));
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.confirm_order_title));
    }

    /**
     * An empty orderNo makes the first pay tap create an order. A non-empty one skips creation and
     * pays that order directly.
     */
    public static void actionStart(Context context, long confirmId, CommodityBean commodityBean, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putLong("confirmId", confirmId);
        bundle.putParcelable("commodityBean",commodityBean);
        bundle.putString("orderNo",orderNo);
        IntentUtil.intentToActivity(context, ConfirmOrderAct.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // These keys match the ones actionStart writes into the bundle.
        confirmId = savedInstanceState.getLong("confirmId");
        commodityBean = savedInstanceState.getParcelable("commodityBean");
        orderNum = savedInstanceState.getString("orderNo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_confirm_order;
    }

    @OnClick({R.id.ll_address, R.id.tv_add,R.id.tv_pay,R.id.ll_pay_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // This call returns nothing to this screen; nowAddress changes only when a
                // MY_SELECT_ADDRESS event arrives.
                AddressManagementAct.actionStart(getActivity());
                break;
            case R.id.tv_add:
                // After an address is added, the list is reloaded only when a MY_ADD_ADDRESS_NULL
                // event arrives.
                AddAddressAct.actionStart(getActivity(),null, 2);
                break;
            case R.id.tv_pay:
                // The guards run in order: missing commodity first, then missing address. Each
                // shows a toast and sends no request.
                if(commodityBean == null ){
                    showToast("数据错误，请返回上一页。");
                    return;
                }
                if(nowAddress == null ){
                    showToast("请选择地址");
                    return;
                }
                // An order is created only when no order number is held yet. Once one is stored,
                // later taps reuse it and go straight to the pay dialog until another address is
                // selected.
                if(StringUtil.isEmpty(orderNum)){
                    // The quantity is parsed back from tv_count, which initWidget set to 1. The
                    // order is therefore created for one item with the current address id.
                    orderUtil.createCartOrder(commodityBean.getId(),nowAddress.getId(),"", Integer.valueOf(StringUtil.getText(tvCount)), new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            JSONObject json = (JSONObject)data;
                            // optString yields an empty string if the response lacks orderNo.
                            // orderNum then stays empty, and the next tap tries to create an order
                            // again.
                            orderNum = json.optString("orderNo");
                            // The pay dialog appears only after the order number is stored, since
                            // every payment option sends orderNum.
                            payDialog.show();
                        }
                    });
                }else {
                    payDialog.show();
                }

                break;
            // Taps on the pay hint are consumed with no action.
            case R.id.ll_pay_hint:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        // Each event id is tested on its own. This branch reloads the address list with the same
        // handling as initViewAndUtil.
        if (event.getId() == MessageEvent.MY_ADD_ADDRESS_NULL) {
            addressUtil.requestAddressList(new RequestCallBack() {
                @Override
                public void success(Object data) {
                    if(data == null){
                        tvAdd.setVisibility(View.VISIBLE);
                        llAddress.setVisibility(View.GONE);
                        return;
                    }
                    addressBeans = (List<AddressBean>) data;
                    if(addressBeans != null && addressBeans.size() > 0){
                        nowAddress = addressBeans.get(0);
                        showAddress();
                    }
                }
            });
        }
        if(event.getId() == MessageEvent.MY_CLOSE_PAYMENT_RESULT){
            finish();
        }

        if(event.getId() == MessageEvent.MY_SELECT_ADDRESS){
            // The selected address is the first element of the event message. Clearing orderNum
            // forces a new order on the next pay tap, because the stored one was created with the
            // previous address id.
            nowAddress = (AddressBean) event.getMessage()[0];
            orderNum = "";
            showAddress();
        }
        if(event.getId() == MessageEvent.PAY_SUCCESS){
            // Success opens PayResultAct with 0 and the formatted price, the same arguments the
            // balance-payment success path uses. Failure passes 1 and no amount.
            PayResultAct.actionStart(getActivity(),0,DoubleUtil.toFormatString(commodityBean.getPrice()));
        }

        if(event.getId() == MessageEvent.PAY_FAIL){
            PayResultAct.actionStart(getActivity(),1);
        }
    }

    private void initDialog(){
        // The dialog rises from the bottom with a 0.4 alpha setting and closes on outside taps.
        // Each option dismisses it first, then pays orderNum with its own second argument: 1 for
        // the weChat row, 0 for the ali row, and 2 plus a password for the change row.
        payDialog = new MyCustomDialog.Builder(this)
                .view(R.layout.dialog_pay_select)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.ll_weChat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                        orderUtil.pay(orderNum,1,null, new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                JSONObject json = (JSONObject) data;
                                JSONObject jsonObject = json.optJSONObject("data");
                                // Only the nested data object is handed to payUtil.startWXPay;
                                // this callback opens no result screen on success.
                                payUtil.startWXPay(jsonObject);
                            }

                            @Override
                            public void error(Object data) {
                                super.error(data);
                                // A failed pay request opens the result screen with 1, and the
                                // same holds for all three options.
                                PayResultAct.actionStart(getActivity(),1);
                            }
                        });
                    }
                })
                .viewOnclick(R.id.ll_ali, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payDialog.dismiss();
                        orderUtil.pay(orderNum,0,null, new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                JSONObject json = (JSONObject) data;
                                // For this option, data is read as a string and passed to
                                // startAlipayPay together with the formatted price.
                                String params = json.optString("data");
                                payUtil.startAlipayPay(params,DoubleUtil.toFormatString(commodityBean.getPrice()));
                            }

                            @Override
                            public void error(Object data) {
                                super.error(data);
                                PayResultAct.actionStart(getActivity(),1);
                            }
                        });
                    }
                })
                .viewOnclick(R.id.ll_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                        // Balance payment needs a password first, so the request is sent from the
                        // PayWindow callback rather than here.
                        showPayWindow(DoubleUtil.toFormatString(commodityBean.getPrice()));
                    }
                }).build();
    }

    private void showPayWindow(String money) {
        hideSoftKeyboard();
        // A new PayWindow is built on every call, so the listener set below belongs to this window
        // only.
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                // The window closes before the request. The entered password is sent with orderNum
                // and argument 2, and success opens the result screen with the formatted price.
                transferPayWindow.dismiss();
                orderUtil.pay(orderNum,2,password, new RequestCallBack() {
                    @Override
                    public void success(Object data) {

                        PayResultAct.actionStart(getActivity(),0,DoubleUtil.toFormatString(commodityBean.getPrice()));
                    }

                    @Override
                    public void error(Object data) {
                        super.error(data);
                        PayResultAct.actionStart(getActivity(),1);
                    }
                });
            }
        });
        // The y offset equals the navigation bar height, so the bottom-anchored window sits above
        // that bar.
        transferPayWindow
                .setTip("零钱支付")
                .setType("¥")
                .setMoney(money)
                .setName("元")
                .showAtLocation(llParent, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(getActivity()));
    }
}
