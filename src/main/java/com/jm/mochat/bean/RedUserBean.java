/*
 * Holds one user's record of grabbing a red packet, with amount, grab time, packet id,
 * remaining-time text, record id, state, user name, user id, head image and an isMax flag, and
 * makes it Parcelable so it can pass between Android components. writeToParcel writes all ten
 * fields in one fixed order. The protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two sequences must always be edited together.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedUserBean implements Parcelable {
    /**
     * money : 红包金额
     * createTime : 抢红包时间
     * redId : 抢的这个红包id
     * surplusTime : 过期剩余时间
     * id : 该用户抢红包记录的id
     * state : 红包状态
     */


    private String userHead;
    /**
     * money is a double, so it travels through the parcel with writeDouble and readDouble and
     * keeps whatever fractional value was set.
     */
    private double money;
    private String createTime;
    private long redId;
    private String surplusTime;
    private long id;
    private int state;
    private String userName;
    private String userId;

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getRedId() {
        return redId;
    }

    public void setRedId(long redId) {
        this.redId = redId;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * isMax is declared after the other fields and is also written last. Nothing in this class
     * computes it; it changes only through setMax.
     */
    private boolean isMax;

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    /**
     * Leaves every field at its Java default (null strings, zero numbers, false isMax), and those
     * defaults are what writeToParcel sends if no setter was called.
     */
    public RedUserBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userHead);
        dest.writeDouble(this.money);
        dest.writeString(this.createTime);
        dest.writeLong(this.redId);
        dest.writeString(this.surplusTime);
        dest.writeLong(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        // isMax travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isMax ? (byte) 1 : (byte) 0);
    }

    /**
     * A Parcel stores values back to back with no names. Reading a long where a string was written
     * would therefore shift every later field.
     */
    protected RedUserBean(Parcel in) {
        this.userHead = in.readString();
        this.money = in.readDouble();
        this.createTime = in.readString();
        this.redId = in.readLong();
        this.surplusTime = in.readString();
        this.id = in.readLong();
        this.state = in.readInt();
        this.userName = in.readString();
        this.userId = in.readString();
        // Any nonzero byte counts as true, so the 0 or 1 written above turns back into the same
        // boolean.
        this.isMax = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances. newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<RedUserBean> CREATOR = new Parcelable.Creator<RedUserBean>() {
        @Override
        public RedUserBean createFromParcel(Parcel source) {
            return new RedUserBean(source);
        }

        @Override
        public RedUserBean[] newArray(int size) {
            return new RedUserBean[size];
        }
    };
}
