/*
 * Builds a linear or grid LayoutManager for one RecyclerView from options gathered in a Builder,
 * installs it on that view, and returns it. Scrolling can be switched off by overriding the
 * manager's canScroll methods and disabling nested scrolling, and an optional even gap is added as
 * an item decoration. The Builder is the only state. Each linearLayoutMgr or gridLayoutMgr call
 * makes a fresh manager and reapplies every setting, replacing any gap this class added before.
 */
package com.jm.core.common.tools.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给 RecyclerView 建并设置 LayoutManager（可禁止滚动、加等距间隔）
 */
public class LayoutManagerTool {

    /**
     * Referenced, not copied: Builder setters called after build() still affect managers made
     * later by this instance.
     */
    private final Builder builder;

    private LayoutManagerTool(Builder builder) {
        this.builder = builder;
    }

    public LinearLayoutManager linearLayoutMgr() {
        // Copied into a final local so the anonymous subclass keeps the value from creation time
        // instead of reading the builder later.
        final boolean canScroll = builder.canScroll;
        LinearLayoutManager manager = new LinearLayoutManager(builder.context, builder.orientation, false) {
            // ANDing with super keeps the orientation rule: a vertical manager still never scrolls
            // horizontally even when canScroll is true.
            @Override
            public boolean canScrollVertically() {
                return canScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return canScroll && super.canScrollHorizontally();
            }
        };
        apply(manager);
        return manager;
    }

    /** size 列（横向时为行）的网格 */
    public GridLayoutManager gridLayoutMgr() {
        final boolean canScroll = builder.canScroll;
        // builder.size is the span count; GridLayoutManager rejects values below 1, and the
        // default of 1 gives a single column.
        GridLayoutManager manager = new GridLayoutManager(builder.context, builder.size, builder.orientation, false) {
            @Override
            public boolean canScrollVertically() {
                return canScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return canScroll && super.canScrollHorizontally();
            }
        };
        apply(manager);
        return manager;
    }

    private void apply(RecyclerView.LayoutManager manager) {
        RecyclerView recyclerView = builder.recyclerView;
        recyclerView.setLayoutManager(manager);
        // With canScroll(false) nested scrolling is also turned off, so the list takes no part in
        // a parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(builder.canScroll);
        // 重复调用时先去掉之前加的间隔，避免越加越宽
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            // Walking backwards keeps the indexes of decorations not yet visited valid after
            // removeItemDecorationAt shifts later ones down; other decoration types stay in place.
            if (recyclerView.getItemDecorationAt(i) instanceof SpaceDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // A space of 0 or less adds no decoration at all.
        if (builder.space > 0) {
            recyclerView.addItemDecoration(new SpaceDecoration(builder.space));
        }
    }

    /** 每个 item 四周各留 space/2 像素，相邻 item 之间即为 space */
    private static class SpaceDecoration extends RecyclerView.ItemDecoration {
        private final int half;

        SpaceDecoration(int space) {
            // Integer division drops an odd pixel: space 5 gives half 2, so adjacent items sit 4
            // px apart.
            half = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every side of every item gets the same inset, so the list's outer edges get only
            // half a gap, e.g. 5 px at the edges for space 10.
            outRect.set(half, half, half, half);
        }
    }

    public static class Builder {
        private final Context context;
        private final RecyclerView recyclerView;
        /**
         * Takes LinearLayoutManager.VERTICAL or HORIZONTAL and also sets the scroll direction of
         * grids.
         */
        private int orientation = LinearLayoutManager.VERTICAL;
        private int size = 1;
        private int space = 0;
        /**
         * Defaults give a scrolling single-column vertical list with no gap.
         */
        private boolean canScroll = true;

        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** 网格的列数 */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /** item 间隔（像素） */
        public Builder space(int space) {
            this.space = space;
            return this;
        }

        public Builder canScroll(boolean canScroll) {
            this.canScroll = canScroll;
            return this;
        }

        /**
         * Only wraps the Builder; nothing touches the RecyclerView until a manager method runs.
         */
        public LayoutManagerTool build() {
            return new LayoutManagerTool(this);
        }
    }
}
