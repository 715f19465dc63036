/*
 * Renders a join-group review reminder with the requester nick, an applicant count and either a
 * "go confirm" or a "confirmed" indicator. On each bind the confirmed state is worked out again
 * from a stored value keyed by "JoinGroupTipMsg=" plus the message number. A missing or empty
 * value means unconfirmed. Tapping "go confirm" opens the join-group check screen and switches
 * this view to confirmed, without writing the stored key here.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.R;
import com.jm.mochat.ui.message.act.JoinGroupCheckAct;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;

import io.rong.callkit.util.SPUtils;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 入群审核提醒
 */
@ProviderTag(messageContent = JoinGroupTipMessage.class, showPortrait = false, showSummaryWithName = false)
public class JoinGroupTipProvider extends IContainerItemProvider.MessageProvider<JoinGroupTipMessage> {

    private XPGroupModuleUtil xpGroupModuleUtil;

    @Override
    public void bindView(View view, int position, JoinGroupTipMessage content, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        TextView nick = viewHolder.nick;
        TextView tvContent = viewHolder.tvContent;
        TextView tvGoConfirm = viewHolder.tvGoConfirm;
        TextView tvConfirmed = viewHolder.tvConfirmed;

        nick.setText(content.getNick() != null ? content.getNick() : "");
        //入群申请人数
        tvContent.setText(String.format(view.getContext().getResources().getString(R.string.text_group_is_join_content), content.getNumber()));
        // The stored value is read with "" as the default and cast to String. For message number 7
        // the key is "JoinGroupTipMsg=7", and an empty or absent value gives state 0.
        if (StringUtil.isEmpty((String) SPUtils.get(view.getContext(), "JoinGroupTipMsg=" + content.getNo(), ""))) {
            // The state on the content object is overwritten on every bind, so any state set
            // earlier, including by a click, counts only until the next bind.
            content.setState(0);
        } else {
            content.setState(1);
        }
        if (content.getState() == 0) {
            //未确认
            tvGoConfirm.setVisibility(View.VISIBLE);
            tvConfirmed.setVisibility(View.GONE);
        } else {
            //已确认
            tvConfirmed.setVisibility(View.VISIBLE);
            tvGoConfirm.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and replaces the previous one, so it always refers to
        // the message currently bound to this view.
        tvGoConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity gets the whole message content. The view then switches to confirmed
                // right away, before any result comes back from that screen.
                JoinGroupCheckAct.actionStart(v.getContext(), content);
                content.setState(1);
                tvConfirmed.setVisibility(View.VISIBLE);
                tvGoConfirm.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public Spannable getContentSummary(JoinGroupTipMessage data) {
        // The conversation summary is a fixed label and does not depend on the message data.
        String content = "[入群审核]";
        return new SpannableString(content);
    }

    /**
     * Taps on the item itself do nothing; only the "go confirm" text reacts.
     */
    @Override
    public void onItemClick(View view, int position, JoinGroupTipMessage content, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_join_group_tip_msg, null);
        ViewHolder holder = new ViewHolder();
        holder.nick = view.findViewById(R.id.tv_nick);
        holder.tvContent = view.findViewById(R.id.tv_content);
        holder.tvGoConfirm = view.findViewById(R.id.tv_go_confirm);
        holder.tvConfirmed = view.findViewById(R.id.tv_confirmed);

        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        TextView nick;
        TextView tvContent;
        TextView tvGoConfirm;
        TextView tvConfirmed;
    }
}
