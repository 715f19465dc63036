/*
 * Shows the detail of a group red packet: who sent it, how much of it has been claimed, what the
 * current user received, and who received what. actionStart puts the packet id in the Bundle,
 * initData reads it back, and initViewAndUtil sets up the list and then asks RedUtil for the
 * detail. initData must therefore run before the request is made. When the detail arrives,
 * fillView picks a status message from the packet's state, its remaining count and whether the
 * current user sent or received it. It then refills the shared list that backs the adapter.
 */
package com.jm.mochat.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.RedDetailBean;
import com.jm.mochat.bean.RedUserBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.mine.act.MyWalletAct;
import com.jm.mochat.ui.mine.act.WalletDetailsAct;
import com.jm.mochat.ui.radPacket.util.RedUtil;
import com.jm.mochat.utils.GlideUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情收款人和查看群红包
 */
public class CheckGroupRedEnvelopeAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<RedUserBean> recyclerAdapter;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_receiver_go_wallet)
    TextView tvReceiverGoWallet;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.ll_money_parent)
    LinearLayout llMoneyParent;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    /**
     * This is the adapter's own backing list. fillView clears and refills it in place, so the
     * adapter sees each update after notifyDataSetChanged.
     */
    private List<RedUserBean> arrayList = new ArrayList<>();

    private String redId;
    private RedUtil redUtil;//执行方法
    /**
     * This is set in the request callback before fillView fills the list, so the adapter's convert
     * can read its mode safely: rows only exist once the field is set.
     */
    private RedDetailBean redDetailBean;

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
        iniRecyclerView();
        requestRedDetail();
    }


    private void iniRecyclerView() {
        // The list uses a linear layout manager with its own scrolling turned off through the
        // builder's canScroll flag.
        new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .canScroll(false).build().linearLayoutMgr();
        recyclerAdapter = new BaseRecyclerAdapter<RedUserBean>(getActivity(), R.layout.item_check_red_envelope, arrayList) {
            @Override
            public void convert(ViewHolder holder, RedUserBean data, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                GlideUtil.loadImageAppUrl(CheckGroupRedEnvelopeAct.this.getActivity(), data.getUserHead(), ivHead);
                holder.setText(R.id.tv_name, data.getUserName());//名字
                // This drops the first five characters of the claim time. A string shorter than
                // five characters would throw StringIndexOutOfBoundsException.
                holder.setText(R.id.tv_time, data.getSurplusTime().substring(5, data.getSurplusTime().length()));//领取时间
                holder.setText(R.id.tv_num, DoubleUtil.toFormatString(data.getMoney()));//领取金额
                // The largest-amount tag appears only when the row is flagged as the maximum and
                // the packet's mode is 1.
                holder.getView(R.id.tv_max).setVisibility(data.isMax() && redDetailBean.getMode() == 1 ? View.VISIBLE : View.GONE);//是否是最大金额
            }
        };

        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.checkgroupredenvelope_act_title),
                getString(R.string.checkgroupredenvelope_act_title_right));
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title text opens the wallet details screen with argument 1.
                WalletDetailsAct.actionStart(getActivity(), 1);
            }
        });
        getLeftImage().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.back));
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        setTitleBarBackgroundColor(R.color.colorE4604B);
        getRightTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        hideStatusBar(true);
    }

    private void requestRedDetail() {
        // Only success is handled here. If the request fails, the header and list stay unfilled.
        redUtil.requestRedDetail(redId, new RequestCallBack() {
            @Override
            public void success(Object result) {
                redDetailBean = (RedDetailBean) result;
                fillView(redDetailBean);
            }
        });
    }

    boolean isGet;

    private void fillView(RedDetailBean redDetailBean) {
        GlideUtil.loadImageAppUrl(getActivity(), redDetailBean.getAvatar(), imgHead);
        // Mode 1 shows the sender line in tvName2 and other modes show it in tvName; exactly one
        // of the two is visible.
        if (redDetailBean.getMode() == 1) {
            tvName2.setText(String.format(getResources().getString(R.string.red_package_name_suffix), redDetailBean.getNick()));
            tvName2.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(String.format(getResources().getString(R.string.red_package_name_suffix), redDetailBean.getNick()));
            tvName.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.GONE);
        }
        tvContent.setText(redDetailBean.getName());
        // State 2 is treated as expired. In every branch, a surplus of 0 (nothing left to claim)
        // shows the summary with the time taken, and otherwise a "claimed n of m" message is
        // shown.
        if (redDetailBean.getState() == 2) {
            //已过期
            if (redDetailBean.getSurplus() == 0) {
                //已领完
                showCountTotalTime(redDetailBean);
            } else {
                //未领完
                showNotFinish(redDetailBean, R.string.red_package_group_opent_expired);
            }
        } else {
            //正常抢状态
            if (redDetailBean.getUserId() == UserData.getInstance().getId()) {
                //我发的
                if (redDetailBean.getSurplus() == 0) {
                    //已领完
                    showCountTotalTime(redDetailBean);
                } else {
                    //未领完
                    showNotFinish(redDetailBean, R.string.red_package_group_my_check);
                }
                // This runs only when the current user sent the packet. If the sender has not
                // claimed a share, the money area and wallet link are hidden.
                for (RedUserBean user : redDetailBean.getUsers()) {
                    // The ids are compared as strings. A receiver with a null user id would throw
                    // a NullPointerException here.
                    if (user.getUserId().equals(String.valueOf(UserData.getInstance().getId()))) {
                        isGet = true;
                        break;
                    }
                }
                if (!isGet) {
                    // INVISIBLE keeps the space these views take up. showEndView uses GONE and
                    // collapses them instead.
                    llMoneyParent.setVisibility(View.INVISIBLE);
                    tvReceiverGoWallet.setVisibility(View.INVISIBLE);
                }
            } else {
                //不是我发的
                if (redDetailBean.getSurplus() == 0) {
                    //已领完
                    showCountTotalTime(redDetailBean);
                } else {
                    //未领完
                    showNotFinish(redDetailBean, R.string.red_package_group_my_check);
                }
            }
        }
        // The flag is reset so that this check applies to every viewer, not just the sender.
        isGet = false;
        for (RedUserBean user : redDetailBean.getUsers()) {
            if (user.getUserId().equals(String.valueOf(UserData.getInstance().getId()))) {
                isGet = true;
                break;
            }
        }
        // When every share is gone and the current user got none, the end notice replaces the
        // money area.
        if (redDetailBean.getSurplus() == 0 && !isGet) {
            showEndView(redDetailBean);
        }
        arrayList.clear();
        arrayList.addAll(redDetailBean.getUsers());
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        // tvMoney shows the current user's share. When the user is not in the list, it keeps
        // whatever text it already had.
        for (RedUserBean item : arrayList) {
            if (String.valueOf(item.getUserId()).equals(String.valueOf(UserData.getInstance().getId()))) {
                tvMoney.setText(DoubleUtil.toFormatString(item.getMoney()));
                break;
            }
        }

    }


    /**
     * The claimed count is num minus surplus. For example, num 5 and surplus 2 give "3 of 5",
     * followed by the prefix string and the total amount.
     */
    private void showNotFinish(RedDetailBean redDetailBean, int resStr) {
        tvMsg.setText(String.format(getResources().getString(resStr),
                redDetailBean.getNum() - redDetailBean.getSurplus(), redDetailBean.getNum(),
                getString(R.string.red_package_not_get_finish_prefix), DoubleUtil.toFormatString(redDetailBean.getAmount())));
    }

    /**
     * This hides the money area and the wallet link with GONE, then writes the same summary as a
     * fully claimed packet.
     */
    private void showEndView(RedDetailBean redDetailBean) {
        tvEnd.setVisibility(View.VISIBLE);
        llMoneyParent.setVisibility(View.GONE);
        tvReceiverGoWallet.setVisibility(View.GONE);
        showCountTotalTime(redDetailBean);
    }

    /**
     * The elapsed time runs from the packet's creation time to the first receiver's claim time.
     * With no receivers, or when a date fails to parse, the time text stays "".
     */
    private void showCountTotalTime(RedDetailBean redDetailBean) {
        String total = "";
        try {
            if (redDetailBean.getUsers() != null && redDetailBean.getUsers().size() > 0) {
                if (redDetailBean.getUsers().get(0) != null) {
                    total = DateUtil.requestTimeBetween(redDetailBean.getCreateTime(), redDetailBean.getUsers().get(0).getSurplusTime()
                    );
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The format arguments are, in order: claimed count, total count, formatted total amount,
        // and elapsed time.
        tvMsg.setText(String.format(getResources().getString(R.string.red_package_group_other_check2),
                redDetailBean.getNum() - redDetailBean.getSurplus(), redDetailBean.getNum(), DoubleUtil.toFormatString(redDetailBean.getAmount()), total));
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_check_group_red_envelope;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle must be non-null and should carry the "redId" key that actionStart writes.
        redId = bundle.getString("redId");
    }

    /**
     * This writes the packet id under the same "redId" key that initData reads.
     */
    public static void actionStart(Context context, String redId) {
        Bundle bundle = new Bundle();
        bundle.putString("redId", redId);
        IntentUtil.intentToActivity(context, CheckGroupRedEnvelopeAct.class, bundle);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the annotated view fields are null until this
        // line runs.
        ButterKnife.bind(this);
    }

    /**
     * The click wiring for this method is set up in CheckGroupRedEnvelopeAct_ViewBinding.
     */
    @OnClick(R.id.tv_receiver_go_wallet)
    public void onViewClicked() {
        //去钱包页面
        MyWalletAct.actionStart(getActivity());
    }
}
