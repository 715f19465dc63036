/*
 * Carries the three WeChat account fields kept after authorization (openid, nickname and avatar
 * URL) and makes them Parcelable so they can be put in an Intent extra. writeToParcel writes the
 * three strings in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR rebuilds instances on the receiving side.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WeChat user info after authorization (keys as WeChat's userinfo reply), passed to the
 * register screen to bind a phone number.
 */
public class WeChatUserInfoBean implements Parcelable {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order openid, nickname, headimgurl must match the constructor below; writeString
        // accepts null and readString returns it as null, so missing fields survive the trip.
        dest.writeString(this.openid);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
    }

    public WeChatUserInfoBean() {
    }

    protected WeChatUserInfoBean(Parcel in) {
        this.openid = in.readString();
        this.nickname = in.readString();
        this.headimgurl = in.readString();
    }

    public static final Creator<WeChatUserInfoBean> CREATOR = new Creator<WeChatUserInfoBean>() {
        @Override
        public WeChatUserInfoBean createFromParcel(Parcel source) {
            return new WeChatUserInfoBean(source);
        }

        @Override
        public WeChatUserInfoBean[] newArray(int size) {
            return new WeChatUserInfoBean[size];
        }
    };
}
