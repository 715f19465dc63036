/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: draws one kind of item of the
 * kit's lists. MessageProvider draws the messages whose content is its @ProviderTag class. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View view, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public void bindView(View view, int position, UIMessage message) {
            bindView(view, position, (K) message.getContent(), message);
        }

        public abstract void bindView(View view, int position, K content, UIMessage message);

        /** The one-line text shown for the message in the conversation list. */
        public abstract Spannable getContentSummary(K content);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        /** Nothing of its own: the conversation view shows the long-press actions after calling it. */
        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }
}
