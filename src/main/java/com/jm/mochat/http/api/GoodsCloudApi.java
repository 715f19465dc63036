package com.jm.mochat.http.api;

/**
 * 描述：（商品相关接口）
 */
public class GoodsCloudApi extends BaseCloudApi {


    /**商品接口**/
    public static String GOODS_PAGE = getHttpUrl("goods/page");
    /**添加购物车**/
    public static String ADD_CART = getHttpUrl("goods/addCart");
    /**购物车分页**/
    public static String PAGE_CART = getHttpUrl("goods/pageCart");
    /**编辑购物车**/
    public static String EDIT_CART = getHttpUrl("goods/editCart");
    /**删除购物车**/
    public static String DEL_CART = getHttpUrl("goods/delCart");
    /**购物车商品数量**/
    public static String SUM_CART_NUM = getHttpUrl("goods/sumCartNum");
    /**商品详情**/
    public static String GOODS_DETAIL = getHttpUrl("goods/detail");
    /**商品标签**/
    public static String GOODS_GOODS_LABLE = getHttpUrl("goods/goodsLabel");
    /**精品推荐**/
    public static String GOODS_RECOMMENDGOODSLABEL = getHttpUrl("goods/recommendGoodsLabel");
    /**热搜词**/
    public static String GOODS_HOT_SEARCH= getHttpUrl("goods/hostWords");
    /**获取营销活动信息**/
    public static String GOODS_LIST_MARKETING = getHttpUrl("goods/listMarketing");
    /**商品活动分页**/
    public static String GOODS_PAGE_GOODS_BY_MARKETING = getHttpUrl("goods/pageGoodsByMarketing");
    /**商品删除购物车**/
    public static String GOODS_DELCART = getHttpUrl("goods/delCart");
    /**服务标签**/
    public static String GOODS_SERVICELABELS = getHttpUrl("goods/serviceLabels");
    /**轮播图**/
    public static String SHOP_INDEX_ADS = getHttpUrl("shop/index/ads");







}
