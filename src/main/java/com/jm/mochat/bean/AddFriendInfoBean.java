/*
 * Holds one user's profile and relationship flags for the add-friend flow, and lets the object
 * travel between Android components as a Parcel. A Parcel stores values without names, so they are
 * read back only by position. writeToParcel and the Parcel constructor must therefore list the
 * fields in the same order; a change to one must be made to the other.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFriendInfoBean implements Parcelable {
    private String nick;
    private long accountId;
    private String mobile;
    private boolean isFans; //是否是粉丝
    private String avatar;
    private String remark;
    private int sex;
    /**
     * The explicit false is the same as the boolean default, so a bean built with the no-arg
     * constructor starts unshielded.
     */
    private boolean isShield = false; //是否屏蔽
    private String no; //IM账号

    private boolean isMasterUser; //是否是可以群发的账号
    private boolean isAdminUser; //是否是群管理

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public boolean isShield() {
        return isShield;
    }

    public void setShield(boolean shield) {
        isShield = shield;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isMasterUser() {
        return isMasterUser;
    }

    public void setMasterUser(boolean masterUser) {
        isMasterUser = masterUser;
    }

    public boolean isAdminUser() {
        return isAdminUser;
    }

    public void setAdminUser(boolean adminUser) {
        isAdminUser = adminUser;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AddFriendInfoBean() {
    }

    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false. A field added here must also
     * be read at the same position in the Parcel constructor, or every later field is read from
     * the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nick);
        dest.writeLong(this.accountId);
        dest.writeString(this.mobile);
        dest.writeByte(this.isFans ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatar);
        dest.writeString(this.remark);
        dest.writeInt(this.sex);
        dest.writeByte(this.isShield ? (byte) 1 : (byte) 0);
        dest.writeString(this.no);
        dest.writeByte(this.isMasterUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdminUser ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes: nick, accountId, mobile, isFans, avatar,
     * remark, sex, isShield, no, isMasterUser, isAdminUser. Any nonzero flag byte becomes true.
     */
    protected AddFriendInfoBean(Parcel in) {
        this.nick = in.readString();
        this.accountId = in.readLong();
        this.mobile = in.readString();
        this.isFans = in.readByte() != 0;
        this.avatar = in.readString();
        this.remark = in.readString();
        this.sex = in.readInt();
        this.isShield = in.readByte() != 0;
        this.no = in.readString();
        this.isMasterUser = in.readByte() != 0;
        this.isAdminUser = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<AddFriendInfoBean> CREATOR = new Creator<AddFriendInfoBean>() {
        @Override
        public AddFriendInfoBean createFromParcel(Parcel source) {
            return new AddFriendInfoBean(source);
        }

        @Override
        public AddFriendInfoBean[] newArray(int size) {
            return new AddFriendInfoBean[size];
        }
    };
}
