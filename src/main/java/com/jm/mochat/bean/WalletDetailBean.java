/*
 * Getter/setter holder for one wallet record. type and state are raw ints, and nothing here checks
 * their values, so callers choose between the in/out reading and the withdrawal reading
 * themselves.
 */
package com.jm.mochat.bean;

/**
 * Wallet record: a balance change (type 0 out, otherwise in) or a withdrawal to the Alipay
 * account in alipay (state 1/3 成功, 2 失败, other 待完成).
 */
public class WalletDetailBean {

    /**
     * Amount is a double, so sums and comparisons carry binary floating-point rounding; format it
     * before showing it.
     */
    private double amount;
    private int type;
    private String message;
    private String alipay;
    private int state;
    private String createTime;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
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
}
