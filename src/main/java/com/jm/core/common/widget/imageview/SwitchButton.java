/*
 * Draws a pill-shaped switch whose on/off state is the View's selected flag: a blue track with the
 * knob at the right when selected, grey with the knob at the left otherwise. A click flips the
 * flag, tells the listener the new state, then runs the normal click handling.
 */
package com.jm.core.common.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：开关状态即 View 的 selected 状态，点击切换状态后回调 OnSwitchButtonClick。
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnSwitchButtonClick onSwitchButtonClick;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that a tap reaches performClick.
        setClickable(true);
    }

    /**
     * Calling setSelected directly changes the state without notifying this listener.
     */
    public void setOnSwitchButtonClick(OnSwitchButtonClick onSwitchButtonClick) {
        this.onSwitchButtonClick = onSwitchButtonClick;
    }

    @Override
    public boolean performClick() {
        // setSelected also invalidates the view, so onDraw repaints with the new state.
        setSelected(!isSelected());
        if (onSwitchButtonClick != null) {
            onSwitchButtonClick.onClick(isSelected());
        }
        // Any OnClickListener still runs here, after the state has already flipped.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 50 by 30 dp for wrap_content or unspecified specs, honours exact sizes
        // and caps at AT_MOST limits.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(isSelected() ? Color.parseColor("#4B91F4") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at x = r or w − r with radius half the height minus 2 dp; e.g. height 90
        // px at density 3.0 gives r 45 and a knob radius of 39.
        canvas.drawCircle(isSelected() ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }

    public interface OnSwitchButtonClick {
        /** isChecked 为点击后的状态 */
        void onClick(boolean isChecked);
    }
}
