/*
 * Stateless Parcelable whose write and read steps are both empty, so parcelling and unparcelling
 * only create new empty instances.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 市: region object nested in MineInfoBean. No caller reads its fields, so it carries none and
 * only keeps MineInfoBean parcelable.
 */
public class ShiBean implements Parcelable {

    public ShiBean() {
    }

    /**
     * Reads nothing; any field added must be read here in the order writeToParcel writes it.
     */
    protected ShiBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ShiBean> CREATOR = new Creator<ShiBean>() {
        @Override
        public ShiBean createFromParcel(Parcel source) {
            return new ShiBean(source);
        }

        @Override
        public ShiBean[] newArray(int size) {
            return new ShiBean[size];
        }
    };
}
