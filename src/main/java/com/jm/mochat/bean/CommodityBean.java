/*
 * Holds one goods item: name, current and old price, sales count, HTML detail and seven image
 * paths, and makes it Parcelable. writeToParcel and the Parcel constructor must match in order and
 * type: a long, a string, two doubles, an int, then eight strings. Because content carries the
 * full detail HTML, a long page makes a large parcel when the bean is put into an Intent.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shop goods. image0 to image5 are the detail banner slots and image6 the list thumbnail; all are
 * file paths, null when unset.
 */
public class CommodityBean implements Parcelable {

    private long id;
    private String name;
    /**
     * Stored and parcelled as a double, so a value like 9.9 is a binary approximation; format it
     * before display.
     */
    private double price;
    /**
     * Also a double, written straight after price.
     */
    private double oldPrice;
    /**
     * 销量
     */
    private int sellCount;
    /**
     * 详情HTML
     */
    private String content;
    /**
     * image0 to image5 are parcelled in index order; a new slot needs its write and read at the
     * same position.
     */
    private String image0;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String image6;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage0() {
        return image0;
    }

    public void setImage0(String image0) {
        this.image0 = image0;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getImage5() {
        return image5;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public String getImage6() {
        return image6;
    }

    public void setImage6(String image6) {
        this.image6 = image6;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // price and oldPrice are both doubles, so swapping their reads would not fail but would
        // silently exchange the two prices.
        dest.writeDouble(this.price);
        dest.writeDouble(this.oldPrice);
        dest.writeInt(this.sellCount);
        dest.writeString(this.content);
        dest.writeString(this.image0);
        dest.writeString(this.image1);
        dest.writeString(this.image2);
        dest.writeString(this.image3);
        dest.writeString(this.image4);
        dest.writeString(this.image5);
        dest.writeString(this.image6);
    }

    /**
     * Empty goods item: strings are null and numbers 0.
     */
    public CommodityBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected CommodityBean(Parcel in) {
        // Mirrors writeToParcel field for field. A mismatch raises no error; it just assigns
        // values to the wrong fields.
        this.id = in.readLong();
        this.name = in.readString();
        this.price = in.readDouble();
        this.oldPrice = in.readDouble();
        this.sellCount = in.readInt();
        this.content = in.readString();
        this.image0 = in.readString();
        this.image1 = in.readString();
        this.image2 = in.readString();
        this.image3 = in.readString();
        this.image4 = in.readString();
        this.image5 = in.readString();
        this.image6 = in.readString();
    }

    /**
     * Parcelable requires this exact name.
     */
    public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel source) {
            return new CommodityBean(source);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            // Elements start as null.
            return new CommodityBean[size];
        }
    };
}
