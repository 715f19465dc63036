/*
 * Shows a paged list of wallet records for one month. The list can be filtered by record kind
 * through four tabs, or by income or expense through a bill dialog opened from the title's right
 * text. The filter lives in three fields: msgType, incomeType and month. Each control that changes
 * one of them then calls refreshLoadUtil.reloadListData. The list callback reads the fields at
 * request time and passes them to WalletDetailUtil.httpWalletDetails, and the response fills both
 * the adapter (through XPRefreshLoadUtil) and the income and expense totals. A non-zero type extra
 * opens a single-kind page that hides the totals and starts msgType at that kind.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.WalletDetailBean;
import com.jm.mochat.ui.mine.util.WalletDetailUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.jm.mochat.widget.dialog.SelectBillDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 钱包明细
 */
public class WalletDetailsAct extends MyTitleBarActivity {
    /**
     * Each tab has a label (tv_*), an underline (view_*) and a clickable container (ll_*), and the
     * containers are wired to onViewClicked.
     */
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.ll_all)
    FrameLayout llAll;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.view_recharge)
    View viewRecharge;
    @BindView(R.id.ll_recharge)
    FrameLayout llRecharge;
    @BindView(R.id.tv_red_packet)
    TextView tvRedPacket;
    @BindView(R.id.view_red_packet)
    View viewRedPacket;
    @BindView(R.id.ll_red_packet)
    FrameLayout llRedPacket;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.view_refund)
    View viewRefund;
    @BindView(R.id.ll_refund)
    FrameLayout llRefund;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.tv_income)
    TextView tvIncome;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<WalletDetailBean> adapter;
    /**
     * The same instance is handed to the adapter and to refreshLoadUtil.startRefresh, so it must
     * not be replaced after initRecyclerView.
     */
    private ArrayList<WalletDetailBean> dataList;
    private TimePickerView pvTime;
    /**
     * Created in initRecyclerView; every reload goes through it, so no reload may be requested
     * before initRecyclerView has run.
     */
    private XPRefreshLoadUtil<WalletDetailBean> refreshLoadUtil;
    private WalletDetailUtil walletDetailUtil;

    private int msgType = -1;//明细类型 -1：全部 1：红包 2：充值 3：退款
    /**
     * Tab clicks never touch this, so a tab filter combines with the last income or expense choice
     * made in the bill dialog.
     */
    private int incomeType = -1;//收支类型 1-收入 0-支出
    /**
     * Built once from DateUtil. A single-digit month is zero-padded, so month 7 gives the suffix
     * "-07", the same yyyy-MM shape that getRequestTime produces later.
     */
    private String month = DateUtil.getYear() + "-" + (DateUtil.getMonth() < 10 ? "0" + DateUtil.getMonth() : DateUtil.getMonth());//月 (yyyy-MM)
    /**
     * Read from the "type" extra. The actionStart overload without a type sends no such key, so
     * Bundle.getInt returns 0, the all-details page.
     */
    private int type = 0;//页面类型：0 为全部明细，1、2 只看对应类型的明细

    /**
     * 在这里获取Intent的值
     *
     * @param intent
     */
    @Override
    protected void initData(Bundle intent) {
        super.initData(intent);
        type = intent.getInt("type");
    }

    @Override
    public void initViewAndUtil() {
        // Created first because the list callback set up inside initData calls it on every page
        // load.
        walletDetailUtil = new WalletDetailUtil(this);
        // Must run before setShowTab so the picker, the list and refreshLoadUtil exist. setShowTab
        // is passed false, so it only restyles the tabs and requests no reload.
        initData();
        // type 是明细类型（1 红包、2 充值），对应的页签下标是 2、1
        setShowTab(type == 1 ? 2 : type == 2 ? 1 : type, false);
        initDialog();
    }

    /**
     * Created in initDialog and shown from the title's right text; its listener rewrites msgType
     * and incomeType.
     */
    private SelectBillDialog selectBillDialog;

    private void initDialog() {
        selectBillDialog = new SelectBillDialog(getActivity(), new SelectBillDialog.OnSelectBillListener() {
            @Override
            public void onConfirm(int type) {
                // The chosen value is first taken as a record kind. The two income/expense choices
                // below turn it back to all kinds (-1) and move the choice into incomeType
                // instead.
                msgType = type;
                // 587：只看收入，136：只看支出
                if (msgType == SelectBillDialog.BILL_TYPE_INCOME) {
                    msgType = -1;
                    incomeType = 1;
                } else if (msgType == SelectBillDialog.BILL_TYPE_EXPENDITURE) {
                    msgType = -1;
                    incomeType = 0;
                } else {
                    // Any other choice is a record kind, so the income/expense filter is cleared.
                    incomeType = -1;
                }
                // Reloads with the updated fields; the tab highlight is left as it was.
                refreshLoadUtil.reloadListData();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    protected void initTitle() {
        // Single-kind pages: the title names the kind, msgType starts at the type value (1 red
        // packet, 2 recharge) and the totals bar is hidden.
        if (type == 1) {
            setTitle(true, getString(R.string.walletdetails_act_title2));
            msgType = this.type;
            llTotal.setVisibility(View.GONE);
        } else if (type == 2) {
            setTitle(true, getString(R.string.walletdetails_act_title3));
            msgType = this.type;
            llTotal.setVisibility(View.GONE);
        } else {
            // The all-details page also shows a right-side text, which opens the bill dialog.
            setTitle(true, getString(R.string.walletdetails_act_title), getString(R.string.text_transaction_type));
        }
        initRightListener();
    }

    /**
     * 右边点击事件
     */
    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on selectBillDialog having been created by initDialog.
                selectBillDialog.getDialog().show();
            }
        });
    }

    /**
     * Sets the month picker's bounds, the initial date label and the list.
     */
    private void initData() {
        dataList = new ArrayList<>();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = DateUtil.getYear();
        // This local shadows the month field, so the request month is untouched. DateUtil.getMonth
        // is treated as 1-based while Calendar months are 0-based, so it is lowered by one for
        // Calendar and raised again for display. For example, 3 becomes Calendar month 2 and the
        // label "03".
        int month = DateUtil.getMonth() - 1;
        int currentMonthDay = DateUtil.getCurrentMonthDay();
        // Calendar month index 1 is the second month because Calendar months are 0-based; this is
        // the earliest month the picker offers.
        startDate.set(2019, 1, 1);
        endDate.set(year, month, currentMonthDay);
        String yearStr = String.valueOf(year);
        String monthStr = (month + 1) < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
        tvSelectDate.setText(String.format(getResources().getString(R.string.tv_date_year_month), yearStr, monthStr));
        initPickerView(startDate, endDate);
        initRecyclerView();
    }

    /**
     * Label text for tvSelectDate: the year and month joined with the localized year and month
     * suffix strings.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy" + getString(R.string.date_year) + "MM" + getString(R.string.date_month));
        return format.format(date);
    }

    /**
     * Request form, in the same yyyy-MM shape as the initial month field.
     */
    private String getRequestTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerViewContent)
                .build().linearLayoutMgr();
        // Row binding: type 0 is an expense, shown with a minus sign and colorCB0000. Any other
        // type is income, shown with a plus sign and color232323. A null message or time shows as
        // empty text.
        adapter = new BaseRecyclerAdapter<WalletDetailBean>(this, R.layout.item_wallte_detail, dataList) {
            @Override
            public void convert(final ViewHolder holder, final WalletDetailBean bean, final int position) {
                TextView tvMoney = holder.getView(R.id.tv_money);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvType = holder.getView(R.id.tv_type);
                tvType.setText(bean.getMessage() != null ? bean.getMessage() : "");
                if (bean.getType() == 0) {
                    tvMoney.setText("-" + StringUtil.doubleToString(bean.getAmount()));
                    tvMoney.setTextColor(ContextCompat.getColor(WalletDetailsAct.this.getActivity(), R.color.colorCB0000));
                } else {
                    tvMoney.setText("+" + StringUtil.doubleToString(bean.getAmount()));
                    tvMoney.setTextColor(ContextCompat.getColor(WalletDetailsAct.this.getActivity(), R.color.color232323));
                }
                tvTime.setText(bean.getCreateTime() != null ? bean.getCreateTime() : "");
            }
        };
        recyclerViewContent.setAdapter(adapter);
        refreshLoadUtil = new XPRefreshLoadUtil<>(this, smartRefreshLayout);
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int page, int size) {
                // Reads msgType, incomeType and month at call time, so each reload sends whatever
                // filters were set last.
                walletDetailUtil.httpWalletDetails(msgType, incomeType, month, page, size, new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        JSONObject jsonObject = (JSONObject) o;
                        // The totals and the page sit inside data. If data is absent nothing is
                        // updated, but the refresh state is still stopped below.
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            // optDouble returns NaN when a key is missing, which would show as the
                            // text "NaN".
                            tvIncome.setText(jsonObject1.optDouble("income") + "");
                            tvExpend.setText(jsonObject1.optDouble("expend") + "");
                            refreshLoadUtil.refreshListData(jsonObject1.optJSONObject("page"), WalletDetailBean.class);
                        }
                        // Stopped on both success and error so the refresh or load-more state does
                        // not stay active.
                        refreshLoadUtil.stopRefreshLoad();
                    }

                    @Override
                    public void error(Object o) {
                        super.error(o);
                        refreshLoadUtil.stopRefreshLoad();
                    }
                });
            }
        });
    }

    /**
     * The setType flags are year, month, day, hour, minute and second, so only year and month are
     * pickable. The range is limited to startDate–endDate and the picker opens on endDate.
     * Choosing a month updates the label and the request month, then reloads.
     */
    private void initPickerView(Calendar startDate, Calendar endDate) {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvSelectDate.setText(getTime(date));
                month = getRequestTime(date);
                refreshLoadUtil.reloadListData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(getString(R.string.tv_cancel))
                .setSubmitText(getString(R.string.tv_finish))
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setSubmitColor(Color.parseColor("#29A314"))
                .setCancelColor(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#232323"))
                .setOutSideColor(0)
                .setRangDate(startDate, endDate)
                .setLabel(getString(R.string.date_year), getString(R.string.date_month), getString(R.string.date_day), getString(R.string.date_hour), getString(R.string.date_minute), getString(R.string.date_second))
                .isCenterLabel(false)
                .isDialog(true)
                .setDate(endDate)
                .build();

        // Present only in dialog mode. The container is stretched to full width at the bottom with
        // no side margins, and the window uses the slide animation at the bottom without dimming
        // the page.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0f);
            }
        }
    }

    @Override
    public void initNetLink() {

    }

    /**
     * 跳转到此 Activity
     *
     * @param context
     */
    public static void actionStart(final Context context) {
        // The empty bundle makes type read as 0, so the all-details page opens.
        IntentUtil.intentToActivity(context, WalletDetailsAct.class, new Bundle());
    }

    /**
     * @param context
     * @param type    页面类型：0 为全部明细，1、2 只看对应类型的明细
     */
    public static void actionStart(final Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, WalletDetailsAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through the generated
        // WalletDetailsAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_all, R.id.ll_recharge, R.id.ll_red_packet, R.id.ll_refund, R.id.tv_select_date})
    public void onViewClicked(View view) {
        // Each tab sets msgType before calling setShowTab, because setShowTab reloads first and
        // the list callback reads msgType. incomeType keeps its current value.
        switch (view.getId()) {
            case R.id.ll_all:
                msgType = -1;
                setShowTab(0, true);
                break;
            case R.id.ll_recharge:
                msgType = 2;
                setShowTab(1, true);
                break;
            case R.id.ll_red_packet:
                msgType = 1;
                setShowTab(2, true);
                break;
            case R.id.ll_refund:
                msgType = 3;
                setShowTab(3, true);
                break;
            case R.id.tv_select_date:
                // Shows the month picker built in initPickerView.
                pvTime.show();
                break;
        }
    }

    /**
     * Resets all four tabs to the default color with hidden underlines, then highlights the one at
     * index (0 all, 1 recharge, 2 red packet, 3 refund); any other index leaves none highlighted.
     * With isRefresh true, the list reload is requested before restyling.
     */
    private void setShowTab(int index, boolean isRefresh) {
        if (isRefresh) {
            refreshLoadUtil.reloadListData();
        }
        tvAll.setTextColor(Color.parseColor("#FF000000"));
        tvRecharge.setTextColor(Color.parseColor("#FF000000"));
        tvRedPacket.setTextColor(Color.parseColor("#FF000000"));
        tvRefund.setTextColor(Color.parseColor("#FF000000"));
        viewAll.setVisibility(View.GONE);
        viewRecharge.setVisibility(View.GONE);
        viewRedPacket.setVisibility(View.GONE);
        viewRefund.setVisibility(View.GONE);
        switch (index) {
            case 0:
                tvAll.setTextColor(Color.parseColor("#FFFE5455"));
                viewAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvRecharge.setTextColor(Color.parseColor("#FFFE5455"));
                viewRecharge.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvRedPacket.setTextColor(Color.parseColor("#FFFE5455"));
                viewRedPacket.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvRefund.setTextColor(Color.parseColor("#FFFE5455"));
                viewRefund.setVisibility(View.VISIBLE);
                break;
        }
    }
}
