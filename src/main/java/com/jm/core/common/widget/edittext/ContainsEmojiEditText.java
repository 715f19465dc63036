/*
 * EditText whose input filter walks the incoming text code point by code point and drops those in
 * fixed emoji-related ranges, keeping the rest in order. The filter is appended after any filters
 * already set, for example from XML.
 */
package com.jm.core.common.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：输入(含粘贴)中的表情字符被去掉，其余字符保留。
 */
public class ContainsEmojiEditText extends EditText {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept stays null until an emoji is seen; returning null tells the framework to accept
            // the source unchanged, so clean input allocates nothing.
            StringBuilder kept = null;
            for (int i = start; i < end; ) {
                // codePointAt joins a surrogate pair into one value and charCount then advances by
                // 2, so a supplementary emoji is removed whole rather than split.
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        // On the first emoji the builder is seeded with everything before it, and
                        // only non-emoji code points are appended after that; e.g. "a", U+1F600,
                        // "b" becomes "ab".
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.appendCodePoint(codePoint);
                }
                i += count;
            }
            // Returning a plain StringBuilder drops any spans the source carried.
            return kept;
        }
    };

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 保留布局中设置的过滤器(如 maxLength)
        InputFilter[] filters = getFilters();
        // The emoji filter runs last, after the existing ones such as a length limit have trimmed
        // the input.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = EMOJI_FILTER;
        setFilters(all);
    }

    private static boolean isEmoji(int codePoint) {
        // Covers the supplementary pictograph blocks, miscellaneous symbols and dingbats,
        // miscellaneous symbols and arrows, the zero-width joiner and the variation selectors, so
        // joined sequences lose their glue too.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
    }
}
