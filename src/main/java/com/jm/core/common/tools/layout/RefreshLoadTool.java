/*
 * Bridges SmartRefreshLayout's combined refresh and load-more listener to a local two-method
 * interface, and ends both animations with one call.
 */
package com.jm.core.common.tools.layout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * SmartRefreshLayout 下拉刷新/上拉加载的监听与结束
 */
public class RefreshLoadTool {

    public static void initRefreshLoad(RefreshLayout refreshLayout, final RefreshLoadListener listener) {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Each library callback is forwarded with the layout, so the listener can finish
                // that layout when its data arrives.
                listener.onRefresh(layout);
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                listener.onLoadMore(layout);
            }
        });
    }

    /** 结束刷新与加载 */
    public static void finish(RefreshLayout refreshLayout) {
        // Both are ended because the caller may not track whether a refresh or a load-more started
        // the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    public interface RefreshLoadListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }
}
