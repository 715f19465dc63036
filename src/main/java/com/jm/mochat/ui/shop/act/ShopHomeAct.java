/*
 * Builds a shop home screen with an image carousel, a five-column grid of category tabs and a
 * two-column grid of paged products, each filled by its own XPShopUtil request. initViewAndUtil
 * drives setup: initDataList creates the lists and calls initRecyclerView, which starts the tab
 * request and builds the product grid, and then the carousel request is sent. The tab grid and the
 * carousel are built only inside their success callbacks, so they appear once their data arrives.
 * The product adapter is attached at once over an empty dataList, which XPRefreshLoadUtil fills
 * page by page through requestGoodsList.
 */
package com.jm.mochat.ui.shop.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AderImageBean;
import com.jm.mochat.bean.CommodityBean;
import com.jm.mochat.bean.NextBean;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.shop.util.XPShopUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */
public class ShopHomeAct extends MyTitleBarActivity {
    /**
     * ShopHomeAct_ViewBinding assigns these views from the layout when ButterKnife.bind runs in
     * onCreate; before that they are null.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.edt_search)
    MyClearEditText edtSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerVIew_tab)
    NoScrollRecyclerView recyclerVIewTab;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recyclerView_product)
    NoScrollRecyclerView recyclerViewProduct;

    private XPShopUtil xpShopUtil;
    /**
     * The product adapter and its list; the same dataList instance is given to both the adapter
     * and XPRefreshLoadUtil.startRefresh, so the helper and the grid share one list.
     */
    private BaseRecyclerAdapter<CommodityBean> adapter;
    private List<CommodityBean> dataList;
    private GridLayoutManager layoutManager;
    /**
     * Full carousel image URLs, each built from an AderImageBean image with
     * BaseCloudApi.getFileUrl and handed to the banner in initBanner.
     */
    private List<String> imageList = new ArrayList<>();
    private List<AderImageBean> bannerList = new ArrayList<>();
    private GridLayoutManager layoutManagerTab;
    private BaseRecyclerAdapter<NextBean> adapterTab;
    /**
     * Replaced by the parsed list in the tab callback before initTab runs, so each tab adapter is
     * built over the list from the latest response.
     */
    private List<NextBean> dataListTab;
    private XPRefreshLoadUtil<CommodityBean> xpRefreshLoadUtil;

    /**
     * 布局id
     */
    @Override
    protected int layoutResID() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void initTitle() {
        // Hides both the status bar and the base title bar; the layout's own back area and search
        // bar take their place.
        hideStatusBar(true);
        hideTitleBar();
    }

    public static void actionStart(Context context) {
        // Passes an empty Bundle, so this screen reads no extras.
        IntentUtil.intentToActivity(context, ShopHomeAct.class, new Bundle());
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
        // Must be created first, because initDataList and httpGetBannerDataAndInit both send
        // requests through xpShopUtil.
        xpShopUtil = new XPShopUtil(getActivity());
        initDataList();
        httpGetBannerDataAndInit();
        flSearchBarParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        llSearch.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.fillet_all_ffffff_5_f1f1f1_05));
        // With focus turned off, a tap on the search field shows no keyboard and goes to
        // onViewClicked instead, which opens SearchShopAct.
        edtSearch.setFocusable(false);
        edtSearch.setFocusableInTouchMode(false);
    }

    /**
     * 初始所有集合
     */
    private void initDataList() {
        dataList = new ArrayList<>();
        dataListTab = new ArrayList<>();
        initRecyclerView();
    }

    /**
     * 获取banner数据
     */
    private void httpGetBannerDataAndInit() {
        // The callback expects a JSONArray result and casts to it, so a result of any other type
        // would throw a ClassCastException here.
        xpShopUtil.httpGetShopIndexAds(1, new RequestCallBack() {
            @Override
            public void success(Object object) {
                bannerList.clear();
                JSONArray jsonArray = (JSONArray) object;
                // Each parsed ad's image path is turned into a full URL and appended to imageList,
                // in the same order as the ads.
                bannerList = GsonUtil.gsonToList(jsonArray, AderImageBean.class);
                for (AderImageBean aderImageBean : bannerList) {
                    String image = aderImageBean.getImage();
                    String imageUrl = BaseCloudApi.getFileUrl(image);
                    imageList.add(imageUrl);
                }
                // The carousel is set up only after a successful response; if the request fails,
                // the banner is never started.
                initBanner();
            }
        });
    }

    private void initBanner() {
        // The loader, the images and the listener are all set before start(), which begins the
        // display with that configuration.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.start();
    }

    /**
     * 初始化 列表
     */
    private void initRecyclerView() {

        // The tab request's success callback reads the array under "data" from the response
        // object.
        xpShopUtil.requestGoodsLabel(new RequestCallBack() {
            @Override
            public void success(Object object) {
                JSONObject json = (JSONObject) object;
                dataListTab.clear();
                //必须从data取出array字符串，再从array字符串中取出list
                JSONArray dataArray = json.optJSONArray("data");
                // When "data" is missing, an empty list is used, so initTab still builds an empty
                // tab grid instead of failing on null.
                dataListTab = dataArray != null ? GsonUtil.gsonToList(dataArray.toString(), NextBean.class) : new ArrayList<NextBean>();
                initTab();
            }
        });
        // Runs right away without waiting for the tab response, so the product grid is set up
        // while the tab request is still pending.
        initContent();
    }

    private void initContent() {
        //******************** 首页 ********************//
        //管理者的创建
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewProduct)
                .size(2)
                .space(10)
                .canScroll(false)
                .build()
                .gridLayoutMgr();
        //Adapter的建立
        adapter = new BaseRecyclerAdapter<CommodityBean>(this,
                R.layout.item_shop_home, dataList) {
            @Override
            public void convert(ViewHolder holder, final CommodityBean bean, int position) {
                //初始化控件
                ImageView ivImg = holder.getView(R.id.iv_img);
                TextView tvHot = holder.getView(R.id.tv_hot);
                TextView tvTitle = holder.getView(R.id.tv_title);
                ImageView ivRefund = holder.getView(R.id.iv_refund);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvSalesVolume = holder.getView(R.id.tv_sales_volume);

                //添加数据
                GlideUtil.loadImageAppUrlBG(ShopHomeAct.this.getActivity(), bean.getImage6(), ivImg);
                tvTitle.setText(bean.getName() != null ? bean.getName() : "");
                tvPrice.setText(String.valueOf(bean.getPrice()));
                tvSalesVolume.setText(String.valueOf(bean.getSellCount()));
                // The bean parameter is final so this listener can use it to open
                // CommodityDetailsAct with the product's id.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转商品详情
                        CommodityDetailsAct.actionStart(ShopHomeAct.this.getActivity(), bean.getId());
                    }
                });
            }
        };
        recyclerViewProduct.setAdapter(adapter);

        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        // XPRefreshLoadUtil manages the refresh layout and calls httpListRecord with the page
        // number and page size it wants loaded.
        xpRefreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageNo, int pageSize) {
                // Passes null and -1 in the two slots where ShopListAct passes null and the chosen
                // tab's id.
                xpShopUtil.requestGoodsList(null, -1, getSessionId(), pageNo, pageSize, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        // Only a present "data" object is handed to refreshListData for parsing
                        // into CommodityBean; otherwise this code leaves dataList as it is.
                        if (jsonObject.optJSONObject("data") != null) {
                            xpRefreshLoadUtil.refreshListData(jsonObject.optJSONObject("data"), CommodityBean.class);
                        }
                        // stopRefreshLoad is called in both success and error, so the refresh or
                        // load indicator ends whichever way the request completes.
                        xpRefreshLoadUtil.stopRefreshLoad();
                    }

                    @Override
                    public void error(Object error) {
                        super.error(error);
                        xpRefreshLoadUtil.stopRefreshLoad();
                    }
                });
            }
        });
    }

    private void initTab() {
        //******************** tab ********************//
        //管理者的创建
        layoutManagerTab = new LayoutManagerTool.Builder(this, recyclerVIewTab)
                .size(5)
                .space(40)
                .canScroll(false)
                .build()
                .gridLayoutMgr();

        //Adapter的建立
        adapterTab = new BaseRecyclerAdapter<NextBean>(this,
                R.layout.item_shop_tab, dataListTab) {
            @Override
            public void convert(ViewHolder holder, final NextBean bean, int position) {
                //初始化控件
                ImageView ivImg = holder.getView(R.id.iv_img);
                TextView tvName = holder.getView(R.id.tv_name);

                //添加数据
                GlideUtil.loadImageAppUrlBG(ShopHomeAct.this.getActivity(), bean.getImage(), ivImg);
                bean.getName();
                tvName.setText(bean.getName());
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens ShopListAct with the tab's id and the name shown in tvName,
                        // falling back to "" when getText returns null; ShopListAct shows that
                        // name as its title.
                        ShopListAct.actionStart(ShopHomeAct.this.getActivity(), bean.getId(), tvName.getText() != null ? String.valueOf(tvName.getText()) : "");
                    }
                });
            }
        };
        recyclerVIewTab.setAdapter(adapterTab);
    }

    /**
     * 网络
     */
    @Override
    public void initNetLink() {

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_back, R.id.ll_search,R.id.edt_search})
    public void onViewClicked(View view) {
        // The search field and the search container share one branch, so a tap on either opens
        // SearchShopAct.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.edt_search:
            case R.id.ll_search:
                SearchShopAct.actionStart(getActivity());
                break;
        }
    }

    /**
     * banner加载
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            GlideUtil.loadImage(context, path, R.mipmap.ic_launcher, imageView);
        }

    }


}
