/*
 * Shows a two-column, paged grid of products for one category, opened from a tab on the shop home
 * screen. actionStart packs the category id and name into a Bundle, initData reads them back, and
 * the name becomes the screen's title. initViewAndUtil creates XPShopUtil and then the list,
 * adapter and XPRefreshLoadUtil. The helper calls httpListRecord for each page, which sends
 * requestGoodsList with the category id and ends the refresh on both success and error. Tapping a
 * product opens CommodityDetailsAct with its id.
 */
package com.jm.mochat.ui.shop.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CommodityBean;
import com.jm.mochat.ui.shop.util.XPShopUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品列表
 */
public class ShopListAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    //*******************传值*******************//
    private long commodityId;
    /**
     * The category name from the extras, shown as the title by initTitle.
     */
    private String commodityName;

    private BaseRecyclerAdapter<CommodityBean> adapter;
    private List<CommodityBean> dataList;
    private GridLayoutManager layoutManager;
    private XPShopUtil xpShopUtil;
    private XPRefreshLoadUtil<CommodityBean> xpRefreshLoadUtil;

    /**
     * 布局id
     */
    @Override
    protected int layoutResID() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initTitle() {
        // Shows a back control and uses the name from the extras as the title.
        setTitle(true, commodityName);
        setTitleBarBackgroundColor(R.color.white);
    }

    public static void actionStart(Context cxt, long commodityId, String commodityName) {
        Bundle b = new Bundle();
        // These keys must match the ones read in initData.
        b.putLong("commodityId", commodityId);
        b.putString("commodityName", commodityName);
        IntentUtil.intentToActivity(cxt, ShopListAct.class, b);
    }

    /**
     * 传值
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Bundle.getLong returns 0 and getString returns null when a key is absent, so a launch
        // without actionStart gets id 0 and a null title.
        commodityId = bundle.getLong("commodityId");
        commodityName = bundle.getString("commodityName");
    }

    /**
     * 控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 初始化
     */
    @Override
    public void initViewAndUtil() {
        // Created before initDataList because the page callback built there sends its requests
        // through xpShopUtil.
        xpShopUtil = new XPShopUtil(getActivity());
        initDataList();
    }

    /**
     * 初始所有集合
     */
    private void initDataList() {
        dataList = new ArrayList<>();
        initRecyclerView();
    }

    /**
     * 初始化 列表
     */
    private void initRecyclerView() {
        //管理者的创建
        layoutManager = new LayoutManagerTool.Builder(ShopListAct.this, recyclerViewContent)
                .size(2)
                .space(10)
                .canScroll(false)
                .build()
                .gridLayoutMgr();

        //Adapter的建立
        adapter = new BaseRecyclerAdapter<CommodityBean>(this,
                R.layout.item_shop_home, dataList) {
            @Override
            public void convert(ViewHolder holder, final CommodityBean sourceListBeanBean, int position) {
                //初始化控件
                ImageView ivImg = holder.getView(R.id.iv_img);
                TextView tvHot = holder.getView(R.id.tv_hot);
                TextView tvTitle = holder.getView(R.id.tv_title);
                ImageView ivRefund = holder.getView(R.id.iv_refund);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvSalesVolume = holder.getView(R.id.tv_sales_volume);

                //添加数据
                GlideUtil.loadImageAppUrlBG(ShopListAct.this.getActivity(), sourceListBeanBean.getImage6(), ivImg);
                tvTitle.setText(sourceListBeanBean.getName() != null ? sourceListBeanBean.getName() : "");
                tvPrice.setText(String.valueOf(sourceListBeanBean.getPrice()));
                tvSalesVolume.setText(String.valueOf(sourceListBeanBean.getSellCount()));
                // The final bean lets the listener open CommodityDetailsAct with that product's
                // id.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转商品详情
                        CommodityDetailsAct.actionStart(ShopListAct.this.getActivity(), sourceListBeanBean.getId());
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);

        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        // The same dataList and adapter go to the helper, which calls httpListRecord with the page
        // number and size to load.
        xpRefreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageNo, int pageSize) {
                // The category id is cast to int and sent in the slot where the home screen passes
                // -1.
                xpShopUtil.requestGoodsList(null, (int) commodityId, getSessionId(), pageNo, pageSize, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        // A response without a "data" object skips parsing, and this code leaves
                        // the list as it is.
                        if (jsonObject.optJSONObject("data") != null) {
                            xpRefreshLoadUtil.refreshListData(jsonObject.optJSONObject("data"), CommodityBean.class);
                        }
                        xpRefreshLoadUtil.stopRefreshLoad();
                    }

                    @Override
                    public void error(Object error) {
                        super.error(error);
                        // The refresh indicator is ended on the error path too, after the base
                        // error handling runs.
                        xpRefreshLoadUtil.stopRefreshLoad();
                    }
                });
            }
        });
    }

    /**
     * 网络
     */
    @Override
    public void initNetLink() {

    }

}
