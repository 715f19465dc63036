/*
 * Holds a user's profile, balances and flags as one mutable object that can travel between Android
 * components as a Parcelable. writeToParcel flattens every field, writing the primitives and
 * strings first and then the three nested beans sheng, shi and qu. The protected Parcel
 * constructor, invoked through CREATOR, reads them back in the identical order and with identical
 * types. The parcel carries no field names or tags, only positions, so the two methods have to be
 * edited together. The accessors store and return values unchanged and do no checking.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MineInfoBean implements Parcelable {


    /**
     * Declared first but parcelled between realName and integralBalance. Declaration order has no
     * effect on the parcel layout; only the order shared by writeToParcel and the constructor
     * does.
     */
    private String idcard;
    private int identityAuthentication;
    private double income;
    private int isRecommend;
    private String img;
    private String occupation;
    private String shengId;
    private int followCount;
    /**
     * latitude and longitude are held as strings and moved with writeString and readString, so
     * their text reaches the other side unchanged; turning them into numbers is left to the
     * reader.
     */
    private String latitude;
    private double consume;
    private String video;
    private int isMember;
    private int openTopic;
    private int isAlbumCharge;
    private String nick;
    private String otherNick;
    /**
     * balance, price, consume, income, integralBalance and albumChargePrice are doubles. Each
     * takes eight bytes in the parcel, against four for an int, which is why a type mismatch
     * between write and read misaligns everything after it.
     */
    private double balance;
    private double price;
    private int onlineTime;
    private int topicCount;
    private long id;
    private int state;
    private String tag;
    private String longitude;
    private String img4;
    private int byFollowCount;
    private String img3;
    private String memberOutTime;
    private String img5;
    private int sex;
    private String mobile;
    private String birth;
    private int groupNum;
    private String shiId;
    private String quId;
    private String avatar;
    private int balanceVersion;
    private long accountId;
    private String realName;
    private double integralBalance;
    private int grade;
    private double albumChargePrice;
    private int isCharge;
    private String otherAvatar;
    private String age;
    private int isHot;
    private String topicWall;
    private String img2;
    private String desc;
    private String img1;
    private String no;
    private String account;
    /**
     * sheng, shi and qu are written with writeParcelable, so ShengBean, ShiBean and QuBean must
     * implement Parcelable. Each is kept alongside the matching shengId, shiId or quId string but
     * is not linked to it, so setting one never updates the other.
     */
    private ShengBean sheng;
    private ShiBean shi;
    private QuBean qu;
    private int isSearch;

    public int getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(int isSearch) {
        this.isSearch = isSearch;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getIdentityAuthentication() {
        return identityAuthentication;
    }

    public void setIdentityAuthentication(int identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    /**
     * Returns null when no nested bean was set, or when the parcel this object was built from held
     * none.
     */
    public ShengBean getSheng() {
        return sheng;
    }

    public void setSheng(ShengBean sheng) {
        this.sheng = sheng;
    }

    public ShiBean getShi() {
        return shi;
    }

    public void setShi(ShiBean shi) {
        this.shi = shi;
    }

    public QuBean getQu() {
        return qu;
    }

    public void setQu(QuBean qu) {
        this.qu = qu;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getShengId() {
        return shengId;
    }

    public void setShengId(String shengId) {
        this.shengId = shengId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getConsume() {
        return consume;
    }

    public void setConsume(double consume) {
        this.consume = consume;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getOpenTopic() {
        return openTopic;
    }

    public void setOpenTopic(int openTopic) {
        this.openTopic = openTopic;
    }

    public int getIsAlbumCharge() {
        return isAlbumCharge;
    }

    public void setIsAlbumCharge(int isAlbumCharge) {
        this.isAlbumCharge = isAlbumCharge;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getOtherNick() {
        return otherNick;
    }

    public void setOtherNick(String otherNick) {
        this.otherNick = otherNick;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public int getByFollowCount() {
        return byFollowCount;
    }

    public void setByFollowCount(int byFollowCount) {
        this.byFollowCount = byFollowCount;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getMemberOutTime() {
        return memberOutTime;
    }

    public void setMemberOutTime(String memberOutTime) {
        this.memberOutTime = memberOutTime;
    }

    public String getImg5() {
        return img5;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public String getShiId() {
        return shiId;
    }

    public void setShiId(String shiId) {
        this.shiId = shiId;
    }

    public String getQuId() {
        return quId;
    }

    public void setQuId(String quId) {
        this.quId = quId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBalanceVersion() {
        return balanceVersion;
    }

    public void setBalanceVersion(int balanceVersion) {
        this.balanceVersion = balanceVersion;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public double getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(double integralBalance) {
        this.integralBalance = integralBalance;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public double getAlbumChargePrice() {
        return albumChargePrice;
    }

    public void setAlbumChargePrice(double albumChargePrice) {
        this.albumChargePrice = albumChargePrice;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public void setOtherAvatar(String otherAvatar) {
        this.otherAvatar = otherAvatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getTopicWall() {
        return topicWall;
    }

    public void setTopicWall(String topicWall) {
        this.topicWall = topicWall;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.income);
        dest.writeInt(this.isRecommend);
        dest.writeString(this.img);
        dest.writeString(this.occupation);
        dest.writeString(this.shengId);
        dest.writeInt(this.followCount);
        dest.writeString(this.latitude);
        dest.writeDouble(this.consume);
        dest.writeString(this.video);
        dest.writeInt(this.isMember);
        dest.writeInt(this.openTopic);
        dest.writeInt(this.isAlbumCharge);
        dest.writeString(this.nick);
        dest.writeString(this.otherNick);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.price);
        dest.writeInt(this.onlineTime);
        dest.writeInt(this.topicCount);
        dest.writeLong(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.tag);
        dest.writeString(this.longitude);
        dest.writeString(this.img4);
        dest.writeInt(this.byFollowCount);
        dest.writeString(this.img3);
        dest.writeString(this.memberOutTime);
        dest.writeString(this.img5);
        dest.writeInt(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.birth);
        dest.writeInt(this.groupNum);
        dest.writeString(this.shiId);
        dest.writeString(this.quId);
        dest.writeString(this.avatar);
        dest.writeInt(this.balanceVersion);
        dest.writeLong(this.accountId);
        dest.writeString(this.realName);
        dest.writeString(this.idcard);
        dest.writeDouble(this.integralBalance);
        dest.writeInt(this.grade);
        dest.writeDouble(this.albumChargePrice);
        dest.writeInt(this.isCharge);
        dest.writeString(this.otherAvatar);
        dest.writeString(this.age);
        dest.writeInt(this.isHot);
        // identityAuthentication is declared second but written here, after isHot; the constructor
        // reads it at this same slot.
        dest.writeInt(this.identityAuthentication);
        dest.writeString(this.topicWall);
        dest.writeString(this.img2);
        dest.writeString(this.desc);
        dest.writeString(this.img1);
        dest.writeString(this.no);
        dest.writeString(this.account);
        // isSearch is the last scalar value. A field written after it must also be read before the
        // three readParcelable calls, since the nested beans close the layout.
        dest.writeInt(this.isSearch);
        // A null nested bean is allowed: writeParcelable writes a null marker for it and the
        // matching readParcelable returns null. Passing flags on gives the nested beans the same
        // write flags as this object.
        dest.writeParcelable(this.sheng, flags);
        dest.writeParcelable(this.shi, flags);
        dest.writeParcelable(this.qu, flags);
    }

    /**
     * Builds an empty instance: numbers are 0 and strings and nested beans are null until setters
     * run.
     */
    public MineInfoBean() {
    }

    /**
     * Protected, so code outside the package and subclasses reaches it only through CREATOR. It
     * must read exactly the sequence writeToParcel wrote, beginning with the double income.
     */
    protected MineInfoBean(Parcel in) {
        this.income = in.readDouble();
        this.isRecommend = in.readInt();
        this.img = in.readString();
        this.occupation = in.readString();
        this.shengId = in.readString();
        this.followCount = in.readInt();
        this.latitude = in.readString();
        this.consume = in.readDouble();
        this.video = in.readString();
        this.isMember = in.readInt();
        this.openTopic = in.readInt();
        this.isAlbumCharge = in.readInt();
        this.nick = in.readString();
        this.otherNick = in.readString();
        this.balance = in.readDouble();
        this.price = in.readDouble();
        this.onlineTime = in.readInt();
        this.topicCount = in.readInt();
        this.id = in.readLong();
        this.state = in.readInt();
        this.tag = in.readString();
        this.longitude = in.readString();
        this.img4 = in.readString();
        this.byFollowCount = in.readInt();
        this.img3 = in.readString();
        this.memberOutTime = in.readString();
        this.img5 = in.readString();
        this.sex = in.readInt();
        this.mobile = in.readString();
        this.birth = in.readString();
        this.groupNum = in.readInt();
        this.shiId = in.readString();
        this.quId = in.readString();
        this.avatar = in.readString();
        this.balanceVersion = in.readInt();
        this.accountId = in.readLong();
        this.realName = in.readString();
        this.idcard = in.readString();
        this.integralBalance = in.readDouble();
        this.grade = in.readInt();
        this.albumChargePrice = in.readDouble();
        this.isCharge = in.readInt();
        this.otherAvatar = in.readString();
        this.age = in.readString();
        this.isHot = in.readInt();
        this.identityAuthentication = in.readInt();
        this.topicWall = in.readString();
        this.img2 = in.readString();
        this.desc = in.readString();
        this.img1 = in.readString();
        this.no = in.readString();
        this.account = in.readString();
        this.isSearch = in.readInt();
        // Each nested bean is read with its own class's loader, so the app's classes can be
        // resolved rather than relying on the framework's default loader. The three reads must
        // stay in the order sheng, shi, qu to match the writes.
        this.sheng = in.readParcelable(ShengBean.class.getClassLoader());
        this.shi = in.readParcelable(ShiBean.class.getClassLoader());
        this.qu = in.readParcelable(QuBean.class.getClassLoader());
    }

    /**
     * Creator here is Parcelable.Creator, usable without qualification because member types of an
     * implemented interface are inherited. The framework finds this field by its exact name,
     * CREATOR.
     */
    public static final Creator<MineInfoBean> CREATOR = new Creator<MineInfoBean>() {
        @Override
        public MineInfoBean createFromParcel(Parcel source) {
            return new MineInfoBean(source);
        }

        @Override
        public MineInfoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new MineInfoBean[size];
        }
    };
}
