/*
 * One goods line of an order: order and goods ids, name, sku image, price, two quantities and a
 * state code, plus a selected flag that starts false. All fields are set and read as given;
 * nothing here computes a total or checks one count against the other.
 */
package com.jm.mochat.bean;

/**
 * Goods line of an order in the order list.
 */
public class OrderGoodBean {

    private long orderId;
    private long goodsId;
    private String goodsName;
    private String skuImg;
    private double price;
    /**
     * 购买数量与已退款数量
     */
    private int num;
    /**
     * refundNum is stored independently of num, so a value above num is kept as given.
     */
    private int refundNum;
    /**
     * state is a bare int code for this line, separate from the order's own state field.
     */
    private int state;
    /**
     * 本地批量退款选择状态
     */
    private boolean selected;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
