/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: an action offered when a
 * message is long-pressed (see RongMessageItemLongClickActionManager). */
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {
    private final String title;
    private final int titleResId;
    private final Filter filter;
    /** Runs when the action is picked. */
    public final MessageItemLongClickListener listener;

    private MessageItemLongClickAction(Builder builder) {
        title = builder.title;
        titleResId = builder.titleResId;
        filter = builder.filter;
        listener = builder.listener;
    }

    public String getTitle(Context context) {
        return title != null ? title : context.getString(titleResId);
    }

    /** Whether the action is offered for this message. */
    public boolean filter(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    public interface Filter {
        boolean filter(UIMessage message);
    }

    public static class Builder {
        private String title;
        private int titleResId;
        private Filter filter;
        private MessageItemLongClickListener listener;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder showFilter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(this);
        }
    }
}
