/*
 * Holds relationship and burn-after-reading settings for one contact: whether the contact is a
 * friend or a fan, whether self-destructing messages are on, the countdown text, and a timeType
 * code for one of six preset durations.
 */
package com.jm.mochat.bean;

public class FriendFansListBean {
    private int isBlack; //0好友  1粉丝
    private int isDestruction;//  1：'阅后即焚 不可使用转发功能，转发后状态错乱'
    private String expirationTime; //阅后即焚倒计时
    /**
     * Example: timeType 2 selects five minutes. Values outside 0 to 5 have no listed meaning.
     */
    private int timeType;  // 阅后即焚时间  0十秒  1三十秒  2 五分钟   3 一小时   4 五小时   5  一天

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
}
