/*
 * Draws TranslationMessage bubbles, with messages this user sent on the right and received ones on
 * the left. Each bubble shows the original text and, when the state is 1, a second line with the
 * translation. newView inflates both sides into one row and caches the views in a ViewHolder, and
 * bindView toggles which side is visible. The list preview is the original text, and tapping does
 * nothing.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.mochat.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = TranslationMessage.class)
public class TranslationProvider extends IContainerItemProvider.MessageProvider<TranslationMessage> {
    private Context context;

    /**
     * The context is kept in a field, and the provider must be built with it before being
     * registered.
     */
    public TranslationProvider(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(View v, int position, TranslationMessage message, final UIMessage data) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            viewHolder.llRight.setVisibility(View.VISIBLE);
            viewHolder.llLeft.setVisibility(View.GONE);
            viewHolder.tvRight.setText(message.getContent());
            // Only states 0 and 1 change the translation line. Any other value leaves it as the
            // previous binding of this recycled row set it.
            if (message.getState() == 0) {
                viewHolder.tvTranslationRight.setVisibility(View.GONE);
            } else if (message.getState() == 1) {
                viewHolder.tvTranslationRight.setVisibility(View.VISIBLE);
                viewHolder.tvTranslationRight.setText(message.getTranslation());
            }

        } else {
            viewHolder.llRight.setVisibility(View.GONE);
            viewHolder.llLeft.setVisibility(View.VISIBLE);
            viewHolder.tvLeft.setText(message.getContent());
            if (message.getState() == 0) {
                viewHolder.tvTranslationLeft.setVisibility(View.GONE);
            } else if (message.getState() == 1) {
                viewHolder.tvTranslationLeft.setVisibility(View.VISIBLE);
                viewHolder.tvTranslationLeft.setText(message.getTranslation());
            }
        }
    }

    @Override
    public Spannable getContentSummary(TranslationMessage data) {

        // The preview shows the untranslated original text, never the translation.
        String content = data.getContent();
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int position, TranslationMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Both sides live in one inflated layout, and bindView hides one of them per message.
        View view = LayoutInflater.from(context).inflate(R.layout.translation_message, null);

        ViewHolder holder = new ViewHolder();
        holder.llLeft = view.findViewById(R.id.ll_left);
        holder.tvLeft = view.findViewById(R.id.tv_left);
        holder.tvTranslationLeft = view.findViewById(R.id.tv_translation_left);

        holder.llRight = view.findViewById(R.id.ll_right);
        holder.tvRight = view.findViewById(R.id.tv_right);
        holder.tvTranslationRight = view.findViewById(R.id.tv_translation_right);
        view.setTag(holder);

        return view;

    }

    class ViewHolder {
        LinearLayout llLeft;
        TextView tvLeft;
        TextView tvTranslationLeft;

        LinearLayout llRight;
        TextView tvRight;
        TextView tvTranslationRight;
    }

}
