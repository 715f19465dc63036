/*
 * Builds and posts shop requests for product search and detail, category, hot-search, promotion
 * and ad lookups, and shopping-cart changes, all through the shared HttpTool. Browsing calls work
 * without a session and add sessionId only when one is present. Every cart call runs the base
 * session guard first and stops silently without a session. Most reads use the SaveData post
 * variant, cart changes use the plain post, and optional numeric filters use -1 as the "leave out"
 * marker.
 */
package com.jm.mochat.http.tool;

import android.text.TextUtils;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.mochat.http.HttpTool;
import com.jm.mochat.http.api.GoodsCloudApi;

import java.util.HashMap;
import java.util.Map;

public class GoodsHttpTool extends BaseHttpTool {

    /**
     * Lazily created shared instance keeping the first HttpTool it was given.
     */
    private static GoodsHttpTool goodsHttpTool;

    private GoodsHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static GoodsHttpTool getInstance(HttpTool httpTool) {
        if (goodsHttpTool == null) {
            goodsHttpTool = new GoodsHttpTool(httpTool);
        }
        return goodsHttpTool;
    }

    //商品分页
    public void httpGoodsPage(String keyword, int pageSize, int pageNumber, long labelId, String sessionId, ResultListener resultListener) {
        // Parameter order is pageSize before pageNumber. With keyword "", pageSize 10, pageNumber
        // 1, labelId -1 and no session, the map holds only pageSize="10" and pageNumber="1".
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        // sessionId is optional here, unlike in the cart calls, so a search runs without a login.
        if (!TextUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNumber", String.valueOf(pageNumber));
        // labelId -1 means no category filter; any other value, including 0, is sent.
        if (labelId != -1)
            map.put("labelId", String.valueOf(labelId));

        httpTool.httpLoadPostSaveData(GoodsCloudApi.GOODS_PAGE, map, resultListener);
    }

    //商品详情
    public void httpGoodsDetail(String sessionId, long goodsId, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        // Detail also works without a session; goodsId is always sent.
        if (!TextUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        map.put("goodsId", String.valueOf(goodsId));
        httpTool.httpLoadPostSaveData(GoodsCloudApi.GOODS_DETAIL, map, resultListener);
    }

    //获取商品分类
    public void httpGoodsLabel(ResultListener resultListener) {
        // This and the next three list lookups post an empty map.
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPostSaveData(GoodsCloudApi.GOODS_GOODS_LABLE, map, resultListener);
    }

    //商品推荐分类
    public void httpGoodsRecommendGoodsLabel(ResultListener resultListener) {
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPostSaveData(GoodsCloudApi.GOODS_RECOMMENDGOODSLABEL, map, resultListener);
    }

    // 热搜
    public void httpGoodsHotSearch(ResultListener resultListener) {
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPostSaveData(GoodsCloudApi.GOODS_HOT_SEARCH, map, resultListener);
    }

    // 获取特卖信息
    public void httpGoodsListMarketing(ResultListener resultListener) {
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPostSaveData(GoodsCloudApi.GOODS_LIST_MARKETING, map, resultListener);
    }

    // 特卖商品分页
    public void httpGoodsPageGoodsByMarketing(long marketId, int pageSize, int pageNumber, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        // Promotion products are paged by marketId, and all three values are always sent.
        map.put("marketId", String.valueOf(marketId));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNumber", String.valueOf(pageNumber));
        httpTool.httpLoadPostSaveData(GoodsCloudApi.GOODS_PAGE_GOODS_BY_MARKETING, map, resultListener);
    }

    // 加入购物车
    public void httpAddCart(String sessionId, long goodsId, long skuId, int num, ResultListener resultListener) {
        // Adding to the cart sends the product id, the SKU id and the quantity, all as decimal
        // text.
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("goodsId", String.valueOf(goodsId));
        map.put("skuId", String.valueOf(skuId));
        map.put("num", String.valueOf(num));
        httpTool.httpLoadPost(GoodsCloudApi.ADD_CART, map, resultListener);
    }

    // 购物车列表
    public void httpPageCart(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        httpTool.httpLoadPostSaveData(GoodsCloudApi.PAGE_CART, map, resultListener);
    }

    // 修改购物车
    public void httpEditCart(String sessionId, long cartId, int num, long skuId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("cartId", String.valueOf(cartId));
        map.put("num", String.valueOf(num));
        // With skuId -1 only cartId and num are sent for the change.
        if (skuId != -1)
            map.put("skuId", String.valueOf(skuId));
        httpTool.httpLoadPost(GoodsCloudApi.EDIT_CART, map, resultListener);
    }

    // 删除购物车
    public void httpDelCart(String sessionId, String cartId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // cartIds takes the caller's string as-is; httpGoodsDelCart sends the same key to a
        // different endpoint.
        map.put("cartIds", cartId);
        httpTool.httpLoadPost(GoodsCloudApi.DEL_CART, map, resultListener);
    }

    // 总购物车数目
    public void httpSumCartNum(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // The cart total uses the plain post rather than the SaveData variant used by the cart
        // list.
        httpTool.httpLoadPost(GoodsCloudApi.SUM_CART_NUM, map, resultListener);
    }

    // 删除购物车
    public void httpGoodsDelCart(String sessionId, String cartIdStr, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("cartIds", cartIdStr);
        httpTool.httpLoadPost(GoodsCloudApi.GOODS_DELCART, map, resultListener);
    }

    // 服务标签
    public void httpGoodsServiceLabels(ResultListener resultListener) {
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPost(GoodsCloudApi.GOODS_SERVICELABELS, map, resultListener);
    }

    //商城首页广告
    public void httpGetShopIndexAds(int position, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        // position is the only parameter, sent as decimal text; no session is needed.
        map.put("position", String.valueOf(position));
        httpTool.httpLoadPost(GoodsCloudApi.SHOP_INDEX_ADS, map, resultListener);
    }
}
