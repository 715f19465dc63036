/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: draws a text message as a
 * bubble (an AutoLinkTextView with id android.R.id.text1): blue for sent, white for received. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        AutoLinkTextView text = new AutoLinkTextView(context);
        text.setId(android.R.id.text1);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        TextView text = view.findViewById(android.R.id.text1);
        text.setText(content.getContent());
        // A flat colour fills the whole text view here, where IMKit draws sent and received
        // messages on bubble-shaped drawables.
        text.setBackgroundColor(message.getMessageDirection() == Message.MessageDirection.SEND ? 0xFF3A8EE6 : 0xFFFFFFFF);
    }

    @Override
    public Spannable getContentSummary(TextMessage content) {
        return new SpannableString(content.getContent());
    }

    /** A plain text message has nothing to open. */
    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
