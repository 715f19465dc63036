/*
 * Shows the detail of one transfer chat message. actionStart puts a TransferMessage under the
 * "transferMessage" key, and initData reads it back. initViewAndUtil creates a TransferUtil and
 * requests the transfer detail. The success callback fills in the amount and start time. It then
 * sets the status icon, title and tip from the transfer state and from whether the current user is
 * the payer. Clicks confirm receipt, open the wallet, or close the screen. The views are bound
 * with ButterKnife in onCreate.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.TransferDetailBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.message.util.TransferUtil;
import com.jm.mochat.ui.mine.act.MyWalletAct;
import com.jm.mochat.utils.rongMsg.TransferMessage;

public class TransferMsgAct extends MyTitleBarActivity {
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_check_money)
    TextView tvCheckMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Created in initViewAndUtil and used for both the detail request and confirming receipt.
     */
    private TransferUtil transferUtil;
    /**
     * Stays null if the screen opens without the extra; then no request is sent and the confirm
     * click does nothing.
     */
    private TransferMessage transferMessage;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The key must match the one actionStart writes.
        transferMessage = bundle.getParcelable("transferMessage");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_transfer_msg;
    }

    /**
     * Left empty; the only request starts from setTransferData.
     */
    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        transferUtil = new TransferUtil(getActivity());
        setTransferData();
    }

    private void setTransferData() {
        if (transferMessage != null) {
            // The request is asynchronous, and views change only in success; this callback has no
            // failure branch, so on failure the views keep their layout defaults.
            transferUtil.transferDetail(transferMessage.getTransferId(), new RequestCallBack() {
                @Override
                public void success(Object info) {
                    TransferDetailBean bean = (TransferDetailBean) info;
                    // The amount comes from the message, not from the fetched detail.
                    tvMoney.setText(DoubleUtil.toFormatString(transferMessage.getMoney()));
                    // The user id is turned into a String by appending "", so an id of 42 becomes
                    // "42" and matches a payer id of "42".
                    boolean isCurrentUser = transferMessage.getPayUserId().equals(UserData.getInstance().getId() + "");//当前用户是否为付款方
                    tvTimeStart.setVisibility(View.VISIBLE);
                    tvTimeStart.setText(String.format(getString(R.string.transfer_time), bean.getCreateTime()));//创建转账时间
                    /*转账状态：1待收款 2已收款 3已过期*/
                    switch (bean.getState()) {
                        case 1://未收款
                            ivStatus.setImageResource(R.drawable.pay_waiting);
                            if (isCurrentUser) {
                                tvTip.setText(getString(R.string.transfer_24_back_my));//自动退还
                                tvName.setText(getString(R.string.transfer_wait_xx_confirm_transfer, transferMessage.getGetName()));
                            } else {
                                tvTip.setText(getString(R.string.transfer_24_back_other));//自动退还
                                tvName.setText(getString(R.string.text_wait_confirm_transfer));
                                // Only the receiver of a pending transfer gets the confirm button;
                                // the payer never sees it.
                                btnConfirm.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2://已收款
                            if (isCurrentUser) {
                                ivStatus.setImageResource(R.drawable.pay_success2);
                                tvName.setText(String.format(getString(R.string.transfer_xx_received_money), transferMessage.getGetName()));
                                tvTip.setText(getString(R.string.transfer_save_other_wallet));//零钱已存入
                                tvTimeEnd.setVisibility(View.VISIBLE);
                                // The receipt time is read from the message, not from the fetched
                                // detail.
                                tvTimeEnd.setText(String.format(getString(R.string.transfer_collect_money_time), transferMessage.getIncomeTime()));//收款时间
                            } else {
                                // Both sides use the same icon; the receiver's view hides the tip
                                // and shows the wallet link instead.
                                ivStatus.setImageResource(R.drawable.pay_success2);
                                tvName.setText(getString(R.string.text_received_money));//已收钱
                                tvTip.setVisibility(View.GONE);
                                tvCheckMoney.setVisibility(View.VISIBLE);//查看零钱
                            }
                            break;
                        // An expired transfer shows no end time and no confirm button.
                        case 3:
                            ivStatus.setImageResource(R.drawable.time_gone);
                            // An expired transfer is titled as expired. The tip differs by side,
                            // payer or receiver.
                            tvName.setText(getString(R.string.text_transfer_expired));
                            if (isCurrentUser) {
                                tvTip.setText(getString(R.string.transfer_overdue_back_my));//自动退还
                            } else {
                                tvTip.setText(getString(R.string.transfer_overdue_back_other));//自动退还
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void initTitle() {
        hideStatusBar(true);
        hideTitleBar();
    }

    /**
     * Puts the message under the same key that initData reads.
     */
    public static void actionStart(Context context, TransferMessage message) {
        Bundle args = new Bundle();
        args.putParcelable("transferMessage", message);
        IntentUtil.intentToActivity(context, TransferMsgAct.class, args);
    }

    @OnClick({R.id.btn_confirm, R.id.ll_back, R.id.tv_check_money})
    public void onViewClicked(View view) {
        // All three ids come from the @OnClick list above, so any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (transferMessage != null) {
                    // This method does not redraw the screen after confirming; any refresh depends
                    // on TransferUtil.
                    transferUtil.transferReceipt(transferMessage.getTransferId());
                }
                break;
            case R.id.tv_check_money:
                MyWalletAct.actionStart(getActivity());
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

}
