/*
 * Shows text folded to MAX_LINES lines, with a clickable link added at the end. setText keeps the
 * raw text in original and always displays what foldText builds from it. Line breaks depend on
 * width, so onMeasure folds again whenever the usable text width changes. A tap on the link flips
 * isOpen and refolds through super.setText, which leaves original untouched. The
 * LinkMovementMethod set in the constructor is what routes taps to the span.
 */
package com.jm.core.common.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jm.ui.R;

/**
 * 可折叠的文本：超过 MAX_LINES 行时，收起状态只显示前几行并在末尾加“全文”，展开状态在末尾加“收起”；
 * 点击“全文”/“收起”切换状态并回调 TextViewClickListener(参数为切换后是否展开)。
 */
public class SpannableFoldTextView extends TextView {

    private static final int MAX_LINES = 6;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "全文";
    private static final String FOLD = "收起";

    /** 没有初始值：父类构造中的 setText 已给它赋值 */
    private CharSequence original;
    /**
     * Read by foldText; changed by setExpand and by every tap on the link.
     */
    private boolean isOpen;
    private TextViewClickListener listener;
    /** 最近一次测量得到的文字宽度 */
    private int foldWidth;

    public SpannableFoldTextView(Context context) {
        this(context, null);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** 设置展开状态和内容 */
    public void setExpand(boolean isOpen, String content) {
        this.isOpen = isOpen;
        setText(content);
    }

    public void setListener(TextViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the caller's unfolded text, since every later refold or toggle is computed from it
        // again.
        original = text == null ? "" : text;
        super.setText(foldText(), BufferType.SPANNABLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度变化时按新宽度重新折叠，再测量
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // foldWidth starts at 0, so the first measure with a real width always folds. An
        // UNSPECIFIED width maps to 0, which makes foldText return the full text.
        if (width != foldWidth) {
            foldWidth = width;
            super.setText(foldText(), BufferType.SPANNABLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 宽度未知(未布局)时显示全部内容 */
    private CharSequence foldText() {
        if (original == null || foldWidth <= 0) {
            return original;
        }
        // Uses the view's own paint and line spacing, so the line count matches what is drawn.
        StaticLayout layout = new StaticLayout(original, getPaint(), foldWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= MAX_LINES) {
            return original;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isOpen) {
            builder.append(original).append(" ");
            appendLink(builder, FOLD);
        } else {
            int end = layout.getLineEnd(MAX_LINES - 1) - ELLIPSIS.length() - EXPAND.length() - 1;
            builder.append(original.subSequence(0, Math.max(0, end))).append(ELLIPSIS);
            appendLink(builder, EXPAND);
        }
        return builder;
    }

    private void appendLink(SpannableStringBuilder builder, String text) {
        // start is taken before the append, so the span covers exactly the link text.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isOpen = !isOpen;
                // Goes to the parent setText so original is not replaced by the folded text. The
                // listener then gets the new state.
                SpannableFoldTextView.super.setText(foldText(), BufferType.SPANNABLE);
                if (listener != null) {
                    listener.onClick(isOpen);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link colour comes from resources and the underline is removed.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorFF4B91F4));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface TextViewClickListener {
        void onClick(Boolean isOpen);
    }
}
