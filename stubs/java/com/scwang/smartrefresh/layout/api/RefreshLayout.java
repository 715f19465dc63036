/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves:
 * the refresh-layout interface the app and its refresh tools use (1.0.x names: "Loadmore"). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    /** Load more as soon as the content is scrolled to its end (default true). */
    RefreshLayout setEnableAutoLoadmore(boolean enable);

    /** Move the content down with the pull (default true). */
    RefreshLayout setEnableHeaderTranslationContent(boolean enable);

    /** No more data: load-more is no longer triggered until set back to false. */
    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
