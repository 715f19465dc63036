/*
 * Parcelable with no state: writeToParcel adds no bytes and the Parcel constructor reads none, so
 * unparcelling always gives a new empty object.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省: region object nested in MineInfoBean. No caller reads its fields, so it carries none and
 * only keeps MineInfoBean parcelable.
 */
public class ShengBean implements Parcelable {

    public ShengBean() {
    }

    protected ShengBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<ShengBean> CREATOR = new Creator<ShengBean>() {
        @Override
        public ShengBean createFromParcel(Parcel source) {
            return new ShengBean(source);
        }

        @Override
        public ShengBean[] newArray(int size) {
            return new ShengBean[size];
        }
    };
}
