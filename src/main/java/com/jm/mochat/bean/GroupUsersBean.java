/*
 * Carries one group member's data and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two methods must change together. After a
 * round trip, avatar is always a String or null, whatever type it held before.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupUsersBean implements Parcelable {


    /**
     * Typed as Object, but the parcel carries only its text, so the concrete type is not preserved
     * across a round trip.
     */
    private Object avatar;

    private int isAdmin;
    private int isGagRed;
    private String nick;
    private long userId;
    private String remark;

    private String groupNick;

    /**
     * Goes through the parcel along with the member data, so a selection mark set before passing
     * the object is still there on the receiving side.
     */
    private boolean isSelect;

    public int getIsGagRed() {
        return isGagRed;
    }

    public void setIsGagRed(int isGagRed) {
        this.isGagRed = isGagRed;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // avatar is written through String.valueOf. A null avatar is written as null, and any
        // non-String value arrives as its toString text.
        dest.writeString(this.avatar == null ? null : String.valueOf(this.avatar));
        dest.writeInt(this.isAdmin);
        dest.writeInt(this.isGagRed);
        dest.writeString(this.nick);
        dest.writeLong(this.userId);
        dest.writeString(this.remark);
        dest.writeString(this.groupNick);

        // Stored as a single byte, 1 for true and 0 for false; the constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.isSelect ? 1 : 0));
    }

    public GroupUsersBean() {
    }

    /**
     * After avatar, the reads follow the write order exactly: int, int, String, long, String,
     * String, byte. Reading a long where an int was written would shift every value after it.
     */
    protected GroupUsersBean(Parcel in) {
        // avatar is written as a string in writeToParcel
        this.avatar = in.readString();
        this.isAdmin = in.readInt();
        this.isGagRed = in.readInt();
        this.nick = in.readString();
        this.userId = in.readLong();
        this.remark = in.readString();
        this.groupNick = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * The Android framework looks up this public static field by name when rebuilding instances,
     * so it must keep the name CREATOR.
     */
    public static final Parcelable.Creator<GroupUsersBean> CREATOR = new Parcelable.Creator<GroupUsersBean>() {
        @Override
        public GroupUsersBean createFromParcel(Parcel source) {
            return new GroupUsersBean(source);
        }

        @Override
        public GroupUsersBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new GroupUsersBean[size];
        }
    };
}
