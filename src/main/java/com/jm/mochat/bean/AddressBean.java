/*
 * Holds one shipping address and makes it Parcelable, so it can travel in Intents and Bundles.
 * writeToParcel and the Parcel constructor share one field order and one type per field. CREATOR
 * is what Android uses to rebuild the object.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shipping address row from the address list; passed to the edit screen in a Bundle.
 */
public class AddressBean implements Parcelable {

    /**
     * Address id, written as a long; it stays 0 on a bean built with the no-arg constructor until
     * set.
     */
    private long id;
    /**
     * 收货人
     */
    private String name;
    private String mobile;
    /**
     * 省、市、区名称
     */
    private String sheng;
    private String shi;
    private String qu;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 是否默认地址
     */
    private int isChoice;
    /**
     * 区的id
     */
    private String areaId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(int isChoice) {
        this.isChoice = isChoice;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout. A field added here must be read at the same
        // position in the Parcel constructor, or every later field is read as the wrong value.
        dest.writeLong(this.id);
        // writeString accepts null, so unset text fields come back as null after the round trip.
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.sheng);
        dest.writeString(this.shi);
        dest.writeString(this.qu);
        dest.writeString(this.address);
        dest.writeInt(this.isChoice);
        dest.writeString(this.areaId);
    }

    /**
     * Empty bean: strings are null and numbers 0 until the setters fill them.
     */
    public AddressBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.mobile = in.readString();
        this.sheng = in.readString();
        this.shi = in.readString();
        this.qu = in.readString();
        this.address = in.readString();
        this.isChoice = in.readInt();
        this.areaId = in.readString();
    }

    /**
     * Must be public, static and named CREATOR for the Parcelable machinery to find it.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            // The array's elements all start as null.
            return new AddressBean[size];
        }
    };
}
