/*
 * Carries both the bank-card fields and the Alipay fields in one bean, and any of them may be
 * null. writeToParcel and the Parcel constructor must keep the same order: id as a long first,
 * then the six strings.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Withdrawal account: a bank card or the Alipay account, passed between screens in a Bundle.
 */
public class BankCardBean implements Parcelable {

    /**
     * Written with writeLong; reading it with any other call would shift every field after it.
     */
    private long id;
    private String bankName;
    /**
     * 持卡人
     */
    private String bankNick;
    /**
     * 卡号
     */
    private String bankAccount;
    /**
     * 支付宝账号、姓名、手机号
     */
    private String alipay;
    private String alipayName;
    private String alipayPhone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNick() {
        return bankNick;
    }

    public void setBankNick(String bankNick) {
        this.bankNick = bankNick;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getAlipayPhone() {
        return alipayPhone;
    }

    public void setAlipayPhone(String alipayPhone) {
        this.alipayPhone = alipayPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, bank name, holder, card number, then the three Alipay fields; the Parcel
        // constructor reads the same sequence.
        dest.writeLong(this.id);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNick);
        dest.writeString(this.bankAccount);
        dest.writeString(this.alipay);
        dest.writeString(this.alipayName);
        dest.writeString(this.alipayPhone);
    }

    /**
     * Empty account: id is 0 and all strings are null until set.
     */
    public BankCardBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected BankCardBean(Parcel in) {
        // Same order as writeToParcel; a null written there comes back as null here.
        this.id = in.readLong();
        this.bankName = in.readString();
        this.bankNick = in.readString();
        this.bankAccount = in.readString();
        this.alipay = in.readString();
        this.alipayName = in.readString();
        this.alipayPhone = in.readString();
    }

    /**
     * Found by name by the Parcelable machinery whenever a BankCardBean is read back from a Bundle
     * or Intent.
     */
    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            // Elements start as null.
            return new BankCardBean[size];
        }
    };
}
