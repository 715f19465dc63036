/*
 * Searches goods by keyword and shows the results as a two-column paged grid. A search starts from
 * the keyboard's search action or from tapping the search text. The first valid search creates the
 * XPRefreshLoadUtil that owns paging, and later searches only ask it to reload. Each page request
 * goes through httpSearch, which uses whatever keyword is current at that moment. dataList is
 * shared: the adapter shows it and the refresh util fills it.
 */
package com.jm.mochat.ui.shop.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CommodityBean;
import com.jm.mochat.ui.shop.util.XPShopUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索：按关键字分页查询商品（goods/page 的 keyword），点击结果进入商品详情
 */
public class SearchShopAct extends MyTitleBarActivity {

    @BindView(R.id.edt_search)
    MyClearEditText edtSearch;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    /**
     * Final, so the adapter and the refresh util always work on the same list instance.
     */
    private final List<CommodityBean> dataList = new ArrayList<>();
    private BaseRecyclerAdapter<CommodityBean> adapter;
    private XPShopUtil xpShopUtil;
    /**
     * Null until the first valid search; httpSearch and reloadListData both use it, so neither can
     * run before search has created it.
     */
    private XPRefreshLoadUtil<CommodityBean> xpRefreshLoadUtil;
    /** 当前搜索的关键字，第一次搜索前为 null */
    private String keyword;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, SearchShopAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        xpShopUtil = new XPShopUtil(getActivity());
        // Two columns with a spacing of 10, in whatever unit LayoutManagerTool applies.
        new LayoutManagerTool.Builder(this, recyclerViewContent).size(2).space(10).build().gridLayoutMgr();
        adapter = new BaseRecyclerAdapter<CommodityBean>(this, R.layout.item_shop_home, dataList) {
            @Override
            public void convert(ViewHolder holder, final CommodityBean bean, int position) {
                // A null name is shown as an empty string. Price and sales count are shown as
                // their raw numbers through String.valueOf.
                GlideUtil.loadImageAppUrlBG(getActivity(), bean.getImage6(), (ImageView) holder.getView(R.id.iv_img));
                ((TextView) holder.getView(R.id.tv_title)).setText(bean.getName() != null ? bean.getName() : "");
                ((TextView) holder.getView(R.id.tv_price)).setText(String.valueOf(bean.getPrice()));
                ((TextView) holder.getView(R.id.tv_sales_volume)).setText(String.valueOf(bean.getSellCount()));
                // Each bind sets a fresh root listener that captures this row's bean, so a
                // recycled row opens the item it now shows, not the one it first held.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommodityDetailsAct.actionStart(getActivity(), bean.getId());
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; other actions return false so
                // the field keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Both ids arrive here through one method, so the branch is chosen by the tapped view's
        // id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * 用输入框的关键字从第 1 页重新查询；关键字为空时提示
     */
    private void search() {
        // A null result means the field failed the check and a tip was shown; nothing else
        // happens.
        String[] strings = EditUtil.getEditsStringAutoTip(this, edtSearch);
        if (strings == null) return;
        hideSoftKeyboard();
        // keyword is tested before it is overwritten, because after the assignment it is never
        // null. For example, the first search for "tea" sees null and builds the util, and a later
        // search for "cup" reloads.
        boolean first = keyword == null;
        keyword = strings[0];
        if (first) {
            // The callback given here is what the paging util calls for every page, including
            // later load-more pages.
            xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
            xpRefreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
                @Override
                public void httpListRecord(int page, int pageSize) {
                    httpSearch(page, pageSize);
                }
            });
        } else {
            // keyword was already updated above, so the reload's requests use the new term.
            xpRefreshLoadUtil.reloadListData();
        }
    }

    /**
     * Reads the keyword field at request time instead of taking it as a parameter, so load-more
     * pages follow the latest search.
     */
    private void httpSearch(int page, int pageSize) {
        // 分类传 -1（不按分类筛选）
        xpShopUtil.requestGoodsList(keyword, -1, getSessionId(), page, pageSize, new RequestCallBack() {
            @Override
            public void success(Object object) {
                // Only the "data" object is passed on for parsing into CommodityBean items.
                // stopRefreshLoad runs in both branches, so the indicator is ended whichever way
                // the request finishes.
                xpRefreshLoadUtil.refreshListData(((JSONObject) object).optJSONObject("data"), CommodityBean.class);
                xpRefreshLoadUtil.stopRefreshLoad();
            }

            @Override
            public void error(Object error) {
                // super.error is kept so the callback's default error handling still runs.
                super.error(error);
                xpRefreshLoadUtil.stopRefreshLoad();
            }
        });
    }
}
