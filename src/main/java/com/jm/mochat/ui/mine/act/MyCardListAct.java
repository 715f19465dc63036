/*
 * Shows the user's saved account record and lets them add or edit it, or pick it for the screen
 * that opened this one. Each onResume clears the list and fetches the record; a non-empty
 * getAlipay value puts it in the list, relabels the button and rebuilds the adapter. The button
 * stays disabled until user info loads, because opening AddBankCardNumAct needs isRealName from
 * that reply. When opened with a non-zero type, tapping the row posts MY_SELECT_BANK_CARD with the
 * record's fields and closes the screen.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BankCardBean;
import com.jm.mochat.bean.MineInfoBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.main.util.MineUtil;
import com.jm.mochat.ui.mine.util.BankUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCardListAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    private MineUtil mineUtil;
    private BankUtil bankUtil;
    private List<BankCardBean> bankCardBeans;
    /**
     * Index of the row chosen for deletion, or -1 until a delete icon is tapped.
     */
    private int delPosition = -1;
    private BaseRecyclerAdapter<BankCardBean> adapter;
    private MySpecificDialog delDialog;
    private LinearLayoutManager layoutManager;
    private MineInfoBean mineInfoBean;
    /**
     * Set to 1 when the user's identityAuthentication is 3 and to 0 otherwise; it is passed to
     * AddBankCardNumAct.
     */
    private int isRealName = 0;
    /**
     * A type of 0 makes the list view-only; any other value makes a row tap return that record to
     * the caller.
     */
    private int type;

    @Override
    protected void initData(Bundle inState) {
        super.initData(inState);
        // Reads the value that actionStart stored under "type"; Bundle.getInt yields 0 when the
        // key is absent.
        type = inState.getInt("type");
    }

    @Override
    public void initViewAndUtil() {
        bankCardBeans = new ArrayList<>();
        bankUtil = new BankUtil(getActivity());
        mineUtil = new MineUtil(getActivity());
        initWidget();
        // The button is enabled only in requestUserInfo's success callback, so onViewClicked
        // cannot run with isRealName still at its default. If the request fails, the button stays
        // disabled.
        btnGetCode.setEnabled(false);
        mineUtil.requestUserInfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                mineInfoBean = (MineInfoBean) data;
                if (mineInfoBean.getIdentityAuthentication() == 3) {
                    isRealName = 1;
                } else {
                    isRealName = 0;
                }
                btnGetCode.setEnabled(true);
            }
        });
    }

    private void initWidget() {
        initDialog();
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerView).build().linearLayoutMgr();
        // Rows map getAlipayName, getAlipayPhone and getAlipay onto the user-name, bank-name and
        // number views, showing an empty string for null.
        adapter = new BaseRecyclerAdapter<BankCardBean>(this, R.layout.item_bank_list, bankCardBeans) {
            @Override
            public void convert(ViewHolder holder, final BankCardBean bean, final int position) {
                TextView bankUserName = holder.getView(R.id.tv_bank_user_name);
                TextView bankNameTv = holder.getView(R.id.tv_bank_name);
                TextView bankNumberTv = holder.getView(R.id.tv_bank_number);
                ImageView ivDel = holder.getView(R.id.iv_del);

                bankUserName.setText(bean.getAlipayName() != null ? bean.getAlipayName() : "");
                bankNameTv.setText(bean.getAlipayPhone() != null ? bean.getAlipayPhone() : "");
                bankNumberTv.setText(bean.getAlipay() != null ? bean.getAlipay() : "");
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyCardListAct.this.type != 0) {
                            postEvent(MessageEvent.MY_SELECT_BANK_CARD, bean.getAlipayName(), bean.getAlipayPhone(), bean.getAlipay(), bean.getId());
                            finish();
                        }
                    }
                });
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delPosition = position;
                        delDialog.show();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on every onResume. The list is cleared first, so returning from the add or edit screen
     * shows fresh data instead of a second copy of the record.
     */
    private void initDataList() {
        showLoading();
        bankCardBeans.clear();
        bankUtil.httpAccountExpandGetalipayinfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    BankCardBean bankCardBean = (BankCardBean) data;
                    // An empty getAlipay value is treated as no saved record, so the list stays
                    // empty and the button keeps its layout label.
                    if (!TextUtils.isEmpty(bankCardBean.getAlipay())) {
                        bankCardBeans.add(bankCardBean);
                        btnGetCode.setText("修改支付宝");
                    }
                    // A new adapter is built on each non-null reply, wrapping the freshly filled
                    // bankCardBeans. A null reply skips this step and leaves the previous adapter
                    // in place.
                    initRecyclerView();
                }
                // The loading indicator is hidden in both the success and the error callback.
                hiddenLoading();
            }

            @Override
            public void error(Object data) {
                super.error(data);
                hiddenLoading();
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.mycardlist_act_title));
        setTitleBarBackgroundColor(R.color.white);
    }

    @Override
    public void initNetLink() {
    }

    public static void actionStart(Context mContext, int type) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        IntentUtil.intentToActivity(mContext, MyCardListAct.class, mBundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_get_code)
    public void onViewClicked() {
        // The first saved record is passed for editing; when there is none, null asks
        // AddBankCardNumAct for a new one.
        if (bankCardBeans.size() > 0) {
            BankCardBean bankCardBean = bankCardBeans.get(0);
            AddBankCardNumAct.actionStart(getActivity(), isRealName, bankCardBean);
        } else {
            AddBankCardNumAct.actionStart(getActivity(), isRealName, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent messageEvent) {
        // Only reruns initWidget. The list itself is reloaded by onResume when this screen returns
        // to the foreground.
        if (messageEvent.getId() == MessageEvent.MY_ADD_BANK_CARD) {
            initWidget();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initDataList();
    }

    private void initDialog() {
    }
}
