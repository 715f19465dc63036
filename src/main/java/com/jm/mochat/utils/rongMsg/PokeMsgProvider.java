/*
 * Renders a poke message as a fixed line of text whose wording depends on whether this user sent
 * or received it. The first time a received poke is bound, its message id is saved under
 * "pokeMsgId=" plus that id and a MessageEvent of type MY_POKE is posted on the default EventBus.
 * Later binds of the same message find the saved value and post nothing. The summary is a string
 * resource, and item taps are ignored.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.mochat.R;
import com.jm.mochat.config.MessageEvent;

import io.rong.callkit.util.SPUtils;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

@ProviderTag(messageContent = PokeMsgMessage.class, showPortrait = false, showSummaryWithName = false)
public class PokeMsgProvider extends IContainerItemProvider.MessageProvider<PokeMsgMessage> {

    /**
     * This stored context is used both for the saved dedup key and for the summary string.
     */
    private Context context;

    public PokeMsgProvider(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(View view, int i, PokeMsgMessage pokeMsgMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        //自己的
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // Sent pokes always show the same fixed text and never trigger the event.
            viewHolder.tvContent.setText("戳一戳,你在吗?");
        } else {
            //别人的
            viewHolder.tvContent.setText("对方戳了你一下");
            //消息未被处理过
            if ((int) SPUtils.get(context, "pokeMsgId=" + uiMessage.getMessageId(), -1) == -1) {
                // The message is marked handled before the event is posted, so rebinding the same
                // message, for example when the list scrolls, does not post again.
                SPUtils.put(context, "pokeMsgId=" + uiMessage.getMessageId(), uiMessage.getMessageId());
                //首次收到时发送通知事件
                MessageEvent messageEvent = new MessageEvent(MessageEvent.MY_POKE);
                // Subscribers to MY_POKE on the default bus are told once for each received poke
                // message, no matter how many times it is bound.
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    @Override
    public Spannable getContentSummary(PokeMsgMessage pokeMsgMessage) {
        // The summary ignores the message and always returns the same resource string.
        String content = context.getString(R.string.tv_msg_poke);
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int i, PokeMsgMessage pokeMsgMessage, UIMessage uiMessage) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_poke_msg, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tv_content);

        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        TextView tvContent;
    }
}
