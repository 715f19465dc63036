/*
 * Draws money-transfer bubbles for TransferMessage. A message this user sent goes on the right,
 * anything else on the left, and each shows the formatted amount. The claimed state comes from the
 * "TransferId" preferences keyed by transfer id. bindView writes that flag when the message status
 * is 2, and the show*LayoutView helpers set status back to 2 on the message object once they see
 * the flag. A claimed bubble gets the "used" background and text from setReceivedType, and an
 * unclaimed one says "转账给<name>用户". An unclaimed bubble is checked again 200 ms later. Tapping
 * opens TransferMsgAct with the message.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.ui.message.act.TransferMsgAct;
import com.jm.mochat.utils.MoreClickUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TransferMessage.class)
public class TransferProvider extends IContainerItemProvider.MessageProvider<TransferMessage> {

    @Override
    public void bindView(View v, int position, final TransferMessage content, final UIMessage message) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        // This records which message the recycled row now shows, so delayed callbacks can tell
        // whether the row has since been rebound.
        viewHolder.boundContent = content;

        final SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(v.getContext(), "TransferId");
        // A status of 2 is persisted, so the row stays claimed on later binds even when the
        // message object carries another status.
        if (content.getStatus() == 2) {//已领取
            sharedPreferencesTool.setParam(content.getTransferId(), true);
        }
        // This is read after the possible write above, so a status-2 message always reads true
        // here.
        final boolean checkTransfer = (boolean) sharedPreferencesTool.getParam(content.getTransferId(), false);


        if (message.getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {//消息方向，自己发送的
            viewHolder.rlRight.setVisibility(View.VISIBLE);
            viewHolder.rlLeft.setVisibility(View.GONE);
            viewHolder.tvMoneyRight.setText(DoubleUtil.toFormatString(content.getMoney()));
            showRightLayoutView(sharedPreferencesTool, viewHolder, content, message.getSenderUserId());

            // Only unclaimed bubbles are re-checked after 200 ms. A flag written under the same
            // transfer id in that window then updates the row.
            if (!checkTransfer) {//处理刷新时数据
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The identity check skips the update if the row was rebound to a
                        // different message during the delay.
                        if (viewHolder.boundContent != content) {
                            return;
                        }
                        showRightLayoutView(sharedPreferencesTool, viewHolder, content, message.getSenderUserId());

                    }
                }, 200);

            }
        } else {
            viewHolder.rlRight.setVisibility(View.GONE);
            viewHolder.rlLeft.setVisibility(View.VISIBLE);
            viewHolder.tvMoneyLeft.setText(DoubleUtil.toFormatString(content.getMoney()));
            showLeftLayoutView(sharedPreferencesTool, viewHolder, content, message.getSenderUserId());

            if (!checkTransfer) {//处理刷新时数据
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (viewHolder.boundContent != content) {
                            return;
                        }
                        showLeftLayoutView(sharedPreferencesTool, viewHolder, content, message.getSenderUserId());
                    }
                }, 200);

            }

        }
    }

    private void showRightLayoutView(SharedPreferencesTool sharedPreferencesTool, ViewHolder viewHolder, TransferMessage content, String senderUserId) {
        // The flag is read fresh on each call rather than passed in, which is what lets the
        // delayed re-check see a newer value.
        boolean checkTransfer = (boolean) sharedPreferencesTool.getParam(content.getTransferId(), false);
        if (checkTransfer) {
            viewHolder.rlRight.setBackgroundResource(R.drawable.accounts_r_used);
            setReceivedType(content, senderUserId, viewHolder.tvRight);
            // Marking the message object as status 2 means the next bind also persists the flag
            // through the status check.
            content.setStatus(2);
        } else {
            viewHolder.rlRight.setBackgroundResource(R.drawable.accouts_r);
            viewHolder.tvRight.setText("转账给" + content.getGetName() + "用户");
        }
    }

    private void showLeftLayoutView(SharedPreferencesTool sharedPreferencesTool, ViewHolder viewHolder, TransferMessage content, String senderUserId) {
        boolean checkTransfer = (boolean) sharedPreferencesTool.getParam(content.getTransferId(), false);
        if (checkTransfer) {
            viewHolder.rlLeft.setBackgroundResource(R.drawable.accounts_used);
            setReceivedType(content, senderUserId, viewHolder.tvLeft);
            content.setStatus(2);
        } else {
            viewHolder.rlLeft.setBackgroundResource(R.drawable.accouts_l);
            viewHolder.tvLeft.setText("转账给" + content.getGetName() + "用户");
        }
    }

    /**
     * 判断状态
     */

    private void setReceivedType(TransferMessage content, String senderUserId, TextView tvType) {
        // This compares the payer id with the id of the message's sender. For example, if payer A
        // sent the message the text reads "已被领取", while a message sent by someone other than the
        // payer reads "已收钱".
        if (content.getPayUserId().equals(senderUserId)) {
            tvType.setText("已被领取");
        }else {
            tvType.setText("已收钱");
        }
    }

    @Override
    public Spannable getContentSummary(TransferMessage data) {
        // The preview is always the fixed label "[转账]", whatever the amount or state.
        String content = "[转账]";
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int position, TransferMessage data, UIMessage message) {
        // Rapid repeat taps are ignored, and the whole message object is passed to the detail
        // screen.
        if (!MoreClickUtils.isFastDoubleClick()) {
            TransferMsgAct.actionStart(view.getContext(), data);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_transfer, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rlLeft = view.findViewById(R.id.rl_left);
        viewHolder.rlRight = view.findViewById(R.id.rl_right);
        viewHolder.tvLeft = view.findViewById(R.id.tv_name_left);
        viewHolder.tvRight = view.findViewById(R.id.tv_name_right);
        viewHolder.tvMoneyLeft = view.findViewById(R.id.tv_money_left);
        viewHolder.tvMoneyRight = view.findViewById(R.id.tv_money_right);
        view.setTag(viewHolder);

        return view;
    }

    /**
     * This caches both bubbles' views and the bound message that the delayed callbacks compare
     * against.
     */
    class ViewHolder {
        TextView tvLeft;

        TextView tvRight;

        TextView tvMoneyLeft;

        TextView tvMoneyRight;

        LinearLayout rlLeft;

        LinearLayout rlRight;

        TransferMessage boundContent;

    }

}
