/*
 * Parcelable pair of a user id and a head image string, which lets it pass between Android
 * components. writeToParcel and the Parcel constructor handle the two strings in the same order.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectUserListBean implements Parcelable {


    /**
     * userId: 用户id
     * Head: 头像
     */

    String userId;
    /**
     * Both fields are package-private, so other classes in com.jm.mochat.bean can read or change
     * them without going through the setters.
     */
    String Head;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.Head);
    }

    public SelectUserListBean() {
    }

    /**
     * Reads userId and then Head, matching the write order. Swapping either side would silently
     * exchange the two values.
     */
    protected SelectUserListBean(Parcel in) {
        this.userId = in.readString();
        this.Head = in.readString();
    }

    public static final Parcelable.Creator<SelectUserListBean> CREATOR = new Parcelable.Creator<SelectUserListBean>() {
        @Override
        public SelectUserListBean createFromParcel(Parcel source) {
            return new SelectUserListBean(source);
        }

        @Override
        public SelectUserListBean[] newArray(int size) {
            return new SelectUserListBean[size];
        }
    };
}
