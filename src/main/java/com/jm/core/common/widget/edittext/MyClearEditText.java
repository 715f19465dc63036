/*
 * EditText that shows a grey circle as its right compound drawable while it has focus and text,
 * and clears the text when a tap lifts over that drawable. Focus and text changes both call
 * updateClearIcon, which compares the wanted state with whether the right drawable slot is filled
 * and rewrites the drawables only when they differ.
 */
package com.jm.core.common.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除按钮，点击清空内容。
 */
public class MyClearEditText extends EditText {

    private Drawable clearDrawable;

    public MyClearEditText(Context context) {
        this(context, null);
    }

    public MyClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 16 dp in pixels, e.g. 48 px at density 3.0.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#CCCCCC"));
        drawable.setSize(size, size);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are fixed
        // here.
        drawable.setBounds(0, 0, size, size);
        clearDrawable = drawable;
        // Runs once the drawable exists, bringing the icon in line with the initial text and
        // focus.
        updateClearIcon();
    }

    private boolean isClearVisible() {
        // Index 2 is the right slot; any drawable there counts as visible, so a right drawable
        // given in XML is removed on the first update.
        return getCompoundDrawables()[2] != null;
    }

    private void updateClearIcon() {
        // The superclass constructor can call onTextChanged before clearDrawable is assigned, so
        // those early calls do nothing here.
        if (clearDrawable == null) {
            return;
        }
        boolean show = isFocused() && length() > 0;
        if (show != isClearVisible()) {
            Drawable[] drawables = getCompoundDrawables();
            // Left, top and bottom drawables are carried over unchanged.
            setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from where the drawable area starts to the inner edge of the plain
        // right padding; e.g. width 300, total right padding 60 and right padding 12 give x from
        // 240 to 288. Only the UP event is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearVisible()
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
