/*
 * Drives page-by-page loading of a RecyclerView list inside a SmartRefreshLayout. startRefresh
 * stores the list, adapter and callback, hooks pull-to-refresh to page 1 and load-more to the next
 * page, and requests page 1 at once; the callback performs the actual request with page and
 * pageSize. The caller then passes each reply's page object to refreshListData, which fills the
 * shared list and updates currentPage, totalPage and the load-more state. The caller must call
 * stopRefreshLoad itself to end the animation.
 */
package com.jm.mochat.utils.xp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jm.core.common.tools.layout.RefreshLoadTool;
import com.jm.core.common.tools.tools.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.json.JSONObject;

import java.util.List;

/**
 * 分页列表：下拉刷新请求第 1 页，上拉加载请求下一页；服务器分页对象为
 * {"list":[...],"pageNumber":1,"pageSize":10,"totalPage":3,"totalRow":25}
 */
public class XPRefreshLoadUtil<T> {

    private final SmartRefreshLayout refreshLayout;
    private List<T> list;
    private RecyclerView.Adapter adapter;
    private RefreshLoadCallBack callBack;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * 0 means the page count is not yet known, which disables the last-page check in onLoadMore.
     */
    private int totalPage = 0;
    /** 最近一次请求的页码，服务器未返回 pageNumber 时使用 */
    private int requestPage = 1;

    /** context 未使用，保留与调用处一致的签名 */
    public XPRefreshLoadUtil(Context context, SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 绑定数据与适配器、设置刷新/加载监听，并立即请求第 1 页
     */
    public void startRefresh(List<T> list, RecyclerView.Adapter adapter, RefreshLoadCallBack callBack) {
        this.list = list;
        this.adapter = adapter;
        this.callBack = callBack;
        RefreshLoadTool.initRefreshLoad(refreshLayout, new RefreshLoadTool.RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                reloadListData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With totalPage 3 and currentPage 3, no request is made; the layout is marked
                // finished and its spinner is stopped right away.
                if (totalPage > 0 && currentPage >= totalPage) {
                    layout.setLoadmoreFinished(true);
                    layout.finishLoadmore();
                    return;
                }
                request(currentPage + 1);
            }
        });
        reloadListData();
    }

    /** 重新请求第 1 页 */
    public void reloadListData() {
        request(1);
    }

    private void request(int page) {
        // Remembered so refreshListData can still place a reply that lacks pageNumber.
        requestPage = page;
        if (callBack != null) {
            callBack.httpListRecord(page, pageSize);
        }
    }

    /**
     * 把分页对象的 list 解析为 cls：第 1 页替换列表，其余页追加；data 为 null 时不处理
     */
    public void refreshListData(JSONObject data, Class<T> cls) {
        if (data == null || list == null) return;
        // A reply for page 1 or lower replaces the list, while later pages append. For example,
        // pageNumber 2 with 10 items adds them after page 1's rows.
        int page = data.optInt("pageNumber", requestPage);
        List<T> beans = GsonUtil.gsonToList(data.optJSONArray("list"), cls);
        if (page <= 1) {
            list.clear();
        }
        if (beans != null) {
            list.addAll(beans);
        }
        currentPage = page;
        // Keeps the previous count when the reply omits totalPage.
        totalPage = data.optInt("totalPage", totalPage);
        // Load-more stops on an empty page or at the last page. A page-1 reload recomputes this,
        // which re-enables load-more after an earlier end.
        refreshLayout.setLoadmoreFinished(beans == null || beans.isEmpty() || (totalPage > 0 && currentPage >= totalPage));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** 结束刷新/加载动画 */
    public void stopRefreshLoad() {
        RefreshLoadTool.finish(refreshLayout);
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public interface RefreshLoadCallBack {
        void httpListRecord(int page, int pageSize);
    }
}
