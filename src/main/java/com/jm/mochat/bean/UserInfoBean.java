/*
 * Holds nick, head and mobile strings with no logic; each reads null until set, and none is
 * checked.
 */
package com.jm.mochat.bean;

/**
 * Basic profile of the logged-in user, copied into UserData after loading.
 */
public class UserInfoBean {

    private String nick;
    private String head;
    private String mobile;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Returned as stored, so a profile without head gives null.
     */
    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
