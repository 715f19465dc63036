/*
 * Shows the details of one private red envelope: who sent it, its amount and state, and, once
 * someone has taken it, who took it and how much. actionStart packs the envelope id into a Bundle
 * under "redId", and initData reads it back. initViewAndUtil creates the RedUtil helper, and
 * initNetLink asks RedUtil for the detail. The success callback hands the RedDetailBean to
 * fillView, which fills the views bound by ButterKnife in onCreate. requestRedDetail needs both
 * redUtil and redId to be set before it runs.
 */
package com.jm.mochat.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.num.DoubleUtil;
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

/**
 * desc   : 查看专属红包
 *
 */
public class CheckPrivateRedEnvelopeAct extends MyTitleBarActivity {


    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.ll_item_check_red_envelope)
    LinearLayout llItemCheckRedEnvelope;
    @BindView(R.id.tv_receiver_money)
    TextView tvReceiverMoney;
    @BindView(R.id.tv_receiver_go_wallet)
    TextView tvReceiverGoWallet;
    @BindView(R.id.ll_receiver_parent)
    LinearLayout llReceiverParent;
    @BindView(R.id.ll_user_info_parent)
    LinearLayout llUserInfoParent;


    /**
     * Helper that performs the detail request; created in initViewAndUtil.
     */
    private RedUtil redUtil;
    /**
     * Envelope id read from the "redId" extra and passed unchanged to the request.
     */
    private String redId;

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
    }

    private void requestRedDetail() {
        // Only the success path is handled here, and the result is cast to RedDetailBean, so the
        // callback must deliver that type.
        redUtil.requestRedDetail(redId, new RequestCallBack() {
            @Override
            public void success(Object data) {
                RedDetailBean redDetailBean = (RedDetailBean) data;
                fillView(redDetailBean);
            }
        });
    }

    /**
     * Fills the page in three steps: the status message, chosen by whether anyone has taken the
     * envelope; then the taker row, from the first entry of the user list; then the sender-only
     * adjustments. Only users.get(0) is ever read, so further entries are ignored.
     */
    private void fillView(RedDetailBean redDetailBean) {
        GlideUtil.loadImageAppUrl(getActivity(), redDetailBean.getAvatar(), imgHead);
        tvUserName.setText(redDetailBean.getNick());
        tvContent.setText(redDetailBean.getName());
        if (redDetailBean.getUsers().size() == 0) { //还没有人领取
            // State 2 selects the expired text and any other state selects the unclaimed text;
            // both take the amount formatted by DoubleUtil.
            if (redDetailBean.getState() == 2) {
                tvMsg.setText(String.format(getResources().getString(R.string.red_package_private_opent_expired), DoubleUtil.toFormatString(redDetailBean.getAmount())));
            } else {
                tvMsg.setText(String.format(getResources().getString(R.string.red_package_private_unclaimed), DoubleUtil.toFormatString(redDetailBean.getAmount())));
            }

        } else {
            // Stays empty if the times cannot be parsed, so the finished message is still shown,
            // just with a blank duration.
            String requestTimeBetween = "";
            try {
                if (redDetailBean.getUsers() != null && redDetailBean.getUsers().size() > 0 && redDetailBean.getUsers().get(0) != null) {
                    // Duration between the envelope's creation time and the first taker's surplus
                    // time, as computed by DateUtil.
                    requestTimeBetween = DateUtil.requestTimeBetween(redDetailBean.getCreateTime(), redDetailBean.getUsers().get(0).getSurplusTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvMsg.setText(String.format(getResources().getString(R.string.red_package_private_finish), DoubleUtil.toFormatString(redDetailBean.getAmount()), requestTimeBetween));
        }

        if (redDetailBean.getUsers().size() > 0) {
            RedUserBean redUserBean = redDetailBean.getUsers().get(0);
            GlideUtil.loadImageAppUrl(getActivity(), redUserBean.getUserHead(), ivHead);
            tvName.setText(redUserBean.getUserName());
            // Drops the first five characters of the taker's time string before showing it; a
            // string shorter than five characters makes substring throw.
            tvTime.setText(redUserBean.getSurplusTime().substring(5, redUserBean.getSurplusTime().length()));
            tvNum.setText(DoubleUtil.toFormatString(redUserBean.getMoney()));
            // userId is a string here, so the current user's id is turned into a string before
            // comparing; on a match the current user is the taker and gets the receiver layout.
            if (redUserBean.getUserId().equals(String.valueOf(UserData.getInstance().getId()))) {
                changeManageLayout(redUserBean);
            }
        } else {
            // With no taker there is no row to separate, so the divider is removed.
            viewDivider.setVisibility(View.GONE);
            if (redDetailBean.getUserId() == UserData.getInstance().getId()) {  //如果自己是发红包人 隐藏领取列表
                llItemCheckRedEnvelope.setVisibility(View.GONE);
            }
        }

        //发包人显示
        if (redDetailBean.getUserId() == UserData.getInstance().getId()) { //如果自己是发包人
            // INVISIBLE rather than GONE keeps the receiver block's space in the layout while
            // hiding it from the sender.
            llReceiverParent.setVisibility(View.INVISIBLE);  //隐藏领取布局
        }

    }

    /**
     * Switches to the taker's own view: the status text and the taker row are hidden, and the
     * receiver block shows the amount received. It runs before the sender check at the end of
     * fillView, which can still make that block invisible.
     */
    private void changeManageLayout(RedUserBean redUserBean) {
        tvMsg.setVisibility(View.GONE);
        llItemCheckRedEnvelope.setVisibility(View.GONE);
        llReceiverParent.setVisibility(View.VISIBLE);
        tvReceiverMoney.setText(DoubleUtil.toFormatString(redUserBean.getMoney()));

    }


    @Override
    public void initNetLink() {
        requestRedDetail();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_check_private_red_envelope;
    }


    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.checkprivateredenvelope_act_title));
        // The right title-bar button opens the wallet details page, passing the argument 1
        // unchanged.
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletDetailsAct.actionStart(getActivity(), 1);
            }
        });
        getLeftImage().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.back));
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        setTitleBarBackgroundColor(R.color.colorE4604B);
        hideStatusBar(true);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The key must match the one written by actionStart.
        redId = bundle.getString("redId");
    }

    /**
     * messageId is stored as the envelope id under "redId".
     */
    public static void actionStart(Context context, String messageId) {
        Bundle bundle = new Bundle();
        bundle.putString("redId", messageId);
        IntentUtil.intentToActivity(context, CheckPrivateRedEnvelopeAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler after super.onCreate returns; until
        // then the view fields are null.
        ButterKnife.bind(this);
    }

    /**
     * The receiver block's link opens the wallet page.
     */
    @OnClick(R.id.tv_receiver_go_wallet)
    public void onViewClicked() {
        MyWalletAct.actionStart(getActivity());
    }
}
