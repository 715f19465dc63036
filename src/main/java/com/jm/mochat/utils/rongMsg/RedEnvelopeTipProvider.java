/*
 * Draws the chat row for a red-envelope claim notice (RedEnvelopeTipMessage) in the RongIM
 * conversation screen, without a portrait. newView inflates the row and stores its views in a
 * ViewHolder tag, which bindView reads back. bindView compares the message's sender and receiver
 * ids with the current user's id, written as a string. That comparison picks the notice text and
 * decides whether the envelope id is flagged in the "RedEnvelopeId" preferences. A notice that
 * involves neither party is deleted shortly after it is shown. getContentSummary uses the same
 * three-way split for the conversation-list preview, and onItemClick opens the private or group
 * envelope detail screen.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.mochat.R;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.CheckPrivateRedEnvelopeAct;
import com.jm.mochat.utils.MoreClickUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 类描述：红包提示
 *
 */

@ProviderTag(messageContent = RedEnvelopeTipMessage.class, showPortrait = false, showSummaryWithName = false)
public class RedEnvelopeTipProvider extends IContainerItemProvider.MessageProvider<RedEnvelopeTipMessage> {

    @Override
    public void bindView(View v, int position, RedEnvelopeTipMessage content, UIMessage message) {

        // These final copies exist so the delayed Runnable further down can capture the message.
        final View view = v;
        final RedEnvelopeTipMessage redContent = content;
        final UIMessage uiMessage = message;
        // The holder is the one newView attached with setTag, so bindView only works on views that
        // newView created.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.tvType.setText("红包");
        viewHolder.ivType.setImageResource(R.drawable.redenvelope_small);

        // The store is keyed by envelope id, and a value of true is written for envelopes this
        // user has received, or sent in a private chat.
        SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(view.getContext(), "RedEnvelopeId");
        if (redContent.getReceiveUserId().equals(UserData.getInstance().getId() + "")) {
            sharedPreferencesTool.setParam(redContent.getRedId(), true);
        } else if (redContent.getSendUserId().equals(UserData.getInstance().getId() + "")) {
            io.rong.imlib.model.Conversation.ConversationType conversationType = message.getConversationType();
            if (conversationType == io.rong.imlib.model.Conversation.ConversationType.PRIVATE) {
                sharedPreferencesTool.setParam(redContent.getRedId(), true);
            }
        }


        // There are four texts: self-claimed from self ("自己" is passed as the sender name),
        // claimed from someone else, someone claimed mine, and a third party claimed another's.
        // For example, receiver 5 and sender 5 with current id 5 gives the first.
        if (redContent.getReceiveUserId().equals(UserData.getInstance().getId() + "")) {
            if (redContent.getSendUserId().equals(UserData.getInstance().getId() + "")) {
                viewHolder.name.setText(String.format(viewHolder.name.getResources().getString(R.string.red_package_system_my_get), "自己"));
            } else {
                viewHolder.name.setText(String.format(viewHolder.name.getResources().getString(R.string.red_package_system_my_get), redContent.getSendUserName()));
            }
        } else if (redContent.getSendUserId().equals(UserData.getInstance().getId() + "")) {
            viewHolder.name.setText(String.format(viewHolder.name.getResources().getString(R.string.red_package_system_other_get_my), redContent.getReceiveUserName()));
        } else {
            viewHolder.name.setText(String.format(viewHolder.name.getResources().getString(R.string.red_package_system_other_get), redContent.getReceiveUserName(), redContent.getSendUserName()));

            // For notices between two other users, the message is removed through RongIM by its
            // message id 300 ms later, so the row shows only briefly. The Handler posts to the
            // looper of the thread calling bindView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()});
                }
            }, 300);
        }

        // The "last" label is shown only to the sender when isLast is true. Setting GONE otherwise
        // also clears the label on a recycled row.
        if (redContent.getSendUserId().equals(UserData.getInstance().getId() + "") && redContent.getIsLast()) {
            viewHolder.last.setVisibility(View.VISIBLE);
        } else {
            viewHolder.last.setVisibility(View.GONE);
        }

    }

    /**
     * This builds the preview text from literal strings rather than the string resources that
     * bindView uses, with the same receiver-first ordering of checks.
     */
    @Override
    public Spannable getContentSummary(RedEnvelopeTipMessage data) {
        String content = null;
        if (data.getReceiveUserId().equals(UserData.getInstance().getId() + "")) {
            content = "你领取了" + data.getSendUserName() + "的红包";
        } else if (data.getSendUserId().equals(UserData.getInstance().getId() + "")) {
            content = data.getReceiveUserName() + "领取了" + "您的红包";
        } else {
            content = data.getReceiveUserName() + "领取了" + data.getSendUserName() + "的红包";
        }
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int position, RedEnvelopeTipMessage data, UIMessage message) {
        // Rapid repeat taps are ignored, and conversation types other than PRIVATE and GROUP open
        // nothing.
        if (!MoreClickUtils.isFastDoubleClick()) {
            io.rong.imlib.model.Conversation.ConversationType conversationType = message.getConversationType();
            if (conversationType == io.rong.imlib.model.Conversation.ConversationType.PRIVATE) {
                CheckPrivateRedEnvelopeAct.actionStart(view.getContext(), data.getRedId());
            } else if (conversationType == io.rong.imlib.model.Conversation.ConversationType.GROUP) {
                CheckGroupRedEnvelopeAct.actionStart(view.getContext(), data.getRedId());
            }

        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The row is inflated with no parent, so the layout's root params are not applied against
        // the list here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_receive_red_envelope, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.last = view.findViewById(R.id.tv_last);
        viewHolder.name = view.findViewById(R.id.tv_name);
        viewHolder.tvType = view.findViewById(R.id.tv_type);
        viewHolder.ivType = view.findViewById(R.id.iv_type);
        view.setTag(viewHolder);

        return view;
    }

    /**
     * This caches the row's child views so bindView avoids findViewById on every bind.
     */
    class ViewHolder {
        TextView last;
        TextView name;
        TextView tvType;
        ImageView ivType;
    }

}
