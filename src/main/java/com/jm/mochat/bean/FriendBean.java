/*
 * Represents one contact in a list indexed by pinyin. It extends the index-bar library's base bean
 * so that nick can be turned into pinyin for grouping. An entry marked isTop is a pinned header
 * row: it skips pinyin conversion and shows no hovering section bar. The bean is Parcelable and
 * can be copied into a SelectFriendListBean for selection screens.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class FriendBean extends BaseIndexPinyinBean implements Parcelable {
    private String nick;
    private long accountId;
    private String remark;
    private String avatar;
    private String mobile;
    private int sex;
    private int isBlack;
    private int open1;
    private int open2;
    private String no; //IM账号
    private boolean ismutual;//是否是密友
    private boolean isFocus; //是否关注
    private boolean isFans;
    private boolean isTop; //是否是头部列表标识

    /**
     * Stores the given title in nick, the value that getTarget returns; every other field keeps
     * its default.
     */
    public FriendBean(String title) {
        this.nick = title;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public boolean isIsmutual() {
        return ismutual;
    }

    public void setIsmutual(boolean ismutual) {
        this.ismutual = ismutual;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }




    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so a pinned row can be built in one expression, for example new
     * FriendBean("title").setTop(true).
     */
    public FriendBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    /**
     * A pinned row (isTop true) returns false, so it is not converted to pinyin; every other
     * contact returns true.
     */
    @Override
    public boolean isNeedToPinyin() { //是否需要转化拼音
        return !isTop;
    }

    /**
     * Only nick is returned, so remark plays no part in the pinyin target.
     */
    @Override
    public String getTarget() { //如果需要转化拼音的字段
        return nick;
    }

    /**
     * Same rule as isNeedToPinyin: a row with isTop true gets no hovering section bar, and other
     * rows do.
     */
    @Override
    public boolean isShowSuspension() {  //如果是固定头，要最上面 就不要 悬停栏
        return !isTop;
    }


    public FriendBean() {
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getOpen1() {
        return open1;
    }

    public void setOpen1(int open1) {
        this.open1 = open1;
    }

    public int getOpen2() {
        return open2;
    }

    public void setOpen2(int open2) {
        this.open2 = open2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the field declarations: the three relationship flags come
     * first, then no, sex and isTop at the end. The Parcel constructor follows this write order,
     * not the declaration order. Nothing from the superclass is written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nick);
        dest.writeLong(this.accountId);
        dest.writeString(this.remark);
        dest.writeString(this.avatar);
        dest.writeString(this.mobile);
        dest.writeInt(this.isBlack);
        dest.writeInt(this.open1);
        dest.writeInt(this.open2);
        dest.writeByte(this.ismutual ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFans ? (byte) 1 : (byte) 0);
        dest.writeString(this.no);
        dest.writeInt(this.sex);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
    }


    /**
     * Reads the fields back in the same order writeToParcel writes them; any nonzero flag byte
     * becomes true.
     */
    protected FriendBean(Parcel in) {
        this.nick = in.readString();
        this.accountId = in.readLong();
        this.remark = in.readString();
        this.avatar = in.readString();
        this.mobile = in.readString();
        this.isBlack = in.readInt();
        this.open1 = in.readInt();
        this.open2 = in.readInt();
        this.ismutual = in.readByte() != 0;
        this.isFocus = in.readByte() != 0;
        this.isFans = in.readByte() != 0;
        this.no = in.readString();
        this.sex = in.readInt();
        this.isTop = in.readByte() != 0;
    }

    public static final Creator<FriendBean> CREATOR = new Creator<FriendBean>() {
        @Override
        public FriendBean createFromParcel(Parcel source) {
            return new FriendBean(source);
        }

        @Override
        public FriendBean[] newArray(int size) {
            return new FriendBean[size];
        }
    };

    /**
     * Copies the identity and display fields into a new SelectFriendListBean and sets its
     * selection to false. isBlack, open1, open2, ismutual, isFocus and isTop are not carried over.
     */
    public SelectFriendListBean getSelectFriendListBean(){
        SelectFriendListBean selectFriendListBean = new SelectFriendListBean();
        selectFriendListBean.setAccountId(this.getAccountId());
        selectFriendListBean.setAvatar(this.getAvatar());
        selectFriendListBean.setNick(this.getNick());
        selectFriendListBean.setMobile(this.getMobile());
        selectFriendListBean.setNo(this.getNo());
        selectFriendListBean.setRemark(this.getRemark());
        selectFriendListBean.setSelect(false);
        selectFriendListBean.setSex(this.getSex());
        selectFriendListBean.setFans(this.isFans);
        return selectFriendListBean;
    }
}
