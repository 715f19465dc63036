/*
 * Holds an accountId, nick and avatar with no logic; accountId reads 0 and the strings null until
 * set, and it has no follow flags.
 */
package com.jm.mochat.bean;

/**
 * Author of a topic detail.
 */
public class TopicUserInfoBean {

    private long accountId;
    private String nick;
    private String avatar;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
