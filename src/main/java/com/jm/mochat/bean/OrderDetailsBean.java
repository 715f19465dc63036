/*
 * Order detail record: an order number, the total money, a state code, createTime, the recipient's
 * name, phone and address, and a list of GoodsListBean lines each with name, sku image and price.
 * Nothing links money to the line prices; the total is stored as given, not summed here.
 */
package com.jm.mochat.bean;

import java.util.List;

/**
 * Order detail with the shipping address and the goods bought. state: 0 待付款, 2 待发货,
 * 7 待收货, 8 已完成.
 */
public class OrderDetailsBean {

    private String orderNo;
    private double money;
    /**
     * state is a bare int; any value is stored, and only the codes listed on the class carry a
     * meaning.
     */
    private int state;
    private String createTime;
    private String addressName;
    private String addressPhone;
    private String address;
    /**
     * goodsList starts null, unlike the lists in the topic beans, so check it before iterating an
     * order whose lines were never set.
     */
    private List<GoodsListBean> goodsList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public void setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One bought line without quantity or id, so a detail view built from it can show only name,
     * image and price per line.
     */
    public static class GoodsListBean {
        private String goodsName;
        private String skuImg;
        private double price;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
