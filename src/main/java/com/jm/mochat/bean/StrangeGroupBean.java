/*
 * Plain mutable holder for one group's settings and status: switches, counters, ids, red-coin
 * fields, name, notice, image and timestamps, with getters and setters and no other logic. Most
 * switches are ints; for example gagType and isCanLive use 1 and 0 as their comments note. isIn
 * and isMaster are booleans.
 */
package com.jm.mochat.bean;

public class StrangeGroupBean {

    /**
     * Numeric fields default to 0 and booleans to false until a setter runs.
     */
    private int isShield;
    private int sort;
    private int isSign;
    private int signAward;
    private String createTime;
    private int isOpenTimes;
    private String name;
    private int type;
    private int state;
    private int timeType;
    private String notice;
    /**
     * id, userId and byUserId are ints here, unlike the long ids in the other beans, so they hold
     * values only up to 2147483647.
     */
    private int id;
    private int userId;
    /**
     * redCoinCode and redCoinId are Strings even though the neighbouring redCount and redNum are
     * ints. The setters store whatever is passed, including null.
     */
    private String redCoinCode;
    private String redCoinId;
    private int redCount;
    private int redNum;
    private int label;
    private int num;
    private int isScreenshots;
    private String image;
    private int gagType;       //是否是禁言群 1禁言  0否
    private String updateTime;
    private boolean isIn;

    private int byUserId;     //群主的用户id

    private int isCanLive;     //1 允许   0 屏蔽

    private boolean isMaster;

    public int getSignAward() {
        return signAward;
    }

    public void setSignAward(int signAward) {
        this.signAward = signAward;
    }

    public int getIsScreenshots() {
        return isScreenshots;
    }

    public void setIsScreenshots(int isScreenshots) {
        this.isScreenshots = isScreenshots;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGagType() {
        return gagType;
    }

    public void setGagType(int gagType) {
        this.gagType = gagType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getByUserId() {
        return byUserId;
    }

    public void setByUserId(int byUserId) {
        this.byUserId = byUserId;
    }

    public int getIsCanLive() {
        return isCanLive;
    }

    public void setIsCanLive(int isCanLive) {
        this.isCanLive = isCanLive;
    }

    public String getRedCoinCode() {
        return redCoinCode;
    }

    public void setRedCoinCode(String redCoinCode) {
        this.redCoinCode = redCoinCode;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsOpenTimes() {
        return isOpenTimes;
    }

    public void setIsOpenTimes(int isOpenTimes) {
        this.isOpenTimes = isOpenTimes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRedCount() {
        return redCount;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The accessor pair for isIn is isIsIn and setIsIn, so callers must use those exact names.
     */
    public boolean isIsIn() {
        return isIn;
    }

    public void setIsIn(boolean isIn) {
        this.isIn = isIn;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * isOpen is declared down here next to its accessors rather than in the field block at the
     * top. Like the other switches it is an int that starts at 0.
     */
    private int isOpen;

    public String getRedCoinId() {
        return redCoinId;
    }

    public void setRedCoinId(String redCoinId) {
        this.redCoinId = redCoinId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * userId is an int, while the group owner is kept separately in byUserId.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }



}
