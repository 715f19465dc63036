/*
 * Holds one group's details as a mutable value object with no behaviour of its own. Every field
 * has a setter that stores its argument unchanged and a getter that returns it unchanged, with no
 * checks or conversion. Until a setter runs, numeric fields are 0, boolean fields are false, and
 * the strings, the Object fields and info are null. The nested Info type carries an avatar and a
 * nick and is reached only through the info field. Nothing is synchronized, so an instance shared
 * between threads needs locking outside this class.
 */
package com.jm.mochat.bean;

/**
 * Implements no interface, unlike GroupUsersBean and MineInfoBean, so an instance cannot be placed
 * in a Bundle or passed through a Parcel as it stands.
 */
public class GroupDetailsBean {

    /**
     * createTime, expirationTime and updateTime are kept as raw strings rather than date types, so
     * any parsing, comparison or formatting is left to the caller.
     */
    private String createTime;
    private String expirationTime;
    private int gagType;
    /**
     * Held as one string rather than a list; nothing in this class splits or parses it.
     */
    private String gagUsers;
    private String groupNick;
    private long id;
    /**
     * Declared as Object, so it accepts any value and callers must check and cast what they read
     * back; redCoinCode and redCoinId work the same way.
     */
    private Object image;
    /**
     * Null until setInfo is called; nothing in this class creates an Info instance.
     */
    private Info info;
    /**
     * The accessors for this boolean are isAdmin and setAdmin, so bean-style tools that derive
     * names from accessors see a property called admin, while tools that read fields directly see
     * isAdmin. The int flags such as isBlack use getIsBlack and setIsBlack, so their property
     * names keep the is prefix.
     */
    private boolean isAdmin;
    private int isBlack;
    private int isCanLive;
    private int isDestruction;
    /**
     * Follows the same accessor pattern as isAdmin: the accessors are isMaster and setMaster, so
     * the derived property name is master.
     */
    private boolean isMaster;
    private int isOpen;
    private int isOpenTimes;
    private int isScreenshots;
    private int isShield;
    private int isSign;
    private long label;
    private String name;
    private String notice;
    private int num;
    private Object redCoinCode;
    private Object redCoinId;
    /**
     * A double, while redNum is an int; the two are set separately and nothing here checks one
     * against the other.
     */
    private double redCount;
    private int redNum;
    private int showNick;
    private int signAward;
    private int sort;
    private int state;
    private int timeType;
    private int type;
    private String updateTime;
    private long userId;
    private int userState;
    /**
     * The getter is isTodayIsAlive, so the derived property name is todayIsAlive. For isAdmin, by
     * contrast, the is prefix is dropped.
     */
    private boolean todayIsAlive;

    public boolean isTodayIsAlive() {
        return todayIsAlive;
    }

    public void setTodayIsAlive(boolean todayIsAlive) {
        this.todayIsAlive = todayIsAlive;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getIsDestruction() {
        return isDestruction;
    }

    public void setIsDestruction(int isDestruction) {
        this.isDestruction = isDestruction;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    /**
     * Returns the stored Info itself, not a copy, so changes made through it show up in this bean;
     * the result is null if setInfo was never called.
     */
    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getIsScreenshots() {
        return isScreenshots;
    }

    public void setIsScreenshots(int isScreenshots) {
        this.isScreenshots = isScreenshots;
    }

    public int getShowNick() {
        return showNick;
    }

    public void setShowNick(int showNick) {
        this.showNick = showNick;
    }

    public int getIsCanLive() {
        return isCanLive;
    }

    public void setIsCanLive(int isCanLive) {
        this.isCanLive = isCanLive;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public Object getRedCoinCode() {
        return redCoinCode;
    }

    public void setRedCoinCode(Object redCoinCode) {
        this.redCoinCode = redCoinCode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGagUsers() {
        return gagUsers;
    }

    public void setGagUsers(String gagUsers) {
        this.gagUsers = gagUsers;
    }

    public long getLabel() {
        return label;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsOpenTimes() {
        return isOpenTimes;
    }

    public void setIsOpenTimes(int isOpenTimes) {
        this.isOpenTimes = isOpenTimes;
    }

    public double getRedCount() {
        return redCount;
    }

    public void setRedCount(double redCount) {
        this.redCount = redCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSignAward() {
        return signAward;
    }

    public void setSignAward(int signAward) {
        this.signAward = signAward;
    }

    public int getGagType() {
        return gagType;
    }

    public void setGagType(int gagType) {
        this.gagType = gagType;
    }

    public Object getRedCoinId() {
        return redCoinId;
    }

    public void setRedCoinId(Object redCoinId) {
        this.redCoinId = redCoinId;
    }

    /**
     * A non-static inner class, so each Info is bound to an enclosing GroupDetailsBean and code
     * outside must create it as outer.new Info(). Its avatar and nick are null until set.
     */
    public class Info {
        private String avatar;
        private String nick;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }


}
