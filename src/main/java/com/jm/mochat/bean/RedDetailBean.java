/*
 * Holds one red envelope as the server describes it: the sender's id, nick and avatar, the
 * greeting, the pre-read outcome text, the mode and state codes, the amount, the total and
 * remaining counts, the creation time and the users who opened it. Each field has a plain getter
 * and setter with no checks or derived values. Any agreement between num, surplus and the size of
 * users therefore rests on whoever fills the bean.
 */
package com.jm.mochat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Red envelope with its sender and the users who opened it. desc is the server's outcome text
 * for a pre-read ("可以打开", "您已领取过了", ...).
 */
public class RedDetailBean {

    /**
     * 发红包人
     */
    private long userId;
    private String nick;
    private String avatar;
    /**
     * 红包祝福语
     */
    private String name;
    private String desc;
    /**
     * 1 拼手气红包
     */
    private int mode;
    /**
     * 2 已过期
     */
    private int state;
    private double amount;
    /**
     * 红包总个数与剩余个数
     */
    private int num;
    private int surplus;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createTime;
    /**
     * Starts as an empty list, so a bean whose data never sets users still gives an empty list
     * rather than null; only setUsers(null) makes it null.
     */
    private List<RedUserBean> users = new ArrayList<>();

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Hands out the stored list itself, so adding to or clearing the result changes this bean.
     */
    public List<RedUserBean> getUsers() {
        return users;
    }

    /**
     * Keeps the given reference as is, so later changes to the caller's list show through
     * getUsers.
     */
    public void setUsers(List<RedUserBean> users) {
        this.users = users;
    }
}
