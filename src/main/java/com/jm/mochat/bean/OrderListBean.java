/*
 * One order in a list: its id, order number, state code and the goods lines it contains as
 * OrderGoodBean entries.
 */
package com.jm.mochat.bean;

import java.util.List;

/**
 * Order in the order list. state: 0 待付款, 2 待发货, 7 待收货, 8 已完成.
 */
public class OrderListBean {

    private long id;
    private String orderNo;
    private int state;
    /**
     * Starts null until set; the getter returns the stored list, so toggling a line's selected
     * flag through it changes this order's data.
     */
    private List<OrderGoodBean> goodsList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<OrderGoodBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodBean> goodsList) {
        this.goodsList = goodsList;
    }
}
