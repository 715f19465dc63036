/*
 * Carries one account-balance record: the balance, its timestamps, the owner id, a version, the
 * total spent and a freeze code. It is Parcelable so it can be passed between Android components.
 * Fields are written and read by position, so writeToParcel and the Parcel constructor must keep
 * the same order.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceInfoBean implements Parcelable {
    /**
     * Held as a double, unlike fz, which is an integer count of hundredths.
     */
    private double count;// 波斯币账户余额
    private String updateTime;
    private long userId;
    private int version;
    /**
     * Worked example from the rule above: fz = 1250 means 12.50 yuan spent in total, while fz =
     * -500 means 5.00 yuan recharged; a value of 0 means neither.
     */
    private long fz;//总的消费值，fz/100=元，大于0是消费，小于零是充值
    private String createTime;
    /**
     * Kept as a String, so it is compared as text ("1" or "0") rather than as a number.
     */
    private String payCode;//账户是否冻结，1代表冻结，0代表正常
    private long id;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getFz() {
        return fz;
    }

    public void setFz(long fz) {
        this.fz = fz;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes count, updateTime, userId, version, fz, createTime, payCode, id. The Parcel
     * constructor reads the same sequence, and changing one list without the other shifts every
     * later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.count);
        dest.writeString(this.updateTime);
        dest.writeLong(this.userId);
        dest.writeInt(this.version);
        dest.writeLong(this.fz);
        dest.writeString(this.createTime);
        dest.writeString(this.payCode);
        dest.writeLong(this.id);
    }

    public BalanceInfoBean() {
    }

    protected BalanceInfoBean(Parcel in) {
        this.count = in.readDouble();
        this.updateTime = in.readString();
        this.userId = in.readLong();
        this.version = in.readInt();
        this.fz = in.readLong();
        this.createTime = in.readString();
        this.payCode = in.readString();
        this.id = in.readLong();
    }

    /**
     * Static creator that Android uses to rebuild BalanceInfoBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<BalanceInfoBean> CREATOR = new Creator<BalanceInfoBean>() {
        @Override
        public BalanceInfoBean createFromParcel(Parcel source) {
            return new BalanceInfoBean(source);
        }

        @Override
        public BalanceInfoBean[] newArray(int size) {
            return new BalanceInfoBean[size];
        }
    };
}
