/*
 * Reuses ForwardingProvider's bubble for ForwardingMessage and changes only the list summary and
 * the click. Passing null to the parent constructor means no Context is held here, so the click
 * takes its context from the tapped view instead.
 */
package com.jm.mochat.utils.rongIM;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.jm.mochat.ui.message.act.ChattingRecordsDetailsAct;
import com.jm.mochat.utils.rongMsg.ForwardingMessage;
import com.jm.mochat.utils.rongMsg.ForwardingProvider;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * 转发的聊天记录 (ForwardingMessage) in the message list, registered by MyRongIMUtil without a
 * Context: the bubble is ForwardingProvider's, the click opens ChattingRecordsDetailsAct from the
 * clicked view's context, and the summary is the record's title (e.g. "A和B的聊天记录").
 */
@ProviderTag(messageContent = ForwardingMessage.class)
public class MyCombineMessageItemProvider extends ForwardingProvider {

    public MyCombineMessageItemProvider() {
        super(null);
    }

    @Override
    public Spannable getContentSummary(ForwardingMessage data) {
        // A missing title gives an empty summary rather than null.
        return new SpannableString(data.getTitle() != null ? data.getTitle() : "");
    }

    @Override
    public void onItemClick(View view, int position, ForwardingMessage content, UIMessage uiMessage) {
        ChattingRecordsDetailsAct.actionStart(view.getContext(), content);
    }
}
