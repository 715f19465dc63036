/*
 * Draws text chat bubbles with the kit's standard text binding, then recolours the body text by
 * message direction; the tag registers it for TextMessage content with read state shown.
 */
package com.jm.mochat.utils.xp;

import android.graphics.Color;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class MyTextMessageItemProvider extends TextMessageItemProvider {

    /**
     * Overwritten on every bindView call, so it refers to the last row bound.
     */
    private AutoLinkTextView textView;

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        // Runs first so the base binding is finished before the colour is set over it.
        super.bindView(v, position, content, message);
        // sent messages get white text, received ones black
        textView = v.findViewById(android.R.id.text1);
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
