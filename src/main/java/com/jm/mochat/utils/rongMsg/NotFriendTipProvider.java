/*
 * Renders a NotFriendTipMessage as one line of text. The line comes from a string resource with
 * the message name filled in. The part after the full stop in "。发送好友验证" is colored and made
 * clickable, and tapping it opens the friend-verification screen for the message's userId. The
 * summary is a fixed label, and item taps are ignored.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.core.common.tools.utils.TextSetColorAndClickUtil;
import com.jm.mochat.R;
import com.jm.mochat.ui.message.act.ApplicationVerificationAct;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 发送非好友
 */
@ProviderTag(messageContent = NotFriendTipMessage.class, showPortrait = false, showSummaryWithName = false)
public class NotFriendTipProvider extends IContainerItemProvider.MessageProvider<NotFriendTipMessage> {

    private XPGroupModuleUtil xpGroupModuleUtil;

    @Override
    public void bindView(View view, int position, NotFriendTipMessage content, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        TextView tvContent = viewHolder.tvContent;

        //拼接非好友提示
        String groupChatTip = view.getContext().getString(R.string.tv_not_friend_msg_content, content.getName());
        // The helper is built around this TextView and this exact string, so the span offsets
        // below are positions inside groupChatTip.
        TextSetColorAndClickUtil nickSetClick = new TextSetColorAndClickUtil(tvContent, groupChatTip);
        // The start is one past the full stop and the end is the marker index plus its length of
        // 7. If the marker is at index 10, the span covers 11 to 17, the six characters after the
        // full stop. If the marker is absent, indexOf gives -1 and the span becomes 0 to 6.
        nickSetClick.setColorAndClick(groupChatTip.indexOf( "。发送好友验证")+1, groupChatTip.indexOf( "。发送好友验证") + "。发送好友验证".length(),
             ContextCompat.getColor(view.getContext(),R.color.colorFF4B91F4),  new TextSetColorAndClickUtil.TextClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发送好友验证
                        ApplicationVerificationAct.actionStart(v.getContext(), content.getUserId());
                    }
                });
    }

    @Override
    public Spannable getContentSummary(NotFriendTipMessage data) {
        // The summary is a fixed label that does not depend on the message data.
        String content = "[提醒消息]";
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int position, NotFriendTipMessage content, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_not_friend_tip_msg, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tv_content);

        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        TextView tvContent;
    }
}
