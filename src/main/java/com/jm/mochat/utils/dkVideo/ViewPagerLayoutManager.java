/*
 * A PagerSnapHelper attached in onAttachedToWindow makes scrolling settle on whole items. A
 * child-attach listener and the idle scroll state turn layout events into page callbacks. The
 * scroll overrides store the latest offset in drift, and a later detach reads its sign to report
 * whether the list was moving forward.
 */
package com.jm.mochat.utils.dkVideo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * des: 整页翻动的 LinearLayoutManager（PagerSnapHelper 对齐到整页），把翻页告诉 OnViewPagerListener：
 * 第一页出现时 onInitComplete（只一次），某页移出时 onPageRelease，停在某页时 onPageSelected。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private RecyclerView recyclerView;
    /** 最近一次滚动的距离：大于 0 为往后翻 */
    private int drift;
    private boolean initComplete;

    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The first child to attach while the list holds exactly one child marks the first
            // page as shown. initComplete keeps this from firing again, even after the list
            // empties and refills.
            if (onViewPagerListener != null && !initComplete && getChildCount() == 1) {
                initComplete = true;
                onViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (onViewPagerListener != null) {
                // A drift of zero counts as forward, the same as a positive one.
                onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Returning early for the same RecyclerView keeps the snap helper and the listener from
        // being attached twice when the view is reattached.
        if (recyclerView == view) return;
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pages are reported only after scrolling settles, and nothing is computed when there is
        // no listener.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) return;
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
            int position = getPosition(snapView);
            // The flag is true only for the last item; for example, position 4 of 5 items.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
