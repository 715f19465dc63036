/*
 * Holds one transfer record's fields as a mutable bean and carries it between Android components
 * through Parcelable. Each field has a plain getter and setter with no checks, so any value,
 * including null strings, can be stored. writeToParcel and the Parcel constructor walk the fields
 * in the same fixed order. CREATOR is the entry point Android uses to rebuild instances from a
 * Parcel.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转账详情 发送转账(from User)(Get)
 */
public class TransferDetailBean implements Parcelable {
    private String no;
    private String receptTime;
    /**
     * The amount is kept as a double, so decimal sums are binary approximations and may not print
     * exactly as they were received.
     */
    private double amount;
    private long fromUserId;
    private String refundTime;
    private double fee;//转出支付的手续费
    private String remark;
    private long toUserId;
    private String toAddress;
    private long coinId;
    private String createTime;
    private String fromAddress;
    private long id;
    /**
     * The state is stored as a raw int; no range or meaning is enforced here.
     */
    private int state;
    private String coinCode;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getReceptTime() {
        return receptTime;
    }

    public void setReceptTime(String receptTime) {
        this.receptTime = receptTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public long getCoinId() {
        return coinId;
    }

    public void setCoinId(long coinId) {
        this.coinId = coinId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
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

    public String getCoinCode() {
        return coinCode;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is what the flag bits of this
        // result would report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here without the same change there makes every
        // later value read from the wrong slot. Null strings survive the round trip as null.
        dest.writeString(this.no);
        dest.writeString(this.receptTime);
        dest.writeDouble(this.amount);
        dest.writeLong(this.fromUserId);
        dest.writeString(this.refundTime);
        dest.writeDouble(this.fee);
        dest.writeString(this.remark);
        dest.writeLong(this.toUserId);
        dest.writeString(this.toAddress);
        dest.writeLong(this.coinId);
        dest.writeString(this.createTime);
        dest.writeString(this.fromAddress);
        dest.writeLong(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.coinCode);
    }

    /**
     * The no-argument constructor leaves strings null and numbers zero until the setters fill
     * them.
     */
    public TransferDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, e.g. amount is the third value read and fee
     * the sixth.
     */
    protected TransferDetailBean(Parcel in) {
        this.no = in.readString();
        this.receptTime = in.readString();
        this.amount = in.readDouble();
        this.fromUserId = in.readLong();
        this.refundTime = in.readString();
        this.fee = in.readDouble();
        this.remark = in.readString();
        this.toUserId = in.readLong();
        this.toAddress = in.readString();
        this.coinId = in.readLong();
        this.createTime = in.readString();
        this.fromAddress = in.readString();
        this.id = in.readLong();
        this.state = in.readInt();
        this.coinCode = in.readString();
    }

    /**
     * CREATOR must be public static final with this name for Android to unparcel the class;
     * newArray only allocates a null-filled array.
     */
    public static final Parcelable.Creator<TransferDetailBean> CREATOR = new Parcelable.Creator<TransferDetailBean>() {
        @Override
        public TransferDetailBean createFromParcel(Parcel source) {
            return new TransferDetailBean(source);
        }

        @Override
        public TransferDetailBean[] newArray(int size) {
            return new TransferDetailBean[size];
        }
    };
}
