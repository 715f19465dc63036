/*
 * Shows the user's orders in a paged, pull-to-refresh list filtered by a state code, and lets the
 * user act on each order from its row. initViewAndUtil creates the OrderUtil and then the list.
 * XPRefreshLoadUtil drives the paging and calls back into httpListRecord, which asks OrderUtil for
 * one page of the current type and hands the JSON "data" object back to be parsed. Tab clicks, an
 * EventBus message and a confirmed receipt all reload the list. Each row button opens a
 * confirmation dialog and then cancels, pays, confirms receipt or deletes through OrderUtil, and
 * selectPosition carries the tapped row from the click to the success callback that removes it.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CommodityBean;
import com.jm.mochat.bean.OrderGoodBean;
import com.jm.mochat.bean.OrderListBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.shop.act.ConfirmOrderAct;
import com.jm.mochat.ui.shop.util.OrderUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 类描述：我的订单
 */
public class MyOrderAct extends MyTitleBarActivity {
    /**
     * Each filter tab has a label, an underline and a tap frame. setShowTab recolours the labels
     * and shows only the selected underline, and the frames route taps to onViewClicked.
     */
    @BindView(R.id.tv_pending_payment)
    TextView tvPendingPayment;
    @BindView(R.id.view_pending_payment)
    View viewPendingPayment;
    @BindView(R.id.tv_to_be_delivered)
    TextView tvToBeDelivered;
    @BindView(R.id.view_to_be_delivered)
    View viewToBeDelivered;
    @BindView(R.id.fl_to_be_delivered)
    FrameLayout flToBeDelivered;
    @BindView(R.id.tv_pending_receipt)
    TextView tvPendingReceipt;
    @BindView(R.id.view_pending_receipt)
    View viewPendingReceipt;
    @BindView(R.id.fl_pending_receipt)
    FrameLayout flPendingReceipt;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.view_completed)
    View viewCompleted;
    @BindView(R.id.fl_completed)
    FrameLayout flCompleted;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_all)
    TextView tvAll;

    @BindView(R.id.view_all)
    View viewAll;

    @BindView(R.id.fl_all)
    FrameLayout flAll;
    @BindView(R.id.fl_pending_payment)
    FrameLayout flPendingPayment;

    /**
     * The same list instance is given to the adapter and to refreshLoadUtil. After a cancel or
     * delete, rows are removed from it in place, so both keep working on one list.
     */
    private List<OrderListBean> dataList;

    private BaseRecyclerAdapter<OrderListBean> adapter;
    private LinearLayoutManager layoutManager;
    private XPRefreshLoadUtil<OrderListBean> refreshLoadUtil;

    /**
     * State filter sent with every page request. -1 is the value of the all-orders tab, and 0, 2,
     * 7 and 8 are the codes that the row binding switches on.
     */
    private int type = -1;
    private OrderUtil orderUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_order;
    }

    /**
     * OrderUtil is created before the list because the paging callback uses it for every request.
     */
    @Override
    public void initViewAndUtil() {
        orderUtil = new OrderUtil(getActivity());
        initDataList();
    }


    private void initDataList() {
        dataList = new ArrayList<>();

        initRecyclerView();
    }

    /**
     * Builds the outer order list and then starts paging. The adapter has to exist before
     * startRefresh because the helper is given both the list and the adapter.
     */
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .build().linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<OrderListBean>(this, R.layout.item_order, dataList) {
            @Override
            public void convert(ViewHolder holder, OrderListBean bean, int position) {
                TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
                TextView tvState = holder.getView(R.id.tv_state);
                TextView tvTotal = holder.getView(R.id.tv_total);

                Button btnCancel = holder.getView(R.id.btn_cancel);
                Button btnConfirm = holder.getView(R.id.btn_confirm);

                LinearLayout llPendingPayment = holder.getView(R.id.ll_pending_payment);

                View viewPendingPaymentLine = holder.getView(R.id.view_pending_payment_line);


                tvOrderNumber.setText(bean.getOrderNo() != null ? bean.getOrderNo() : "");
                // The total is the sum of each goods price. For example, two goods priced 12.5 and
                // 7.5 give 20.0. A null or empty goods list leaves the total at 0.
                double total = 0;
                if (bean.getGoodsList() != null && bean.getGoodsList().size() > 0) {
                    for (OrderGoodBean bean2 : bean.getGoodsList()) {
                        total += bean2.getPrice();
                    }
                }
                tvTotal.setText(DoubleUtil.toFormatString(total));


                // Chooses the status text and which action buttons show. State 0 shows cancel and
                // confirm-payment, 2 hides the whole action bar, 7 shows only confirm-receipt, and
                // 8 shows only delete.
                switch (bean.getState()) {
                    case 0:
                        llPendingPayment.setVisibility(View.VISIBLE);
                        viewPendingPaymentLine.setVisibility(View.VISIBLE);
                        tvState.setText(R.string.text_order_state_0);
                        llPendingPayment.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.VISIBLE);
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnCancel.setText(R.string.text_cancel_order);
                        btnConfirm.setText(R.string.text_confirm_order);
                        break;
                    case 2:
                        llPendingPayment.setVisibility(View.VISIBLE);
                        viewPendingPaymentLine.setVisibility(View.VISIBLE);
                        tvState.setText(R.string.text_order_state_1);
                        llPendingPayment.setVisibility(View.GONE);
                        break;
                    case 7:
                        llPendingPayment.setVisibility(View.VISIBLE);
                        viewPendingPaymentLine.setVisibility(View.VISIBLE);
                        tvState.setText(R.string.text_order_state_2);
                        llPendingPayment.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnConfirm.setText(R.string.text_confirm_receipt);
                        break;
                    case 8:
                        llPendingPayment.setVisibility(View.VISIBLE);
                        viewPendingPaymentLine.setVisibility(View.VISIBLE);
                        tvState.setText(R.string.text_order_state_3);
                        llPendingPayment.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnConfirm.setText(R.string.text_delete_order);
                        break;
                }

                // Only state 0 does anything here. In states 7 and 8 the cancel button is hidden,
                // and in state 2 the whole action bar is hidden.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped row so that orderCancel's success callback knows
                        // which entry to remove.
                        selectPosition = position;
                        switch (bean.getState()) {
                            case 0:
                                // The left dialog button confirms and runs the cancel request. The
                                // right button only closes the dialog.
                                new MySpecificDialog.Builder(getActivity())
                                        .strTitle("温馨提示")
                                        .strMessage("是否取消订单？")
                                        .strLeft("确定")
                                        .strRight("取消")
                                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                            @Override
                                            public void onLeftBtnFun(Dialog dialog) {
                                                orderCancel(bean);
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onRightBtnFun(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).buildDialog().show();
                                break;
                            case 2:

                                break;
                            case 7:

                                break;
                            case 8:

                                break;
                        }
                    }
                });

                // What the confirm button does depends on the state: pay for 0, confirm receipt
                // for 7, delete for 8. Each one asks in a dialog first and runs the request only
                // from the left button.
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same row marker as for cancel; setDelOrder reads it after a
                        // successful delete.
                        selectPosition = position;
                        switch (bean.getState()) {
                            case 0:
                                new MySpecificDialog.Builder(getActivity())
                                        .strTitle("温馨提示")
                                        .strMessage("是否确认付款？")
                                        .strLeft("确定")
                                        .strRight("取消")
                                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                            @Override
                                            public void onLeftBtnFun(Dialog dialog) {
                                                confirmPay(bean);
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onRightBtnFun(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).buildDialog().show();
                                break;
                            case 2:

                                break;
                            case 7:
                                new MySpecificDialog.Builder(getActivity())
                                        .strTitle("温馨提示")
                                        .strMessage("是否确认收货？")
                                        .strLeft("确定")
                                        .strRight("取消")
                                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                            @Override
                                            public void onLeftBtnFun(Dialog dialog) {
                                                comfirmReceipt(bean);
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onRightBtnFun(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).buildDialog().show();
                                break;
                            case 8:
                                new MySpecificDialog.Builder(getActivity())
                                        .strTitle("温馨提示")
                                        .strMessage("是否删除订单？")
                                        .strLeft("确定")
                                        .strRight("取消")
                                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                            @Override
                                            public void onLeftBtnFun(Dialog dialog) {
                                                setDelOrder(bean);
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onRightBtnFun(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).buildDialog().show();
                                break;
                        }
                    }
                });
                // Tapping anywhere else on the row opens the details for this order's id.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailsAct.actionStart(getActivity(), bean.getId());
                    }
                });
                // Each row has its own nested goods list, which gets a new adapter every time the
                // row is bound.
                RecyclerView recyclerViewItem = holder.getView(R.id.recyclerView_content);
                initItemRecyclerView(bean, recyclerViewItem);
            }
        };
        recyclerViewContent.setAdapter(adapter);
        // httpListRecord is the helper's only data source. The page and page size come from the
        // helper, and the state filter is whatever type holds when the request is made.
        refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int page, int pageSize) {
                orderUtil.requestOrderPage(type, page, pageSize, new RequestCallBack() {
                    @Override
                    public void success(Object response) {
                        // requestOrderPage passes back a JSONObject, which is cast here; the paged
                        // content sits under its data key.
                        JSONObject object = (JSONObject) response;
                        // A response without a data object adds nothing to the list.
                        // stopRefreshLoad is still called, on success and on error alike, so an
                        // empty or failed page does not leave the refresh running.
                        if (object.optJSONObject("data") != null) {
                            refreshLoadUtil.refreshListData(object.optJSONObject("data"), OrderListBean.class);
                        }
                        refreshLoadUtil.stopRefreshLoad();
                    }

                    @Override
                    public void error(Object response) {
                        super.error(response);
                        refreshLoadUtil.stopRefreshLoad();
                    }
                });
            }
        });
    }


    /**
     * Deletes the order on the server, then removes the row at selectPosition.
     * notifyItemRangeChanged rebinds the rows after it so their captured positions move down. For
     * example, deleting row 2 of 5 turns the old rows 3 and 4 into rows 2 and 3.
     */
    private void setDelOrder(OrderListBean bean) {
        orderUtil.orderDelOrder(bean.getId(), new RequestCallBack() {
            @Override
            public void success(Object response) {
                dataList.remove(selectPosition);
                adapter.notifyItemRemoved(selectPosition);
                adapter.notifyItemRangeChanged(selectPosition, dataList.size());
            }
        });
    }

    /**
     * 确认收货
     */
    private void comfirmReceipt(OrderListBean bean) {
        // Confirming receipt changes the order's state, so the whole list is reloaded rather than
        // the row being edited in place.
        orderUtil.comfirmReceipt(bean.getId(), new RequestCallBack() {
            @Override
            public void success(Object response) {
                refreshLoadUtil.reloadListData();
            }
        });
    }

    /**
     * 跳转支付
     */
    private void confirmPay(OrderListBean bean) {
        // Payment goes through the order confirmation screen. It loads the details of the order's
        // first goods, then opens ConfirmOrderAct with that goods id, the CommodityBean it
        // received and this order's number. It reads index 0, so it needs at least one goods
        // entry.
        orderUtil.requestGoodsDetail(bean.getGoodsList().get(0).getGoodsId(), new RequestCallBack() {
            @Override
            public void success(Object response) {
                CommodityBean bean1 = (CommodityBean) response;
                ConfirmOrderAct.actionStart(getActivity(), bean.getGoodsList().get(0).getGoodsId(), bean1, bean.getOrderNo());
            }
        });
    }

    /**
     * 取消订单
     */
    private void orderCancel(OrderListBean bean) {
        // Cancels the order on the server, then removes the row in the same way as setDelOrder,
        // using the selectPosition set by the cancel click.
        orderUtil.cancelOrder(bean.getId(), new RequestCallBack() {
            @Override
            public void success(Object response) {
                dataList.remove(selectPosition);
                adapter.notifyItemRemoved(selectPosition);
                adapter.notifyItemRangeChanged(selectPosition, dataList.size());
            }
        });
    }


    /**
     * Sets up a row's goods list. The layout manager is set up through LayoutManagerTool for the
     * given view, and each OrderGoodBean becomes one item showing its image, name, a count of 1
     * and its formatted price.
     */
    private void initItemRecyclerView(OrderListBean bean, RecyclerView view) {
        LayoutManagerTool managerTool = new LayoutManagerTool.Builder(getActivity(), view)
                .build();
        // Called for its effect on the view given to the builder; the return value is not kept.
        managerTool.linearLayoutMgr();
        view.setAdapter(new BaseRecyclerAdapter<OrderGoodBean>(getActivity(), R.layout.item_order_item, bean.getGoodsList()) {
            @Override
            public void convert(ViewHolder holder, OrderGoodBean itemBean, int position) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvCount = holder.getView(R.id.tv_count);
                TextView tvUnitPrice = holder.getView(R.id.tv_unitPrice);
                GlideUtil.loadImageAppUrlBG(getActivity(), itemBean.getSkuImg(), ivImage);
                tvContent.setText(itemBean.getGoodsName() != null ? itemBean.getGoodsName() : "");
                tvCount.setText(String.valueOf(1));
                tvUnitPrice.setText(DoubleUtil.toFormatString(itemBean.getPrice()));

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A goods item opens details using the goods' own order id rather than the
                        // id of the outer row.
                        OrderDetailsAct.actionStart(getActivity(), itemBean.getOrderId());
                    }
                });
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.myorder_act_title));
    }

    @Override
    public void initNetLink() {

    }

    /**
     * Starts this screen with an empty Bundle; the activity reads no extras.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, MyOrderAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked to the five tab frames.
        ButterKnife.bind(this);
    }

    /**
     * Maps each tab to its state filter: all is -1, pending payment 0, to be delivered 2, pending
     * receipt 7 and completed 8. Every switch also reloads the list.
     */
    @OnClick({R.id.fl_all, R.id.fl_completed, R.id.fl_pending_receipt, R.id.fl_to_be_delivered, R.id.fl_pending_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_all:
                setShowTab(-1, true);
                break;
            case R.id.fl_completed:
                setShowTab(8, true);
                break;
            case R.id.fl_pending_payment:
                setShowTab(0, true);
                break;
            case R.id.fl_pending_receipt:
                setShowTab(7, true);
                break;
            case R.id.fl_to_be_delivered:
                setShowTab(2, true);
                break;
        }
    }

    /**
     * Row index of the last tapped action button. It stays -1 until a button is tapped.
     */
    private int selectPosition = -1;

    /**
     * Runs on the main thread, so the reload can touch the adapter directly. Events with any other
     * id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_ALTER_ORDER_STATE) {
                refreshLoadUtil.reloadListData();
        }
    }

    /**
     * type is stored before the reload because httpListRecord reads it when it builds the request.
     * Passing false for state changes only the tab styling.
     */
    private void setShowTab(int type, boolean state) {
        this.type = type;
        if (state) {
            refreshLoadUtil.reloadListData();
        }
        // Sets every label to black and hides every underline, then highlights only the tab
        // matching type. A type outside the five codes leaves all tabs plain.
        tvCompleted.setTextColor(Color.parseColor("#FF000000"));
        tvPendingPayment.setTextColor(Color.parseColor("#FF000000"));
        tvPendingReceipt.setTextColor(Color.parseColor("#FF000000"));
        tvToBeDelivered.setTextColor(Color.parseColor("#FF000000"));
        tvAll.setTextColor(Color.parseColor("#FF000000"));

        viewCompleted.setVisibility(View.GONE);
        viewPendingPayment.setVisibility(View.GONE);
        viewPendingReceipt.setVisibility(View.GONE);
        viewToBeDelivered.setVisibility(View.GONE);
        viewAll.setVisibility(View.GONE);
        switch (type) {
            case -1:
                tvAll.setTextColor(Color.parseColor("#4B91F4"));
                viewAll.setVisibility(View.VISIBLE);
                break;
            case 0:
                tvPendingPayment.setTextColor(Color.parseColor("#4B91F4"));
                viewPendingPayment.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvToBeDelivered.setTextColor(Color.parseColor("#4B91F4"));
                viewToBeDelivered.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvPendingReceipt.setTextColor(Color.parseColor("#4B91F4"));
                viewPendingReceipt.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvCompleted.setTextColor(Color.parseColor("#4B91F4"));
                viewCompleted.setVisibility(View.VISIBLE);
                break;
        }
    }
}
