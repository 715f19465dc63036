/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: a message as a row of the
 * conversation view: the message plus whether it is checked in multi-select. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIMessage {
    private final Message message;
    private boolean checked;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    public String getObjectName() {
        return message.getObjectName();
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
