/*
 * Empty Parcelable: it writes nothing and reads nothing, so a round trip always yields a fresh
 * empty instance.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区: region object nested in MineInfoBean. No caller reads its fields, so it carries none and
 * only keeps MineInfoBean parcelable.
 */
public class QuBean implements Parcelable {

    public QuBean() {
    }

    protected QuBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing and the Parcel constructor must stay symmetric; a field added later has to be
     * written here and read back there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<QuBean> CREATOR = new Creator<QuBean>() {
        @Override
        public QuBean createFromParcel(Parcel source) {
            return new QuBean(source);
        }

        @Override
        public QuBean[] newArray(int size) {
            return new QuBean[size];
        }
    };
}
