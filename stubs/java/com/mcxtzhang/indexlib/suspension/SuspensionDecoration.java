/* Stand-in for IndexLib (com.mcxtzhang.indexlib.suspension.SuspensionDecoration), which no registry serves:
 * draws a letter header above the first item of each group and keeps the current group's header pinned
 * at the top of the list (pushed up by the next one). */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Reserves a header strip above each item whose tag differs from the previous item's and paints
 * those strips under the items in onDraw. onDrawOver then repaints the first visible item's tag at
 * the top padding, sliding it up with that item's bottom when the next item starts a new group.
 * Items whose isShowSuspension is false, and positions outside the list, count as having no tag.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends ISuspensionInterface> mDatas;
    private int mTitleHeight;
    private int colorTitleBg = 0xFFCCCCCC;
    private int colorTitleFont = 0xFF999999;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        colorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        colorTitleFont = color;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int sizePx) {
        paint.setTextSize(sizePx);
        return this;
    }

    private String tagAt(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return null;
        }
        return mDatas.get(position).getSuspensionTag();
    }

    /** The first item of a group (tag differs from the item before) gets a header. */
    private boolean hasHeader(int position) {
        String tag = tagAt(position);
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, hasHeader(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (hasHeader(position)) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        View first = parent.getChildAt(0);
        if (first == null) {
            return;
        }
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        String next = tagAt(position + 1);
        if (next != null && !next.equals(tag) && first.getBottom() < top + mTitleHeight) {
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        paint.setColor(colorTitleBg);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, paint);
        paint.setColor(colorTitleFont);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(tag, parent.getPaddingLeft() + mTitleHeight / 2f, baseline, paint);
    }
}
