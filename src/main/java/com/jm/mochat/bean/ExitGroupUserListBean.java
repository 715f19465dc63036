/*
 * Plain holder for one member who left: account id, nickname, avatar, a code for how they left and
 * a time string.
 */
package com.jm.mochat.bean;

/**
 * Record of a member who left a group.
 */
public class ExitGroupUserListBean {

    private long accountId;
    private String nick;
    private String avatar;
    /**
     * 0 自己退出，1 被群主踢出，2 被管理员踢出
     */
    private int type;
    /**
     * Time of leaving as a plain string; nothing here parses it.
     */
    private String creatTime;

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

    /**
     * Returns the raw code. Only 0, 1 and 2 are described on the field, and nothing here maps
     * other values.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }
}
