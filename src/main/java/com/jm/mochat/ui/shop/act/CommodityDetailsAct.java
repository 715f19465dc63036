/*
 * Shows one commodity's detail page. It takes the commodity id from the launching bundle and asks
 * OrderUtil for the details. When the callback delivers a CommodityBean, it fills an image banner,
 * the price, the struck-through original price, the title, the sold count and an HTML description
 * in a WebView. commodityId must be set by initData before initViewAndUtil sends the request, and
 * every view-filling method runs only after commodityBean has arrived. The back icon closes the
 * page, and the buy button opens ConfirmOrderAct with the loaded bean.
 */
package com.jm.mochat.ui.shop.act;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.font.WebViewUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.core.common.widget.webview.NoScrollWebView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CommodityBean;
import com.jm.mochat.bean.TestBean;
import com.jm.mochat.ui.shop.util.OrderUtil;
import com.jm.mochat.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsAct extends MyTitleBarActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_banner_index)
    TextView tvBannerIndex;
    @BindView(R.id.tv_banner_total)
    TextView tvBannerTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView_content)
    NoScrollRecyclerView recyclerViewContent;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.tv_sold)
    TextView tvSold;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<TestBean> adapter;

    private List<TestBean> dataList;
    /**
     * Banner sources, rebuilt on each detail response from the non-null fields image0 to image5.
     * Its size is the number shown in tv_banner_total.
     */
    private List<String> imageList;
    /**
     * Null until requestGoodsDetail succeeds. initWidget, initBanner, initWebView and the buy
     * handler all read it.
     */
    private CommodityBean commodityBean;

    /**
     * Read from the bundle key "commodityId" in initData. The same value is sent to the detail
     * request and passed on to ConfirmOrderAct as its confirmId.
     */
    private long commodityId;
    private OrderUtil orderUtil;

    @Override
    public void initViewAndUtil() {
        // OR-ing keeps the existing paint flags and only adds strike-through, so the original
        // price is drawn crossed out next to the current price.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线

        orderUtil = new OrderUtil(getActivity());
        // Page content is drawn only from this callback, and until it fires the views keep their
        // layout defaults. Only success is overridden here, so nothing in this class fills the
        // page when the request fails.
        orderUtil.requestGoodsDetail(commodityId, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The callback hands over an Object, so this cast relies on requestGoodsDetail
                // delivering a CommodityBean.
                commodityBean = (CommodityBean) data;
                initDataList();
            }
        });
    }

    private void initDataList(){
        dataList = new ArrayList<>();
        imageList = new ArrayList<>();
        for(int i = 0; i < 5; i++){
            TestBean bean = new TestBean();
            bean.setHead("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563878416&di=ce481bbcbab0a4fb873a18e2ba6d71a8&imgtype=jpg&er=1&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201806%2F29%2F20180629155242_jyojr.jpg");
            dataList.add(bean);
        }
        // Slots are checked in order and nulls are skipped, so the banner keeps slot order without
        // gaps. If only image0 and image3 are set, imageList is [image0, image3] and the total
        // shows 2. image6 is not read here; ConfirmOrderAct uses it as the order thumbnail.
        if (commodityBean.getImage0() != null) imageList.add(commodityBean.getImage0());
        if (commodityBean.getImage1() != null) imageList.add(commodityBean.getImage1());
        if (commodityBean.getImage2() != null) imageList.add(commodityBean.getImage2());
        if (commodityBean.getImage3() != null) imageList.add(commodityBean.getImage3());
        if (commodityBean.getImage4() != null) imageList.add(commodityBean.getImage4());
        if (commodityBean.getImage5() != null) imageList.add(commodityBean.getImage5());
        // initBanner needs imageList complete, and all three calls need commodityBean. That is why
        // they run at the end of the response handling rather than directly in initViewAndUtil.
        initBanner();
        initWidget();
        initWebView();
    }

    private void initWebView() {
        // The settings are applied before loadHtml so they are in effect for the first load of the
        // description.
        WebViewUtil.setNoScollWebViewSetting(webView);
        WebViewUtil.loadHtml(commodityBean.getContent(), webView);
    }

    private void initWidget() {
        // Price, original price and sold count go through String.valueOf unformatted, unlike
        // ConfirmOrderAct, which formats prices with DoubleUtil. The title falls back to an empty
        // string when null.
        tvPrice.setText(String.valueOf(commodityBean.getPrice()));
        tvOriginalPrice.setText(String.valueOf(commodityBean.getOldPrice()));
        tvTitle.setText(commodityBean.getName() != null ? commodityBean.getName() : "");
        tvSold.setText(String.valueOf(commodityBean.getSellCount()));
    }

    private void initBanner() {
        // The built-in indicator is switched off below with NOT_INDICATOR, so tv_banner_total and
        // tv_banner_index serve as the page counter.
        tvBannerTotal.setText(String.valueOf(imageList.size()));
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageList);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //轮播改变监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first image shows 1. With three images the
                // counter runs 1, 2, 3.
                tvBannerIndex.setText(String.valueOf(position+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // start comes last, after the loader, images and listeners are set, so the banner begins
        // with its full configuration.
        banner.start();
    }


    @OnClick({R.id.iv_back, R.id.btn_buy})
    public void onViewClicked(View view) {
        // Clicks from iv_back and btn_buy arrive here through the listeners attached in
        // CommodityDetailsAct_ViewBinding.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                // The empty order number tells ConfirmOrderAct that no order exists yet, so its
                // pay button creates one. commodityId becomes its confirmId.
                ConfirmOrderAct.actionStart(getActivity(), commodityId, commodityBean,"");
                break;
        }
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool
                .Builder(this, recyclerViewContent)//RecyclerView和相应的控件
                .canScroll(false)
                .build()
                .linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<TestBean>(this, R.layout.item_commodity_details, dataList) {
            @Override
            public void convert(ViewHolder holder, TestBean data, int position) {
                ImageView imageView = holder.getView(R.id.iv_img);
                GlideUtil.loadImage(getActivity(), data.getHead(), imageView);
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * The banner calls displayImage for each entry of imageList. path is turned into a string with
     * String.valueOf and loaded through GlideUtil using the activity rather than the given
     * context, which this inner class can reach.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            GlideUtil.loadImageAppUrlBG(getActivity(), String.valueOf(path), imageView);
        }
    }

    @Override
    protected void initTitle() {
        // Both bars are hidden so the banner reaches the top of the screen. iv_back in the layout
        // handles going back instead.
        hideStatusBar(true);
        hideTitleBar();
    }

    public static void actionStart(Context context, long commodityId) {
        Bundle bundle = new Bundle();
        // The key must match the one initData reads; getLong returns 0 for a missing key.
        bundle.putLong("commodityId", commodityId);
        IntentUtil.intentToActivity(context, CommodityDetailsAct.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the id that actionStart stored. initViewAndUtil later sends it with the detail
        // request.
        commodityId = savedInstanceState.getLong("commodityId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the iv_back and btn_buy click handlers through
        // CommodityDetailsAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_commodity_details;
    }
}
