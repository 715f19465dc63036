/*
 * Styles ranges of one fixed text in a TextView, colouring each range and optionally making it
 * clickable. The constructor wraps the text in a SpannableString and shows it; each
 * setColorAndClick call adds a span to that same spannable and sets it again, so earlier ranges
 * keep their styling.
 */
package com.jm.core.common.tools.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 给 TextView 的文字分段设置颜色与点击
 */
public class TextSetColorAndClickUtil {

    private final TextView textView;
    private final SpannableString spannable;

    public TextSetColorAndClickUtil(TextView textView, String text) {
        this.textView = textView;
        this.spannable = new SpannableString(text);
        textView.setText(spannable);
    }

    /**
     * [start, end) 设为 color；listener 不为 null 时该段可点击。范围无效时不处理
     */
    public void setColorAndClick(int start, int end, final int color, final TextClickListener listener) {
        // E.g. for text of length 5, (0,5) is accepted while (3,3) and (2,6) are ignored.
        if (start < 0 || end > spannable.length() || start >= end) return;
        if (listener == null) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The clickable span paints its own colour instead of adding a ForegroundColorSpan,
            // and updateDrawState also removes the default link underline.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans; the
            // transparent highlight hides the colour shown on a pressed span.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        // Setting the text again makes the view pick up the span just added.
        textView.setText(spannable);
    }

    public interface TextClickListener {
        void onClick(View view);
    }
}
